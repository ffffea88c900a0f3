/*
 * Builds one HQL query over several entity queries and turns each result row into a map keyed by
 * entity alias. populateQuery gets a MultyEntityBuilder holding one EntityBuilder per entity query
 * plus the join clauses. It lets each entity query prepare its own builder with its own filters
 * and sorts, then calls the abstract prepare hook for cross-entity work. Finally it renders the
 * select into the query buffer with its parameters. The order of the entity list fixes both the
 * join order and the positions of values in a result row.
 */
package com.belvalin.wsscclib.pagequery.impl.compose.impl;

import com.belvalin.framework.core.bo.hibernate.HqlParameter;
import com.belvalin.framework.core5.util.GenericsUtils;
import com.belvalin.wsscclib.pagequery.Filters;
import com.belvalin.wsscclib.pagequery.RowConverter;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.impl.compose.ComposeFilters;
import com.belvalin.wsscclib.pagequery.impl.compose.ComposeFiltersStrategy;
import com.belvalin.wsscclib.pagequery.impl.compose.ComposeQuery;
import com.belvalin.wsscclib.pagequery.impl.compose.EntityQuery;
import com.belvalin.wsscclib.pagequery.impl.hibernate.AbstractHqlPageQueryImpl;
import com.belvalin.wsscclib.pagequery.sqlparser.builder.EntityBuilder;
import com.belvalin.wsscclib.pagequery.sqlparser.builder.MultyEntityBuilder;
import com.belvalin.wsscclib.pagequery.sqlparser.util.deparser.SelectDeParser;
import com.belvalin.wsscclib.pagequery.sqlparser.visitors.HibernateExpressionVisitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public abstract class AbstractHibernateComposeQueryImpl<F extends Filters> extends AbstractHqlPageQueryImpl<F>
        implements ComposeQuery<F> {

    /**
     * The order of this list fixes the order of entities in the builder and of the selected values
     * in a result row.
     */
    private List<EntityQuery<F>> entityQueries;

    /**
     * Entities that are actually selected; when this is null or empty, getSelectEntityQueries
     * falls back to every entity query.
     */
    private List<EntityQuery<F>> selectEntityQueries;

    private List<EntityQuery<F>> distinctEntityQueries;

    /**
     * Join conditions, which getJoinClause combines with "and".
     */
    private List<String> joinClauses = new ArrayList<String>();

    private ComposeFiltersStrategy filtersStrategy = ComposeFiltersStrategy.DYNAMIC;

    public void setFiltersStrategy(String filtersStrategy) {
        // The name is upper-cased before lookup, so "dynamic" selects DYNAMIC; a name with no
        // matching constant makes valueOf throw IllegalArgumentException.
        this.filtersStrategy = ComposeFiltersStrategy.valueOf(filtersStrategy.toUpperCase());
    }

    public List<EntityQuery<F>> getEntityQueries() {
        return entityQueries;
    }

    public void setEntityQueries(List<EntityQuery<F>> entityQueries) {
        this.entityQueries = entityQueries;
    }

    public List<EntityQuery<F>> getSelectEntityQueries() {
        return CollectionUtils.isNotEmpty(selectEntityQueries) ? selectEntityQueries : entityQueries;
    }

    public void setSelectEntityQueries(List<EntityQuery<F>> selectEntityQueries) {
        this.selectEntityQueries = selectEntityQueries;
    }

    public List<EntityQuery<F>> getDistinctEntityQueries() {
        return distinctEntityQueries;
    }

    public void setDistinctEntityQueries(List<EntityQuery<F>> distinctEntityQueries) {
        this.distinctEntityQueries = distinctEntityQueries;
    }

    public boolean isDistinct(EntityQuery<F> query) {
        // Membership is tested with equals, which AbstractHibernateEntityQueryImpl bases on alias,
        // so another instance with the same alias also counts as distinct.
        return CollectionUtils.isEmpty(getDistinctEntityQueries()) ? false : getDistinctEntityQueries().contains(query);
    }

    public String getJoinClause() {
        // For clauses ["a.id = b.aId", "b.cId = c.id"] this gives "a.id = b.aId and b.cId = c.id";
        // an empty list gives an empty string.
        return StringUtils.join(getJoinClauses().toArray(new String[0]), " and ");
    }

    public void setJoinClause(String joinClause) {
        // Clears the list in place, so a list given to setJoinClauses is itself changed.
        getJoinClauses().clear();
        getJoinClauses().add(joinClause);
    }

    public List<String> getJoinClauses() {
        return joinClauses;
    }

    public void setJoinClauses(List<String> joinClauses) {
        this.joinClauses = joinClauses;
    }

    public AbstractHibernateComposeQueryImpl() {
        // 设置默认RowConveter
        super.setRowConverter(new RowConverter() {
            // One selected entity means the row is the entity itself. Several mean an Object[]
            // whose positions follow the select list, which keeps the order of getEntityQueries().
            // For example, entities [a, b] with selects [b, a] map row[0] to "a" and row[1] to "b".
            public Object convert(Object sourceRow) {
                // Because getSelectEntityQueries falls back to the full entity list, null is
                // returned only when both lists are empty.
                if (CollectionUtils.isNotEmpty(getSelectEntityQueries())) {
                    Map<String, Object> result = new HashMap<String, Object>();
                    // 默认转化为HashMap，以别名为键
                    if (getSelectEntityQueries().size() == 1) {
                        EntityQuery entityQuery = getSelectEntityQueries().get(0);
                        result.put(entityQuery.getAlias(), sourceRow);
                    } else {
                        // With several selected entities the row is an Object[] holding only the
                        // selected ones, so i advances only on a match while j walks all entities.
                        Object[] elements = (Object[]) sourceRow;
                        for (int i = 0, j = 0; j < getEntityQueries().size(); j++) {
                            EntityQuery entityQuery = getEntityQueries().get(j);
                            if (getSelectEntityQueries().contains(entityQuery)) {
                                result.put(entityQuery.getAlias(), elements[i++]);
                            }
                        }
                    }
                    return result;
                } else {
                    return null;
                }
            }
        });
    }

    public MultyEntityBuilder createEntityBuilder() {
        // With no entity queries there is nothing to build, so null is returned.
        if (CollectionUtils.isNotEmpty(getEntityQueries())) {
            // 多表查询，条件中的select，group by字段应该是多表的字段，所以不需要分别处理
            MultyEntityBuilder multyEntityBuilder = new MultyEntityBuilder(false, false);
            // An absent join clause adds no condition.
            if (StringUtils.isNotBlank(getJoinClause())) {
                multyEntityBuilder.addJoinClause(getJoinClause());
            }
            for (Iterator itr = getEntityQueries().iterator(); itr.hasNext(); ) {
                EntityQuery<F> entityQuery = (EntityQuery<F>) itr.next();
                EntityBuilder entityBuilder = entityQuery.createEntityBuilder();
                // Each entity gets a select flag and a distinct flag, and both are matched by
                // equals.
                multyEntityBuilder.addEntity(entityBuilder, getSelectEntityQueries().contains(entityQuery),
                        isDistinct(entityQuery));
            }

            return multyEntityBuilder;
        } else {
            return null;
        }
    }

    // 生成ql
    protected void populateQuery(StringBuffer queryQL, StringBuffer countQL, List<HqlParameter> args, F filters,
            Sorts sorts) {
        MultyEntityBuilder multyEntityBuilder = createEntityBuilder();

        for (Iterator itr = getEntityQueries().iterator(); itr.hasNext(); ) {
            EntityQuery<F> entityQuery = (EntityQuery<F>) itr.next();
            // Looks the builder up by alias, so each entity query prepares the builder stored in
            // the multi-entity builder, not a fresh one.
            EntityBuilder entityBuilder = multyEntityBuilder.getEntityBuilder(entityQuery.getAlias());
            F entityFilters = null;
            if (filters instanceof ComposeFilters) {
                // 如果传入ComposeFilters，则优先通过属性名的前缀来获取子Filters
                entityFilters = (F) ((ComposeFilters) filters).getFilters(entityQuery.getAlias());
            } else {
                // 否则使用指定策略
                Class entityFiltersType = GenericsUtils.getSuperClassGenericType(entityQuery.getClass(), EntityQuery.class, 0);
                // The sub-filter type is the first generic argument that the entity query class
                // gives to EntityQuery.
                entityFilters = (F) filtersStrategy.getSubFilters(filters, entityQuery.getAlias(), entityFiltersType);
            }

            // Each entity query adds its conditions to its own builder's criterions and receives
            // only the sorts registered under its alias.
            entityQuery.prepare(entityBuilder, entityBuilder.getCriterions(), entityFilters, sorts.getSorts(entityQuery
                    .getAlias()));
        }

        // Runs after every entity query has prepared, so the hook sees all of their criterions
        // along with the whole, unsplit filters.
        prepare(multyEntityBuilder, filters, sorts);

        HibernateExpressionVisitor visitor = new HibernateExpressionVisitor(queryQL, args);
        // Only queryQL and args are written; countQL stays empty, so count in
        // AbstractHqlPageQueryImpl derives the count query from queryQL through
        // HqlUtils.getCountHql.
        multyEntityBuilder.getSelectBody().accept(new SelectDeParser(visitor, queryQL));
    }

    // 核心查询业务逻辑接口，应该对所有的EntityQuery.prepare()进行加工和整理
    protected abstract void prepare(MultyEntityBuilder entityBuilder, F filters, Sorts sorts);

    protected void initQuery(StringBuffer queryQL, StringBuffer countQL) {
    }
}
