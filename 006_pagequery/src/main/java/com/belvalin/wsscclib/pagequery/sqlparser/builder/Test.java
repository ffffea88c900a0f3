/*
 * Builds two single-table queries, registers them in a combined builder with an equality join, and
 * prints all three deparsed SELECTs. It then parses a literal SQL string and prints the resulting
 * statement.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.builder;

import com.belvalin.wsscclib.pagequery.sqlparser.exception.SqlParserException;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.MatchMode;
import com.belvalin.wsscclib.pagequery.sqlparser.parser.CCJSqlParserManager;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.Statement;
import com.belvalin.wsscclib.pagequery.sqlparser.util.deparser.SelectDeParser;
import com.belvalin.wsscclib.pagequery.sqlparser.visitors.HibernateExpressionVisitor;

import java.io.StringReader;

public class Test {
	public static void main(String[] args) throws SqlParserException {
		EntityBuilder builder1 = new EntityBuilder(null, "AC01", "ac01");
		EntityBuilder builder2 = new EntityBuilder(null, "AB01", "ab01");

		// Columns come from the entities, whose items are set by selectAllColumns. Orders come
		// only from addOrderBy on the combined builder, so the entities' own addOrder calls show
		// up only in their single-table statements.
		MultyEntityBuilder builder = new MultyEntityBuilder(false, true);
		builder.addEntity(builder1);
		builder.addEntity(builder2);

		builder.addJoinClause("ac01", "aab001", "ab01", "aab001");
		builder.addOrderBy("ac01", "aac001", true);

		// Conditions added to the entities after registration still reach the combined query,
		// because merging happens when getSelectBody is called.
		builder1.addClause(builder1.getCriterions().eq("aac001", "0001"));
		builder2.addClause(builder2.getCriterions().eq("aab001", "0002"));
		builder2.addClause(builder2.getCriterions().like("aab002", "0002",
				MatchMode.ANYWHERE));

		builder1.addOrder("aac001", true);
		builder2.addOrder("aac002", true);

		builder1.selectAllColumns();
		builder2.selectAllColumns();

		StringBuffer buffer = new StringBuffer();
		// One buffer is shared by all three deparses, so the statements build up in it with
		// newlines between them.
		SelectDeParser selectDeParser = new SelectDeParser(
				new HibernateExpressionVisitor(buffer), buffer);
		builder1.getSelectBody().accept(selectDeParser);
		buffer.append("\n");
		builder2.getSelectBody().accept(selectDeParser);
		buffer.append("\n");
		builder.getSelectBody().accept(selectDeParser);

		System.out.println(buffer.toString());

		CCJSqlParserManager parserManager = new CCJSqlParserManager();
		String sql = "SELECT * FROM T WHERE ac01.aac001=ab01.aac001";

		Statement statement = parserManager.parse(new StringReader(
				sql));
		System.out.println(statement);
	}
}
