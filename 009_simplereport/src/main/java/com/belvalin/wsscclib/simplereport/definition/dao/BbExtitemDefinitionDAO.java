/*
 * Binds BbItemDefinitionDAO to BbExtitemDefinition, so getItems(bbid) returns a typed
 * List<BbExtitemDefinition>.
 */
package com.belvalin.wsscclib.simplereport.definition.dao;

import com.belvalin.wsscclib.simplereport.definition.bo.BbExtitemDefinition;

@SuppressWarnings("unchecked")
public interface BbExtitemDefinitionDAO extends BbItemDefinitionDAO<BbExtitemDefinition> {

}
