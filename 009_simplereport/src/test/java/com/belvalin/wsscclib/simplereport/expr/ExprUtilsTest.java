/*
 * Pins down the report row formula language. It covers what checkExpression accepts and the trees
 * buildExpressions produces, printed with operator codes and row positions. It also covers how
 * executeExpression writes the left-hand row column by column from the other rows, how null and
 * zero operands carry through, and how failed balance formulas are reported or masked. The
 * fixtures are small all-numeric matrices, so each expected cell can be traced by hand.
 */
package com.belvalin.wsscclib.simplereport.expr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belvalin.wsscclib.simplereport.MatrixData;
import com.belvalin.wsscclib.simplereport.expr.node.BinaryExpr;
import com.belvalin.wsscclib.simplereport.expr.node.Expr;
import com.belvalin.wsscclib.simplereport.expr.node.ExprList;
import com.belvalin.wsscclib.simplereport.expr.node.IntConstant;
import com.belvalin.wsscclib.simplereport.expr.node.PosVariable;
import com.belvalin.wsscclib.simplereport.expr.node.UnaryExpr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import org.junit.Test;

public class ExprUtilsTest {

    /** Three N columns; rows r1 [1,2,0], r2 [3,4,0], r3 [4,7,0]. */
    private static MatrixData matrix() {
        MatrixData md = new MatrixData(new String[] {"N", "N", "N"}, new String[3]);
        md.addRowData(md.newRow().addRow("r1", new String[] {"1", "2", "0"}));
        md.addRowData(md.newRow().addRow("r2", new String[] {"3", "4", "0"}));
        md.addRowData(md.newRow().addRow("r3", new String[] {"4", "7", "0"}));
        return md;
    }

    /**
     * Prints a tree in brackets with each operator as its numeric code, so the expected strings
     * show both the grouping and the code each operator maps to; a variable prints as name#index,
     * and anything else is taken to be an integer constant.
     */
    private static String tree(Expr e) {
        if (e instanceof BinaryExpr)
            return "(" + tree(e.getLhs()) + " " + e.getOp() + " " + tree(e.getRhs()) + ")";
        if (e instanceof UnaryExpr)
            return "(" + e.getOp() + " " + tree(e.getLhs()) + ")";
        if (e instanceof PosVariable)
            return ((PosVariable) e).getName() + "#" + ((PosVariable) e).getIndex();
        return String.valueOf(((IntConstant) e).getValue());
    }

    private static List<String> trees(ExprList list) {
        List<String> result = new ArrayList<String>();
        for (Enumeration en = list.elements(); en.hasMoreElements();)
            result.add(tree((Expr) en.nextElement()));
        return result;
    }

    /**
     * The index is the zero-based matrix row, so row(md, 2) is H3 in the three-row fixture.
     */
    private static Double[] row(MatrixData md, int index) {
        return md.getDoubleMatrixData()[index];
    }

    @Test
    public void checkExpression() {
        assertTrue(ExprUtils.checkExpression("H3=H1+H2;"));
        assertTrue(ExprUtils.checkExpression(" h3 <> -(L1 % 2) ; H1!=H2;"));
        // checkExpression needs each statement closed by a semicolon, so "H3=H1+H2" fails here
        // even though buildExpressions accepts unterminated text; decimals, a missing operand, a
        // letter other than H or L, a bare number on the left, a lone "!" and empty text fail too.
        for (String bad : new String[] {"H3=+;", "H3=1.5;", "H3=H1+H2", "X3=H1;", "3=H1;", "H3=H1 ! H2;", ""})
            assertFalse(bad, ExprUtils.checkExpression(bad));
    }

    @Test
    public void buildExpressionsGrammar() {
        // Codes read off this output: = is 10, + 0, - 1, * 2, % 4, >= 14; * and % bind tighter
        // than + and -, and the parentheses keep L2%3 together.
        assertEquals(java.util.Arrays.asList("(H3#3 10 (H1#1 0 (H2#2 2 2)))", "(L3#3 14 (L1#1 1 (L2#2 4 3)))"),
                trees(ExprUtils.buildExpressions("H3=H1+H2*2;L3>=L1-(L2%3)")));
        // left-associative, unary minus binds tightest, every comparison operator
        assertEquals(java.util.Arrays.asList("(H1#1 10 ((H2#2 1 H3#3) 1 ((5 H4#4) 3 2)))",
                "(H1#1 11 1)", "(H1#1 12 1)", "(H1#1 13 1)", "(H1#1 15 1)", "(H1#1 16 1)", "(H1#1 16 1)"),
                trees(ExprUtils.buildExpressions("H1=H2-H3--H4/2;H1<1;H1>1;H1<=1;H1==1;H1!=1;H1<>1")));
    }

    @Test
    public void buildSeveralExpressions() {
        // Each array element may hold several statements; empty and null elements are skipped, and
        // the results are flattened in order.
        assertEquals(java.util.Arrays.asList("(H3#3 10 H1#1)", "(H1#1 11 H2#2)", "(H2#2 15 7)"),
                trees(ExprUtils.buildExpressions(new String[] {"H3=H1", "", null, "H1<H2;H2==7;"})));
        assertEquals(0, trees(ExprUtils.buildExpressions(new String[0])).size());
        // An empty array gives an empty list, but one malformed statement makes the whole build
        // return null.
        assertNull(ExprUtils.buildExpressions("H3=H1+;"));
    }

    @Test
    public void computeFillsLeftRow() {
        MatrixData md = matrix();
        // Column by column: 1+3*2=7, 2+4*2=10, 0+0*2=0. The returned collection holds only balance
        // failures, so an assignment leaves it empty.
        assertTrue(ExprUtils.executeExpression(md, new String[] {"H3=H1+H2*2"}).isEmpty());
        assertArrayEquals(new Double[] {7d, 10d, 0d}, row(md, 2));
        // unary minus, and row names are case-insensitive
        ExprUtils.executeExpression(md, new String[] {"h3=-H1+2"});
        // Taken from row one: -1+2=1, -2+2=0, -0+2=2.
        assertArrayEquals(new Double[] {1d, 0d, 2d}, row(md, 2));
    }

    @Test
    public void computeNullRules() {
        MatrixData md = new MatrixData(new String[] {"N", "N", "N", "N"}, new String[4]);
        md.addRowData(md.newRow().addRow("r1", new String[] {"6", "", "", "5"}));
        md.addRowData(md.newRow().addRow("r2", new String[] {"0", "3", "", "0"}));
        md.addRowData(md.newRow().addRow("r3", new String[] {"9", "9", "9", "9"}));
        // Column traces: 6+null=6, null+3=3, null+null=null, 5+0=5, so addition ignores one
        // missing operand but gives null when both are missing.
        ExprUtils.executeExpression(md, new String[] {"H3=H1+H2"});
        assertArrayEquals(new Double[] {6d, 3d, null, 5d}, row(md, 2));
        // Multiplication is stricter: 6*0=0 and 5*0=0, but any null operand gives null.
        ExprUtils.executeExpression(md, new String[] {"H3=H1*H2"});
        assertArrayEquals(new Double[] {0d, null, null, 0d}, row(md, 2));
        // division and modulo by zero give null
        ExprUtils.executeExpression(md, new String[] {"H3=H1/H2"});
        // Every column has a zero divisor or a null operand here (6/0, null/3, null/null, 5/0), so
        // all four cells come out null.
        assertArrayEquals(new Double[] {null, null, null, null}, row(md, 2));
        ExprUtils.executeExpression(md, new String[] {"H3=H1%H2"});
        assertArrayEquals(new Double[] {null, null, null, null}, row(md, 2));
    }

    @Test
    public void dynamicRowIsSummed() {
        MatrixData md = matrix();
        // A second name added to r1 makes it a dynamic row with two lines, so H1 reads their sum:
        // 1+10, 2+20, 0+1. r1b takes matrix index 1, which moves H3 to index 3.
        md.getRowDatas().get(0).addRow("r1b", new String[] {"10", "20", "1"});
        ExprUtils.executeExpression(md, new String[] {"H3=H1"});
        assertArrayEquals(new Double[] {11d, 22d, 1d}, row(md, 3));
    }

    @Test
    public void balanceNamesFailingFormulaAndSkipsMasks() {
        // The blank formula is skipped. H1<H2 fails only in column 2, where both are 0. H3==H1+H2
        // fails in column 1, where 7 is not 2+4, so its left value is 7 and its right value 6.
        // H3>=H1 holds everywhere.
        Collection results = ExprUtils.executeExpression(matrix(), new String[] {"", "H1<H2;H3==H1+H2", "H3>=H1"});
        assertEquals(2, results.size());
        UnBalanceResult[] r = (UnBalanceResult[]) results.toArray(new UnBalanceResult[0]);
        assertEquals("H1<H2", r[0].expression);
        assertEquals(2, r[0].index);
        assertEquals("H3==H1+H2", r[1].expression);
        assertEquals(1, r[1].index);
        assertEquals(7d, r[1].leftValue, 0);
        assertEquals(6d, r[1].rightValue, 0);

        String[][] masks = new String[3][3];
        // masks[2][1] covers row H3 in column 1, so the 7 against 6 failure is dropped; H3!=H1
        // fails only where both are 0, in column 2, which is not masked.
        masks[2][1] = "1";
        r = (UnBalanceResult[]) ExprUtils.executeExpression(matrix(), new String[] {"H3==H1+H2", "H3!=H1"}, masks)
                .toArray(new UnBalanceResult[0]);
        assertEquals(1, r.length);
        assertEquals("H3!=H1", r[0].expression);
        assertEquals(2, r[0].index);
    }

    @Test
    public void unknownPositionFails() {
        try {
            // H9 names a row that the three-row matrix lacks, and the lookup throws instead of
            // treating it as null.
            ExprUtils.executeExpression(matrix(), new String[] {"H3=H9"});
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }
}
