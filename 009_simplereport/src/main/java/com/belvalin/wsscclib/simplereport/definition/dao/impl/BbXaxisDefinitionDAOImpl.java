/*
 * Binds the generic item-definition query to BbXaxisDefinition, reusing getItems from
 * BbItemDefinitionDAOImpl as it stands.
 */
package com.belvalin.wsscclib.simplereport.definition.dao.impl;

import com.belvalin.wsscclib.simplereport.definition.bo.BbXaxisDefinition;
import com.belvalin.wsscclib.simplereport.definition.dao.BbXaxisDefinitionDAO;

@SuppressWarnings("unchecked")
public class BbXaxisDefinitionDAOImpl extends BbItemDefinitionDAOImpl<BbXaxisDefinition> implements BbXaxisDefinitionDAO {

}
