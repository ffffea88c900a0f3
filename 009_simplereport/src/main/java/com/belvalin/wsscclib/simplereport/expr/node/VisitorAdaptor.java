package com.belvalin.wsscclib.simplereport.expr.node;

/**
 * Default Visitor whose implemented overloads all call the empty visit(). visit(PosVariable) is
 * not defined here, so a concrete subclass must supply it.
 */
public abstract class VisitorAdaptor implements Visitor {

  public void visit(ExprList exprList) {
    visit();
  }

  public void visit(Expr expr) {
    visit();
  }

  public void visit(IntConstant intConstant) {
    visit();
  }

  public void visit(UnaryExpr unaryExpr) {
    visit();
  }

  public void visit(BinaryExpr binaryExpr) {
    visit();
  }

  public void visit() {
    ;
  }
}
