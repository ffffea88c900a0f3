/*
 * Assembles a general single SELECT from separately filled part builders: select items, FROM
 * items, WHERE, GROUP BY, HAVING and ORDER BY. Callers fill the parts through the getters, then
 * call generate, then read the result with getSelect. Before the first generate, getSelect returns
 * null. Each generate builds a new Select from whatever the lists hold at that moment.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.builder;

import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.ColumnReference;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.FromItem;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.PlainSelect;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.Select;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.SelectItem;

public class SelectBuilder
{
    private ItemsBuilder selectItemsBuilder;

    private ItemsBuilder fromItemsBuilder;

    private ExpressionBuilder clauseBuilder;

    private ItemsBuilder groupItemsBuilder;

    private OrderByBuilder orderByBuilder;

    private ExpressionBuilder havingBuilder;

    /**
     * Null until generate is called; each later generate replaces it.
     */
    private Select select;

    public SelectBuilder()
    {
        selectItemsBuilder = new ItemsBuilder(SelectItem.class);
        fromItemsBuilder = new ItemsBuilder(FromItem.class);
        clauseBuilder = new ExpressionBuilder();
        groupItemsBuilder = new ItemsBuilder(ColumnReference.class);
        orderByBuilder = new OrderByBuilder();
        havingBuilder = new ExpressionBuilder();
    }

    public ItemsBuilder getSelectItemsBuilder()
    {
        return selectItemsBuilder;
    }

    public ItemsBuilder getFromItemsBuilder()
    {
        return fromItemsBuilder;
    }

    public ExpressionBuilder getClauseBuilder()
    {
        return clauseBuilder;
    }

    public ItemsBuilder getGroupItemsBuilder()
    {
        return groupItemsBuilder;
    }

    public OrderByBuilder getOrderByBuilder()
    {
        return orderByBuilder;
    }

    public Select getSelect()
    {
        return select;
    }

    public void generate()
    {
        PlainSelect selectBody = new PlainSelect();

        // The part lists are handed over directly, and WHERE and HAVING are each their items
        // joined by AND, or null when empty.
        selectBody.setFromItems(fromItemsBuilder.getItemList());
        selectBody.setWhere(clauseBuilder.getExpression());
        selectBody.setSelectItems(selectItemsBuilder.getItemList());
        // GROUP BY always receives the list, even when empty, while ORDER BY below is set to null
        // when its list is empty.
        selectBody.setGroupByColumnReferences(groupItemsBuilder.getItemList());
        selectBody.setHaving(havingBuilder.getExpression());
        selectBody.setOrderByElements(orderByBuilder.getItemList().size() > 0 ? orderByBuilder.getItemList() : null);

        this.select = new Select(selectBody);
    }
}
