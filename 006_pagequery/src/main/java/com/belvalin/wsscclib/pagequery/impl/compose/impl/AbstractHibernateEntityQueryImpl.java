/*
 * Builds an HQL query for one entity under an alias, usable alone as a page query or as one part
 * of a compose query. populateQuery creates a builder that selects all columns and hands it, its
 * criterions, the filters and the sorts to prepare. It then renders the select into the query
 * buffer with its parameters. Two entity queries are equal when their aliases are equal.
 */
package com.belvalin.wsscclib.pagequery.impl.compose.impl;

import com.belvalin.framework.core.bo.hibernate.HqlParameter;
import com.belvalin.wsscclib.pagequery.Filters;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.impl.compose.EntityQuery;
import com.belvalin.wsscclib.pagequery.impl.hibernate.AbstractHqlPageQueryImpl;
import com.belvalin.wsscclib.pagequery.sqlparser.builder.EntityBuilder;
import com.belvalin.wsscclib.pagequery.sqlparser.util.deparser.SelectDeParser;
import com.belvalin.wsscclib.pagequery.sqlparser.visitors.HibernateExpressionVisitor;

import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public abstract class AbstractHibernateEntityQueryImpl<F extends Filters> extends AbstractHqlPageQueryImpl<F> implements
        EntityQuery<F> {

    private String alias;

    private String entityName;

    public String getAlias() {
        if (StringUtils.isBlank(alias)) {
            String[] parts = StringUtils.split(entityName, ".");
            // When no alias is set, the last dot-separated part of entityName is lower-cased and
            // stored, so "com.shop.Order" gives "order".
            alias = parts[parts.length - 1].toLowerCase();
        }
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public EntityBuilder createEntityBuilder() {
        EntityBuilder entityBuilder = new EntityBuilder(null, getEntityName(), getAlias());
        // Each call makes a new builder; a compose query keeps the one it adds to its multi-entity
        // builder.
        entityBuilder.selectAllColumns();
        return entityBuilder;
    }

    protected void initQuery(StringBuffer queryQL, StringBuffer countQL) {

    }

    protected void populateQuery(StringBuffer queryQL, StringBuffer countQL, List<HqlParameter> args, F filters,
            Sorts sorts) {
        EntityBuilder entityBuilder = createEntityBuilder();

        prepare(entityBuilder, entityBuilder.getCriterions(), filters, sorts);
        HibernateExpressionVisitor visitor = new HibernateExpressionVisitor(queryQL, args);
        entityBuilder.getSelectBody().accept(new SelectDeParser(visitor, queryQL));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EntityQuery) {
            EntityQuery query = (EntityQuery) obj;
            // Aliases are compared through getAlias, so an alias derived from the entity name also
            // counts.
            return ObjectUtils.equals(query.getAlias(), getAlias());
        }
        return false;
    }
}
