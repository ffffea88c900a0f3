/*
 * Combines several per-table EntityBuilders, keyed by table alias, into one multi-table SELECT,
 * and also into a count query over the same tables. Entities are registered first, each with a
 * non-empty alias not used before; join conditions, orders and select items then refer to them by
 * alias. Each call to getSelectBody or getCountSelectBody builds fresh working lists. These merge
 * the builder's own conditions with each entity's conditions and, depending on the two customize
 * flags, take either the builder's own select items and orders or the entities' ones. Aliases
 * present as keys of the sub-entity map are skipped throughout.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.builder;

import com.belvalin.wsscclib.pagequery.sqlparser.ExpressionFactory;
import com.belvalin.wsscclib.pagequery.sqlparser.exception.SqlParserException;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.Function;
import com.belvalin.wsscclib.pagequery.sqlparser.parser.CCJSqlParserManager;
import com.belvalin.wsscclib.pagequery.sqlparser.schema.Table;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.CountDistinct;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.Distinct;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.DistinctSelectItem;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.PlainSelect;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.Select;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.SelectBody;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.SelectExpressionItem;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.SelectItem;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class MultyEntityBuilder {
	/**
	 * Registration order, which sets the FROM order and the order in which entity items and
	 * conditions are merged.
	 */
	private final List entityBuilders = new ArrayList();
	/**
	 * Every registered alias; selectEntityMap and distinctEntityMap hold the subsets whose select
	 * items are selected or put into DISTINCT.
	 */
	private final Map entityMap = new HashMap();
	private final Map selectEntityMap = new HashMap();

	private final Map distinctEntityMap = new HashMap();
	/**
	 * Not final, because setSubEntityMap replaces it.
	 */
	private Map subEntityMap = new HashMap();
	private final ExpressionBuilder clauseBuilder = new ExpressionBuilder();
	private final OrderByBuilder orderByBuilder = new OrderByBuilder();
	private final List selectItemList = new ArrayList();
	/**
	 * When true, only select items added directly to this builder are used; when false those are
	 * dropped and the selected entities' items are used instead. customizeOrders works the same
	 * way for orders.
	 */
	private boolean customizeColumns;
	private boolean customizeOrders;

	public MultyEntityBuilder(boolean customizeColumns, boolean customizeOrders) {
		this.customizeColumns = customizeColumns;
		this.customizeOrders = customizeOrders;
	}

	public MultyEntityBuilder addEntity(EntityBuilder entityClauseBuilder) {
		return addEntity(entityClauseBuilder, true);
	}

	public MultyEntityBuilder addEntity(EntityBuilder entityClauseBuilder,
			boolean select) {
		return addEntity(entityClauseBuilder, select, false);
	}

	public MultyEntityBuilder addEntity(EntityBuilder entityClauseBuilder,
			boolean select, boolean distinct) {
		if (StringUtils.isEmpty(entityClauseBuilder.getTable().getAlias())) {
			throw new IllegalArgumentException("Alias cann't be empty!");
		}

		// A duplicate alias is rejected before any map is touched, so a failed call leaves the
		// builder unchanged.
		if (!this.entityMap
				.containsKey(entityClauseBuilder.getTable().getAlias())) {
			this.entityMap.put(entityClauseBuilder.getTable().getAlias(),
					entityClauseBuilder);
			if (select) {
				this.selectEntityMap.put(entityClauseBuilder.getTable()
						.getAlias(), entityClauseBuilder);
			}
			if (distinct)
				this.distinctEntityMap.put(entityClauseBuilder.getTable()
						.getAlias(), entityClauseBuilder);
			this.entityBuilders.add(entityClauseBuilder);
		} else {
			throw new IllegalArgumentException("Alias ["
					+ entityClauseBuilder.getTable().getAlias() + "] exists!");
		}
		return this;
	}

	public MultyEntityBuilder addSubEntity(EntityBuilder entityBuilder) {
		return this;
	}

	public MultyEntityBuilder addEntity(Table table) {
		return addEntity(table.getSchemaName(), table.getName(),
				table.getAlias());
	}

	/**
	 * Creates a new EntityBuilder and puts it in entityMap only, not in selectEntityMap, so
	 * getSelectBody never selects its items. The alias is trimmed after the empty check, so " a "
	 * is stored as "a".
	 */
	public MultyEntityBuilder addEntity(String schema, String tableName,
			String alias) {
		if (StringUtils.isEmpty(alias)) {
			throw new IllegalArgumentException("Alias cann't be empty!");
		}
		alias = alias.trim();
		EntityBuilder builder = new EntityBuilder(schema, tableName, alias);
		if (!this.entityMap.containsKey(alias)) {
			this.entityMap.put(alias, builder);
			this.entityBuilders.add(builder);
		} else {
			throw new IllegalArgumentException("Alias [" + alias + "] exists!");
		}
		return this;
	}

	/**
	 * Lookup uses the exact alias key; an unknown alias throws instead of returning null.
	 */
	public EntityBuilder getEntityBuilder(String alias) {
		EntityBuilder builder = (EntityBuilder) this.entityMap.get(alias);
		if (builder == null)
			throw new IllegalArgumentException("Alias [" + alias
					+ "] not exists!");
		return builder;
	}

	/**
	 * Adds alias1.joinColumn1 = alias2.joinColumn2 to the builder-wide conditions, which are later
	 * joined by AND with every entity's conditions.
	 */
	public MultyEntityBuilder addJoinClause(String alias1, String joinColumn1,
			String alias2, String joinColumn2) {
		EntityBuilder builder1 = getEntityBuilder(alias1);
		EntityBuilder builder2 = getEntityBuilder(alias2);
		this.clauseBuilder.addItem(ExpressionFactory.eq(builder1
				.createColumn(joinColumn1), builder2
				.createColumn(joinColumn2)));

		return this;
	}

	public MultyEntityBuilder addJoinClause(String join) {
		this.clauseBuilder.addItem(getJoinClause(join));
		return this;
	}

	/**
	 * The join text is appended unchanged, so "a.x = b.y" is parsed as "SELECT * FROM T WHERE a.x
	 * = b.y" and its WHERE expression is returned; parser errors are rethrown unchecked.
	 */
	protected Expression getJoinClause(String join) {
		// wrap the condition in a dummy select so the parser yields its expression
		StringBuffer buffer = new StringBuffer("SELECT * FROM T");
		buffer.append(" WHERE ").append(join);

		CCJSqlParserManager parserManager = new CCJSqlParserManager();
		try {
			Select select = (Select) parserManager.parse(new StringReader(
					buffer.toString()));
			return ((PlainSelect) select.getSelectBody()).getWhere();
		} catch (SqlParserException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The column is bound to the named entity's table; getSelectBody keeps it only when
	 * customizeOrders is true.
	 */
	public MultyEntityBuilder addOrderBy(String alias, String column, boolean asc) {
		this.orderByBuilder.addOrder(getEntityBuilder(alias).createColumn(
				column), asc);
		return this;
	}

	/**
	 * With customizeColumns false, items added here are dropped again by getSelectBody.
	 */
	public MultyEntityBuilder addSelectItem(String alias, String column) {
		return addSelectItem(new SelectExpressionItem(getEntityBuilder(alias)
				.createColumn(column), null));
	}

	public MultyEntityBuilder addSelectItem(String alias, String column,
			String columnAlias) {
		return addSelectItem(new SelectExpressionItem(getEntityBuilder(alias)
				.createColumn(column), columnAlias));
	}

	public MultyEntityBuilder addSelectItem(SelectItem selectItem) {
		this.selectItemList.add(selectItem);
		return this;
	}

	public SelectBody getSelectBody() {
		return getSelectBody(true);
	}

	/**
	 * Working copies are built on every call, so merging never changes this builder's own lists or
	 * the entities' lists.
	 */
	public SelectBody getSelectBody(boolean includeOrder) {
		PlainSelect selectBody = new PlainSelect();

		selectBody.setFromItems(new ArrayList());
		List selectItemList = new ArrayList();
		List distinctItemList = new ArrayList();

		ExpressionBuilder clauseBuilder = new ExpressionBuilder();
		OrderByBuilder orderByBuilder = new OrderByBuilder();

		// With no builder-wide conditions this adds null, which getExpression passes over because
		// the next item simply replaces a null result.
		clauseBuilder.addItem(this.clauseBuilder.getExpression());

		selectItemList.addAll(this.selectItemList);
		// Copied first and then cleared, so with customizeColumns false the list starts empty and
		// is filled only from the entities.
		if (!this.customizeColumns) {
			selectItemList.clear();
		}

		orderByBuilder.getItemList().addAll(this.orderByBuilder.getItemList());
		if (!this.customizeOrders) {
			orderByBuilder.getItemList().clear();
		}

		for (int i = 0; i < this.entityBuilders.size(); i++) {
			EntityBuilder entityBuilder = (EntityBuilder) this.entityBuilders
					.get(i);

			// Sub-entity aliases are left out of FROM, the select list, the orders and WHERE.
			if (this.subEntityMap.containsKey(entityBuilder.getTable()
					.getAlias())) {
				continue;
			}
			selectBody.addFromItem(entityBuilder.getTable());

			// With ac01 and ab01 both selected and both given selectAllColumns, the select list
			// becomes ac01.* followed by ab01.*, in registration order.
			if ((!this.customizeColumns)
					&& (this.selectEntityMap.containsKey(entityBuilder
							.getTable().getAlias()))) {
				selectItemList.addAll(entityBuilder.getSelectItemList());

				// Distinct items are also in the select list, because both are filled from the
				// same entity list.
				if (this.distinctEntityMap.containsKey(entityBuilder.getTable()
						.getAlias())) {
					distinctItemList.addAll(entityBuilder.getSelectItemList());
				}
			}

			if (!this.customizeOrders) {
				orderByBuilder.getItemList().addAll(
						entityBuilder.getOrderByBuilder().getItemList());
			}
			Expression entityExpression = entityBuilder.getClauseBuilder()
					.getExpression();
			if (entityExpression != null)
				clauseBuilder.addItem(entityExpression);
		}
		selectBody.setSelectItems(selectItemList);
		if (distinctItemList.size() != 0) {
			selectBody.setDistinct(new Distinct(distinctItemList, false));
		}

		// Orders are set only when some exist and includeOrder is true.
		if ((orderByBuilder.getItemList().size() > 0) && (includeOrder)) {
			selectBody.setOrderByElements(orderByBuilder.getItemList());
		}

		// The result is builder-wide conditions AND each entity's conditions, in registration
		// order; it is null if there are none at all.
		selectBody.setWhere(clauseBuilder.getExpression());

		return selectBody;
	}

	/**
	 * Same FROM and WHERE scheme as getSelectBody, aliases in subEntityMap left out as there, but
	 * selects a single COUNT, or COUNT DISTINCT over the distinct entities' items. customizeColumns
	 * and the select flag play no part.
	 */
	public SelectBody getCountSelectBody() {
		PlainSelect selectBody = new PlainSelect();

		selectBody.setFromItems(new ArrayList());

		List selectItemList = new ArrayList();
		List distinctItemList = new ArrayList();

		ExpressionBuilder clauseBuilder = new ExpressionBuilder();
		OrderByBuilder orderByBuilder = new OrderByBuilder();

		if (!this.customizeOrders) {
			orderByBuilder.getItemList().clear();
		}

		clauseBuilder.addItem(this.clauseBuilder.getExpression());

		for (int i = 0; i < this.entityBuilders.size(); i++) {
			EntityBuilder entityBuilder = (EntityBuilder) this.entityBuilders
					.get(i);
			if (this.subEntityMap.containsKey(entityBuilder.getTable()
					.getAlias())) {
				continue;
			}
			selectBody.addFromItem(entityBuilder.getTable());

			if (this.distinctEntityMap.containsKey(entityBuilder.getTable()
					.getAlias())) {
				distinctItemList.addAll(entityBuilder.getSelectItemList());
			}
			Expression entityExpression = entityBuilder.getClauseBuilder()
					.getExpression();
			if (entityExpression != null) {
				clauseBuilder.addItem(entityExpression);
			}
		}

		// With no distinct entities the single item is a COUNT function; otherwise one COUNT
		// DISTINCT covers the items of every distinct entity, in registration order. No ORDER BY
		// or GROUP BY is set.
		if (distinctItemList.size() == 0) {
			selectItemList.add(new SelectExpressionItem(new Function("COUNT",
					true), null));
		} else {
			selectItemList.add(new CountDistinct(new DistinctSelectItem(
					distinctItemList)));
		}
		selectBody.setSelectItems(selectItemList);

		selectBody.setWhere(clauseBuilder.getExpression());

		return selectBody;
	}

	/**
	 * Returns the live map, including any values already parsed by setSubEntityMap.
	 */
	public Map getSubEntityMap() {
		return this.subEntityMap;
	}

	/**
	 * The map passed in is kept and changed in place: String values are replaced by their parsed
	 * expressions, so the caller sees the parsed values. getSelectBody and getCountSelectBody read
	 * only the keys.
	 */
	public void setSubEntityMap(Map subEntityMap) {
		this.subEntityMap = subEntityMap;
		Iterator itr = this.subEntityMap.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry entry = (Map.Entry) itr.next();
			// Only String values are parsed and other values are left as they are. A parse failure
			// throws partway, after the field already points to the new map and earlier entries
			// have been replaced.
			if ((entry.getValue() instanceof String))
				entry.setValue(getJoinClause((String) entry.getValue()));
		}
	}

	/**
	 * Includes ORDER BY, when the merged orders are not empty.
	 */
	public Select getSelect() {
		return new Select(getSelectBody());
	}
}
