/*
 * Binds the generic item-definition query to BbExtitemDefinition, so getItems is inherited from
 * BbItemDefinitionDAOImpl unchanged.
 */
package com.belvalin.wsscclib.simplereport.definition.dao.impl;

import com.belvalin.wsscclib.simplereport.definition.bo.BbExtitemDefinition;
import com.belvalin.wsscclib.simplereport.definition.dao.BbExtitemDefinitionDAO;

@SuppressWarnings("unchecked")
public class BbExtitemDefinitionDAOImpl extends BbItemDefinitionDAOImpl<BbExtitemDefinition> implements BbExtitemDefinitionDAO {

}
