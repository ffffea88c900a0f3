/*
 * Expression node with one operand (lhs) and an int operator code. The constructor points a
 * non-null operand back to this node as its parent, but setLhs does not, so a replaced operand
 * keeps whatever parent it had. Top-down traversal visits this node before the operand; bottom-up
 * visits the operand first.
 */
package com.belvalin.wsscclib.simplereport.expr.node;

public class UnaryExpr extends Expr {
  private Expr lhs;
  private int op;

  public UnaryExpr(Expr lhs, int op) {
    this.lhs = lhs;
    if (lhs != null)
      lhs.setParent(this);
    this.op = op;
  }

  public Expr getLhs() { return this.lhs; }
  public void setLhs(Expr lhs) { this.lhs = lhs; }

  public int getOp() { return this.op; }
  public void setOp(int op) { this.op = op; }

  public void accept(Visitor visitor) {
    visitor.visit(this);
  }

  public void childrenAccept(Visitor visitor) {
    if (lhs != null) lhs.accept(visitor);
  }

  public void traverseTopDown(Visitor visitor) {
    accept(visitor);
    if (lhs != null) lhs.traverseTopDown(visitor);
  }

  public void traverseBottomUp(Visitor visitor) {
    if (lhs != null) lhs.traverseBottomUp(visitor);
    accept(visitor);
  }

  /**
   * Prints the operand two spaces deeper, or "null" at that depth if it is absent, then the raw op
   * number. For example, an op of 5 prints as 5.
   */
  public String toString(String tab) {
    StringBuffer buffer = new StringBuffer();
    buffer.append(tab);
    buffer.append("UnaryExpr(\n");
    if (lhs != null) {
      buffer.append(lhs.toString("  " + tab));
    } else
	    buffer.append(tab + "  null");
    buffer.append("\n");
    buffer.append("  " + tab + op);
    buffer.append("\n");
    buffer.append(tab);
    buffer.append(") [UnaryExpr]");
    return buffer.toString();
  }
}
