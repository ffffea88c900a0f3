/*
 * Generic Criteria query shared by the extitem and x-axis definition DAOs. It loads the items of
 * one bbid in ascending xh order, with bbDataItem fetched in the same query.
 */
package com.belvalin.wsscclib.simplereport.definition.dao.impl;

import com.belvalin.framework.core5.dao.impl.AbstractHibernateDaoImpl;
import com.belvalin.wsscclib.simplereport.definition.bo.BbItemDefinition;
import com.belvalin.wsscclib.simplereport.definition.dao.BbItemDefinitionDAO;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

@SuppressWarnings("unchecked")
public class BbItemDefinitionDAOImpl<T extends BbItemDefinition> extends AbstractHibernateDaoImpl<T> implements BbItemDefinitionDAO<T> {

    public List<T> getItems(String bbid) {
        Criteria crit = createCriteria();
        // FetchMode.JOIN loads bbDataItem through a join in the same SQL statement. Reading it
        // afterwards therefore needs no extra query per item.
        crit.setFetchMode("bbDataItem", FetchMode.JOIN);
        crit.add(Restrictions.eq("bbid", bbid));
        crit.addOrder(Order.asc("xh"));
        return crit.list();
    }

}
