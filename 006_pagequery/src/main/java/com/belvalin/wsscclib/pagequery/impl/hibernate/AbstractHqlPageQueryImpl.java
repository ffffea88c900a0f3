/*
 * Runs paged HQL queries: subclasses write the query text and parameters in initQuery and
 * populateQuery, and a QueryDAO executes them. innerQuery fills a Page with one page of rows,
 * counting the total first when it is unknown. count runs the same query build with no sorts.
 */
package com.belvalin.wsscclib.pagequery.impl.hibernate;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core.bo.hibernate.HqlParameter;
import com.belvalin.wsscclib.pagequery.Filters;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.impl.AbstractQLPageQuery;
import com.belvalin.wsscclib.pagequery.util.HqlUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractHqlPageQueryImpl<F extends Filters>
        extends AbstractQLPageQuery<F, HqlParameter> {

    private QueryDAO queryDAO;

    public void setQueryDAO(QueryDAO queryDAO) {
        this.queryDAO = queryDAO;
    }

    protected void innerQuery(Page page, F filters, Sorts sorts) {
        StringBuffer queryHql = new StringBuffer();
        StringBuffer countHql = new StringBuffer();

        initQuery(queryHql, countHql);
        List<HqlParameter> args = new ArrayList<HqlParameter>();

        // A negative total marks the total as unknown; count receives the filters before any
        // default is created and replaces a null itself.
        if (page.getTotalSize() < 0) {
            page.setTotalSize((int) count(filters));
        }
        if (filters == null) {
            filters = createFilters();
        }
        populateQuery(queryHql, countHql, args, filters, sorts);

        queryDAO.findByHQLWithPage(page, queryHql.toString(), args);
    }

    public long count(F filters) {
        StringBuffer queryHql = new StringBuffer();
        StringBuffer countHql = new StringBuffer();

        initQuery(queryHql, countHql);
        List<HqlParameter> args = new ArrayList<HqlParameter>();
        if (filters == null) {
            filters = createFilters();
        }

        populateQuery(queryHql, countHql, args, filters, new Sorts());

        // A count query written by the subclass is used when present; otherwise one is derived
        // from the main query.
        return queryDAO.countByHQL((countHql.length() > 0) ? countHql.toString()
                : HqlUtils.getCountHql(queryHql.toString()), args);
    }
}
