/*
 * Double-dispatch callbacks: a node's accept calls the overload that matches its own class, for
 * example visit(UnaryExpr).
 */
package com.belvalin.wsscclib.simplereport.expr.node;

public interface Visitor {

  public void visit(ExprList exprList);

  public void visit(Expr expr);

  public void visit(IntConstant intConstant);

  public void visit(PosVariable posVariable);

  public void visit(UnaryExpr unaryExpr);

  public void visit(BinaryExpr binaryExpr);
}
