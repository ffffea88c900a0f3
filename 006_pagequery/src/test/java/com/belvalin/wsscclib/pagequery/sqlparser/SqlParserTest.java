/*
 * Unit tests of the SQL parser and builders. They cover parsing and printing where conditions,
 * rejecting malformed input, the count statement of a multi-entity builder, and the printed output
 * of the builder demo program.
 */
package com.belvalin.wsscclib.pagequery.sqlparser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belvalin.wsscclib.pagequery.sqlparser.builder.EntityBuilder;
import com.belvalin.wsscclib.pagequery.sqlparser.builder.MultyEntityBuilder;
import com.belvalin.wsscclib.pagequery.sqlparser.exception.SqlParserException;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.conditional.OrExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.PlainSelect;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.Select;
import com.belvalin.wsscclib.pagequery.sqlparser.util.deparser.SelectDeParser;
import com.belvalin.wsscclib.pagequery.sqlparser.visitors.HibernateExpressionVisitor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

public class SqlParserTest {

    /**
     * Every parsed statement here selects from T, so the cases differ only in their where text.
     */
    private static final String SELECT = "SELECT * FROM T WHERE ";

    @Test
    public void parsesJoinConditions() {
        // The printed form upper-cases keywords, normalises spacing, prints != as <>, and keeps
        // the doubled quote inside 'it''s'.
        assertEquals(SELECT + "a.b = c.d AND (x.y IN (1, 'it''s', ?) OR NOT p.q.r LIKE 'x!%' ESCAPE '!')"
                + " AND r.s IS NOT NULL AND t.u NOT BETWEEN 2.5 AND NULL AND v <> ? AND w.a > 1 AND w.b >= 2"
                + " AND w.c < 3 AND w.d <= 4 AND w.e NOT IN (5) AND w.f NOT LIKE '%' AND w.g IS NULL",
                SqlParseUtils.parse("select  * from T where a.b=c.d and (x.y in(1,'it''s',?) or not p.q.r like"
                        + " 'x!%' escape '!') and r.s is not null and t.u not between 2.5 and null and v != ? and w.a>1"
                        + " and w.b>=2 and w.c<3 and w.d<=4 and w.e not in (5) and w.f not like '%' and w.g is null")
                        .toString());
        // AND binds tighter than OR, so the top of this where is an OrExpression.
        Select select = (Select) SqlParseUtils.parse(SELECT + "a = 1 OR b = 2 AND c = 3");
        assertTrue(((PlainSelect) select.getSelectBody()).getWhere() instanceof OrExpression);
    }

    @Test
    public void rejectsBadInput() {
        // Each string is one kind of malformed where, from empty text and unclosed quotes or
        // brackets to incomplete operators and bad names. All of them must throw
        // SqlParserException.
        String[] wheres = { "", "a =", "a = 'x", "a = b c", "(a = b", "a # b", "a not = b", "a between 1",
                "a in ()", "a is not 1", "1.2.3 = a", "and = b", "a. = b" };
        for (String where : wheres) {
            try {
                SqlParseUtils.parse(SELECT + where);
                fail(where);
            } catch (SqlParserException e) {
                // expected
            }
        }
    }

    @Test
    public void countLeavesOutSubEntitiesAsTheSelectDoes() {
        // ab01 is registered as a sub entity with its join condition. The count statement is
        // expected to name only AC01 in its from list.
        MultyEntityBuilder builder = new MultyEntityBuilder(false, false);
        builder.addEntity(new EntityBuilder(null, "AC01", "ac01"));
        builder.addEntity(new EntityBuilder(null, "AB01", "ab01"));
        builder.setSubEntityMap(new HashMap<String, Object>(Collections.singletonMap("ab01", "ab01.aac001 = ac01.aac001")));
        StringBuffer buffer = new StringBuffer();
        builder.getCountSelectBody().accept(new SelectDeParser(new HibernateExpressionVisitor(buffer), buffer));
        assertEquals("SELECT COUNT(*) FROM AC01 ac01", buffer.toString());
    }

    @Test
    public void demoPrintsItsHql() throws Exception {
        // System.out is swapped for a UTF-8 buffer while the demo runs and put back in finally, so
        // a failing demo does not leave the output redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            com.belvalin.wsscclib.pagequery.sqlparser.builder.Test.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Lines are split on \n with an optional \r before it, so the check holds for either line
        // ending.
        assertArrayEquals(new String[] {
                "SELECT ac01 FROM AC01 ac01 WHERE ac01.aac001 = ? ORDER BY ac01.aac001",
                "SELECT ab01 FROM AB01 ab01 WHERE ab01.aab001 = ? AND ab01.aab002 LIKE ? ORDER BY ab01.aac002",
                "SELECT ac01, ab01 FROM AC01 ac01, AB01 ab01 WHERE ac01.aab001 = ab01.aab001 AND ac01.aac001 = ?"
                        + " AND ab01.aab001 = ? AND ab01.aab002 LIKE ? ORDER BY ac01.aac001",
                SELECT + "ac01.aac001 = ab01.aac001" }, buffer.toString("UTF-8").split("\r?\n"));
    }
}
