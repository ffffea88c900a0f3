/*
 * Base node for the expression tree. The value, lhs, op and rhs accessor pairs all throw
 * ClassCastException by default, so each subclass overrides only the fields it really holds. Every
 * node also carries a parent link and an evalResult matrix. Subclasses supply the four
 * visitor-dispatch methods and the indented toString(tab) that toString() calls.
 */
package com.belvalin.wsscclib.simplereport.expr.node;

public abstract class Expr implements SyntaxNode {

  /**
   * Each default accessor below throws. UnaryExpr overrides only lhs and op, so calling getValue
   * or getRhs on a UnaryExpr throws ClassCastException.
   */
  public int getValue() { throw new ClassCastException("tried to call abstract method"); }
  public void setValue(int value) { throw new ClassCastException("tried to call abstract method"); }

  public Expr getLhs() { throw new ClassCastException("tried to call abstract method"); }
  public void setLhs(Expr lhs) { throw new ClassCastException("tried to call abstract method"); }

  public int getOp() { throw new ClassCastException("tried to call abstract method"); }
  public void setOp(int op) { throw new ClassCastException("tried to call abstract method"); }

  public Expr getRhs() { throw new ClassCastException("tried to call abstract method"); }
  public void setRhs(Expr rhs) { throw new ClassCastException("tried to call abstract method"); }

  /**
   * Stays null until setEvalResult stores a matrix; nothing here fills it.
   */
  private Double[][] evalResult = null;
  public Double[][] getEvalResult() { return this.evalResult; }
  public void setEvalResult(Double[][] evalResult) { this.evalResult = evalResult; }

  /**
   * UnaryExpr's constructor sets this on its operand; the setter itself does not link in the other
   * direction.
   */
  private SyntaxNode parent = null;
  public SyntaxNode getParent() { return parent; }
  public void setParent(SyntaxNode parent) {  this.parent = parent; }

  public abstract void accept(Visitor visitor);
  public abstract void childrenAccept(Visitor visitor);

  public abstract void traverseTopDown(Visitor visitor);
  public abstract void traverseBottomUp(Visitor visitor);

  /**
   * generate default toString with no tab for printing.
   */
  public String toString() {
    // An empty indent prints the root flush left; each child level adds two spaces.
    return toString("");
  }

  /**
   * generate toString with the specified number of tabs for printing.
   */
  public abstract String toString(String tab);
}
