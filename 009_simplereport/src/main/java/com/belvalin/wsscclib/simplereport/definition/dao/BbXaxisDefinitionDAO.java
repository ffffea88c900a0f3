/*
 * Binds BbItemDefinitionDAO to BbXaxisDefinition, so getItems(bbid) yields typed BbXaxisDefinition
 * items.
 */
package com.belvalin.wsscclib.simplereport.definition.dao;

import com.belvalin.wsscclib.simplereport.definition.bo.BbXaxisDefinition;

@SuppressWarnings("unchecked")
public interface BbXaxisDefinitionDAO extends BbItemDefinitionDAO<BbXaxisDefinition> {

}
