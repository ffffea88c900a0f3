/*
 * Turns each parser reduction number into the tree node it builds. It reads the values of the
 * rule's right-hand symbols from the parse stack and wraps the new node in a Symbol made by the
 * owning TreeBuildParser's symbol factory. Cases 18 and 19 make IntConstant and PosVariable leaves
 * from token values. Cases 4 to 16 combine values into BinaryExpr or UnaryExpr nodes, and case 17
 * passes an inner expr up unchanged. Cases 0, 2 and 3 gather expressions into an ExprList, and
 * case 1 accepts the finished list and stops the parse through the lr_parser handed to each call.
 */
package com.belvalin.wsscclib.simplereport.expr;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;
import com.belvalin.wsscclib.simplereport.expr.node.BinaryExpr;
import com.belvalin.wsscclib.simplereport.expr.node.Expr;
import com.belvalin.wsscclib.simplereport.expr.node.ExprList;
import com.belvalin.wsscclib.simplereport.expr.node.IntConstant;
import com.belvalin.wsscclib.simplereport.expr.node.PosVariable;
import com.belvalin.wsscclib.simplereport.expr.node.UnaryExpr;

import java.util.Stack;

/**
 * Holds the semantic actions for one TreeBuildParser; the link is fixed at construction because
 * the field is final.
 */
class CUP$TreeBuildParser$actions {
    /**
     * Used only for its symbol factory, which gives each reduced symbol its name, its numeric id
     * and its span.
     */
    private final TreeBuildParser parser;

    CUP$TreeBuildParser$actions(TreeBuildParser parser) {
        this.parser = parser;
    }

    /**
     * Runs the action for reduction actNum and returns the new nonterminal Symbol. top must index
     * the topmost stack element, since values are read with elementAt(top - k) alongside peek(); a
     * rule with n right-hand symbols reads from top - (n - 1) up to the top. The stack is only
     * read, never changed, so the consumed symbols are still on it when this returns. Any
     * Exception thrown inside propagates to the caller.
     */
    public final Symbol CUP$TreeBuildParser$do_action(int actNum,
                                 lr_parser lrParser,
                                 Stack stack, int top)
            throws Exception {
        /* return value */
        Symbol result;

        // Ids given to newSymbol follow the symbol name: 0 for expr_list and $START, 1 for
        // expr_part, 2 for expr_final and 3 for expr.
        switch (actNum) {
            // Left-recursive list growth: the list built so far sits one below the top and the new
            // expression is on top. For three expressions, case 2 makes a one-element list from
            // the first, then this case runs twice, adding the second and then the third.
            case 0:
                {
                    ExprList RESULT = null;
                    int elleft = ((Symbol) (stack.elementAt(top - 1))).left;
                    int elright = ((Symbol) (stack.elementAt(top - 1))).right;
                    ExprList el = (ExprList) ((Symbol) (stack.elementAt(top - 1))).value;
                    int epleft = ((Symbol) stack.peek()).left;
                    int epright = ((Symbol) stack.peek()).right;
                    Expr ep = (Expr) ((Symbol) stack.peek()).value;
                    // Whatever append returns becomes the value of the new symbol, so the list
                    // passed up is append's result rather than el as such.
                    RESULT = el.append(ep);
                    result = parser.getSymbolFactory().newSymbol("expr_list", 0, ((Symbol) (stack.elementAt(top - 1))), ((Symbol) stack.peek()), RESULT);
                }
                break;
            // Accept action: the value is the expr_list one below the top, and the top symbol only
            // widens the span.
            case 1:
                {
                    Object RESULT = null;
                    int start_valleft = ((Symbol) (stack.elementAt(top - 1))).left;
                    int start_valright = ((Symbol) (stack.elementAt(top - 1))).right;
                    ExprList start_val = (ExprList) ((Symbol) (stack.elementAt(top - 1))).value;
                    RESULT = start_val;
                    result = parser.getSymbolFactory().newSymbol("$START", 0, ((Symbol) stack.elementAt(top - 1)), ((Symbol) stack.peek()), RESULT);
                    // Stops lrParser, the parser passed in rather than the stored field, after
                    // this reduction, so the returned $START symbol carries the final ExprList.
                    lrParser.done_parsing();
                }

                break;
            // A single expression starts a new list; its span is just the top symbol, so both ends
            // come from peek().
            case 2:
                {
                    ExprList RESULT = null;
                    int eleft = ((Symbol) stack.peek()).left;
                    int eright = ((Symbol) stack.peek()).right;
                    Expr e = (Expr) ((Symbol) stack.peek()).value;
                    RESULT = new ExprList(e);
                    result = parser.getSymbolFactory().newSymbol("expr_list", 0, ((Symbol) stack.peek()), ((Symbol) stack.peek()), RESULT);
                }
                break;
            // Two symbols are reduced, but only the lower one's value is kept; the top symbol's
            // value is ignored and only extends the span to the right.
            case 3:
                {
                    Expr RESULT = null;
                    int e1left = ((Symbol) (stack.elementAt(top - 1))).left;
                    int e1right = ((Symbol) (stack.elementAt(top - 1))).right;
                    Expr e1 = (Expr) ((Symbol) (stack.elementAt(top - 1))).value;
                    RESULT = e1;
                    result = parser.getSymbolFactory().newSymbol("expr_part", 1, ((Symbol) stack.elementAt(top - 1)), ((Symbol) stack.peek()), RESULT);
                }
                break;
            // Cases 4 to 10 share one three-symbol shape: a String at top - 2, a middle symbol at
            // top - 1 that is never read, and an expr on top. The String becomes a PosVariable on
            // the left of a BinaryExpr, and the cases differ only in operator code, 10 to 16 in
            // case order.
            case 4:
                {
                    Expr RESULT = null;
                    int pleft = ((Symbol) stack.elementAt(top - 2)).left;
                    int pright = ((Symbol) stack.elementAt(top - 2)).right;
                    String p = (String) ((Symbol) stack.elementAt(top - 2)).value;
                    int elleft = ((Symbol) stack.peek()).left;
                    int elright = ((Symbol) stack.peek()).right;
                    Expr el = (Expr) ((Symbol) stack.peek()).value;
                    // With String p and expr e this yields BinaryExpr(PosVariable(p), 10, e); the
                    // operand order follows the stack order, lower value first.
                    RESULT = new BinaryExpr(new PosVariable(p), 10, el);
                    result = parser.getSymbolFactory().newSymbol("expr_final", 2, ((Symbol) (stack.elementAt(top - 2))), ((Symbol) stack.peek()), RESULT);
                }
                break;
            case 5:
                {
                    Expr RESULT = null;
                    int pleft = ((Symbol) stack.elementAt(top - 2)).left;
                    int pright = ((Symbol) stack.elementAt(top - 2)).right;
                    String p = (String) ((Symbol) stack.elementAt(top - 2)).value;
                    int elleft = ((Symbol) stack.peek()).left;
                    int elright = ((Symbol) stack.peek()).right;
                    Expr el = (Expr) ((Symbol) stack.peek()).value;
                    // Same shape as case 4, with operator code 11.
                    RESULT = new BinaryExpr(new PosVariable(p), 11, el);
                    result = parser.getSymbolFactory().newSymbol("expr_final", 2, ((Symbol) (stack.elementAt(top - 2))), ((Symbol) stack.peek()), RESULT);
                }
                break;
            case 6:
                {
                    Expr RESULT = null;
                    int pleft = ((Symbol) stack.elementAt(top - 2)).left;
                    int pright = ((Symbol) stack.elementAt(top - 2)).right;
                    String p = (String) ((Symbol) stack.elementAt(top - 2)).value;
                    int elleft = ((Symbol) stack.peek()).left;
                    int elright = ((Symbol) stack.peek()).right;
                    Expr el = (Expr) ((Symbol) stack.peek()).value;
                    // Same shape as case 4, with operator code 12.
                    RESULT = new BinaryExpr(new PosVariable(p), 12, el);
                    result = parser.getSymbolFactory().newSymbol("expr_final", 2, ((Symbol) (stack.elementAt(top - 2))), ((Symbol) stack.peek()), RESULT);
                }
                break;
            case 7:
                {
                    Expr RESULT = null;
                    int pleft = ((Symbol) stack.elementAt(top - 2)).left;
                    int pright = ((Symbol) stack.elementAt(top - 2)).right;
                    String p = (String) ((Symbol) stack.elementAt(top - 2)).value;
                    int elleft = ((Symbol) stack.peek()).left;
                    int elright = ((Symbol) stack.peek()).right;
                    Expr el = (Expr) ((Symbol) stack.peek()).value;
                    // Same shape as case 4, with operator code 13.
                    RESULT = new BinaryExpr(new PosVariable(p), 13, el);
                    result = parser.getSymbolFactory().newSymbol("expr_final", 2, ((Symbol) (stack.elementAt(top - 2))), ((Symbol) stack.peek()), RESULT);
                }
                break;
            case 8:
                {
                    Expr RESULT = null;
                    int pleft = ((Symbol) stack.elementAt(top - 2)).left;
                    int pright = ((Symbol) stack.elementAt(top - 2)).right;
                    String p = (String) ((Symbol) stack.elementAt(top - 2)).value;
                    int elleft = ((Symbol) stack.peek()).left;
                    int elright = ((Symbol) stack.peek()).right;
                    Expr el = (Expr) ((Symbol) stack.peek()).value;
                    // Same shape as case 4, with operator code 14.
                    RESULT = new BinaryExpr(new PosVariable(p), 14, el);
                    result = parser.getSymbolFactory().newSymbol("expr_final", 2, ((Symbol) (stack.elementAt(top - 2))), ((Symbol) stack.peek()), RESULT);
                }
                break;
            case 9:
                {
                    Expr RESULT = null;
                    int pleft = ((Symbol) stack.elementAt(top - 2)).left;
                    int pright = ((Symbol) stack.elementAt(top - 2)).right;
                    String p = (String) ((Symbol) stack.elementAt(top - 2)).value;
                    int elleft = ((Symbol) stack.peek()).left;
                    int elright = ((Symbol) stack.peek()).right;
                    Expr el = (Expr) ((Symbol) stack.peek()).value;
                    // Same shape as case 4, with operator code 15.
                    RESULT = new BinaryExpr(new PosVariable(p), 15, el);
                    result = parser.getSymbolFactory().newSymbol("expr_final", 2, ((Symbol) (stack.elementAt(top - 2))), ((Symbol) stack.peek()), RESULT);
                }
                break;
            case 10:
                {
                    Expr RESULT = null;
                    int pleft = ((Symbol) stack.elementAt(top - 2)).left;
                    int pright = ((Symbol) stack.elementAt(top - 2)).right;
                    String p = (String) ((Symbol) stack.elementAt(top - 2)).value;
                    int elleft = ((Symbol) stack.peek()).left;
                    int elright = ((Symbol) stack.peek()).right;
                    Expr el = (Expr) ((Symbol) stack.peek()).value;
                    // Same shape as case 4, with operator code 16, the last of this group.
                    RESULT = new BinaryExpr(new PosVariable(p), 16, el);
                    result = parser.getSymbolFactory().newSymbol("expr_final", 2, ((Symbol) (stack.elementAt(top - 2))), ((Symbol) stack.peek()), RESULT);
                }
                break;
            // Cases 11 to 15 reduce expr, middle symbol, expr into a BinaryExpr with codes 0 to 4.
            // The middle symbol at top - 1 is never read, so only the code passed here tells the
            // operators apart. The lower stack value is always the left operand.
            case 11:
                {
                    Expr RESULT = null;
                    int e1left = ((Symbol) (stack.elementAt(top - 2))).left;
                    int e1right = ((Symbol) (stack.elementAt(top - 2))).right;
                    Expr e1 = (Expr) ((Symbol) (stack.elementAt(top - 2))).value;
                    int e2left = ((Symbol) stack.peek()).left;
                    int e2right = ((Symbol) stack.peek()).right;
                    Expr e2 = (Expr) ((Symbol) stack.peek()).value;
                    // For a stack holding x, a middle symbol and then y, this returns
                    // BinaryExpr(x, 0, y).
                    RESULT = new BinaryExpr(e1, 0, e2);
                    result = parser.getSymbolFactory().newSymbol("expr", 3, ((Symbol) (stack.elementAt(top - 2))), ((Symbol) stack.peek()), RESULT);
                }
                break;
            case 12:
                {
                    Expr RESULT = null;
                    int e1left = ((Symbol) (stack.elementAt(top - 2))).left;
                    int e1right = ((Symbol) (stack.elementAt(top - 2))).right;
                    Expr e1 = (Expr) ((Symbol) (stack.elementAt(top - 2))).value;
                    int e2left = ((Symbol) stack.peek()).left;
                    int e2right = ((Symbol) stack.peek()).right;
                    Expr e2 = (Expr) ((Symbol) stack.peek()).value;
                    // Same shape as case 11, with operator code 1.
                    RESULT = new BinaryExpr(e1, 1, e2);
                    result = parser.getSymbolFactory().newSymbol("expr", 3, ((Symbol) (stack.elementAt(top - 2))), ((Symbol) stack.peek()), RESULT);
                }
                break;
            case 13:
                {
                    Expr RESULT = null;
                    int e1left = ((Symbol) (stack.elementAt(top - 2))).left;
                    int e1right = ((Symbol) (stack.elementAt(top - 2))).right;
                    Expr e1 = (Expr) ((Symbol) (stack.elementAt(top - 2))).value;
                    int e2left = ((Symbol) stack.peek()).left;
                    int e2right = ((Symbol) stack.peek()).right;
                    Expr e2 = (Expr) ((Symbol) stack.peek()).value;
                    // Same shape as case 11, with operator code 2.
                    RESULT = new BinaryExpr(e1, 2, e2);
                    result = parser.getSymbolFactory().newSymbol("expr", 3, ((Symbol) (stack.elementAt(top - 2))), ((Symbol) stack.peek()), RESULT);
                }
                break;
            case 14:
                {
                    Expr RESULT = null;
                    int e1left = ((Symbol) (stack.elementAt(top - 2))).left;
                    int e1right = ((Symbol) (stack.elementAt(top - 2))).right;
                    Expr e1 = (Expr) ((Symbol) (stack.elementAt(top - 2))).value;
                    int e2left = ((Symbol) stack.peek()).left;
                    int e2right = ((Symbol) stack.peek()).right;
                    Expr e2 = (Expr) ((Symbol) stack.peek()).value;
                    // Same shape as case 11, with operator code 3.
                    RESULT = new BinaryExpr(e1, 3, e2);
                    result = parser.getSymbolFactory().newSymbol("expr", 3, ((Symbol) (stack.elementAt(top - 2))), ((Symbol) stack.peek()), RESULT);
                }
                break;
            case 15:
                {
                    Expr RESULT = null;
                    int e1left = ((Symbol) (stack.elementAt(top - 2))).left;
                    int e1right = ((Symbol) (stack.elementAt(top - 2))).right;
                    Expr e1 = (Expr) ((Symbol) (stack.elementAt(top - 2))).value;
                    int e2left = ((Symbol) stack.peek()).left;
                    int e2right = ((Symbol) stack.peek()).right;
                    Expr e2 = (Expr) ((Symbol) stack.peek()).value;
                    // Same shape as case 11, with operator code 4, the last binary code in this
                    // group.
                    RESULT = new BinaryExpr(e1, 4, e2);
                    result = parser.getSymbolFactory().newSymbol("expr", 3, ((Symbol) (stack.elementAt(top - 2))), ((Symbol) stack.peek()), RESULT);
                }
                break;
            // Two symbols: the operand is on top, and the symbol at top - 1 is used only to start
            // the span, giving UnaryExpr(operand, 5).
            case 16:
                {
                    Expr RESULT = null;
                    int e1left = ((Symbol) stack.peek()).left;
                    int e1right = ((Symbol) stack.peek()).right;
                    Expr e1 = (Expr) ((Symbol) stack.peek()).value;
                    RESULT = new UnaryExpr(e1, 5);
                    result = parser.getSymbolFactory().newSymbol("expr", 3, ((Symbol) (stack.elementAt(top - 1))), ((Symbol) stack.peek()), RESULT);
                }
                break;
            // Three symbols with the expr in the middle at top - 1. Its value is passed up
            // unchanged and no new node is made, while the span runs from top - 2 to top so it
            // covers both outer symbols.
            case 17:
                {
                    Expr RESULT = null;
                    int eleft = ((Symbol) (stack.elementAt(top - 1))).left;
                    int eright = ((Symbol) (stack.elementAt(top - 1))).right;
                    Expr e = (Expr) ((Symbol) (stack.elementAt(top - 1))).value;
                    RESULT = e;
                    result = parser.getSymbolFactory().newSymbol("expr", 3, ((Symbol) (stack.elementAt(top - 2))), ((Symbol) stack.peek()), RESULT);
                }
                break;
            case 18:
                {
                    Expr RESULT = null;
                    int nleft = ((Symbol) stack.peek()).left;
                    int nright = ((Symbol) stack.peek()).right;
                    // The token value must be an Integer, or this cast throws ClassCastException.
                    Integer n = (Integer) ((Symbol) stack.peek()).value;
                    RESULT = new IntConstant(n);
                    // A leaf spans only its own token, so both ends of the span come from peek().
                    result = parser.getSymbolFactory().newSymbol("expr", 3, ((Symbol) stack.peek()), ((Symbol) stack.peek()), RESULT);
                }
                break;
            case 19:
                {
                    Expr RESULT = null;
                    int pleft = ((Symbol) stack.peek()).left;
                    int pright = ((Symbol) stack.peek()).right;
                    // Same leaf pattern as case 18 but with a String value; cases 4 to 10 build
                    // this node type for their left operand too.
                    String p = (String) ((Symbol) stack.peek()).value;
                    RESULT = new PosVariable(p);
                    result = parser.getSymbolFactory().newSymbol("expr", 3, ((Symbol) stack.peek()), ((Symbol) stack.peek()), RESULT);
                }
                break;
            // Reached for any action number outside 0 to 19, such as 20 or -1; no symbol is built
            // and the Exception goes to the caller.
            default:
                throw new Exception("Invalid action number found in internal parse table");

        }
        // The new symbol's value is one of ExprList, Expr or, for $START, the final list typed as
        // Object.
        return result;
    }
}
