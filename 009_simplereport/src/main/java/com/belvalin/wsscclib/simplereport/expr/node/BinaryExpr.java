/*
 * Node for a binary formula: the constructor makes itself the parent of each non-null operand.
 * traverseTopDown visits this node, then the whole lhs subtree, then rhs; traverseBottomUp visits
 * lhs, then rhs, then this node; childrenAccept visits only the two direct operands and not their
 * subtrees.
 */
package com.belvalin.wsscclib.simplereport.expr.node;

/**
 * Two operands and an operator code of Operator: arithmetic 0-4, assignment and comparisons 10-16.
 */
public class BinaryExpr extends Expr {
  private Expr lhs;
  private int op;
  private Expr rhs;

  public BinaryExpr(Expr lhs, int op, Expr rhs) {
    this.lhs = lhs;
    if (lhs != null)
      lhs.setParent(this);
    this.op = op;
    this.rhs = rhs;
    if (rhs != null)
      rhs.setParent(this);
  }

  public Expr getLhs() { return this.lhs; }
  /**
   * Unlike the constructor, this does not change the new operand's parent link.
   */
  public void setLhs(Expr lhs) { this.lhs = lhs; }

  public int getOp() { return this.op; }
  public void setOp(int op) { this.op = op; }

  public Expr getRhs() { return this.rhs; }
  /**
   * The new operand keeps whatever parent it had.
   */
  public void setRhs(Expr rhs) { this.rhs = rhs; }

  public void accept(Visitor visitor) {
    visitor.visit(this);
  }

  public void childrenAccept(Visitor visitor) {
    if (lhs != null) lhs.accept(visitor);
    if (rhs != null) rhs.accept(visitor);
  }

  public void traverseTopDown(Visitor visitor) {
    accept(visitor);
    if (lhs != null) lhs.traverseTopDown(visitor);
    if (rhs != null) rhs.traverseTopDown(visitor);
  }

  public void traverseBottomUp(Visitor visitor) {
    if (lhs != null) lhs.traverseBottomUp(visitor);
    if (rhs != null) rhs.traverseBottomUp(visitor);
    accept(visitor);
  }

  /**
   * Each level indents two more spaces, the operator prints as its raw code, such as 10 for an
   * assignment, and a missing operand prints as null.
   */
  public String toString(String tab) {
    StringBuffer buffer = new StringBuffer();
    buffer.append(tab);
    buffer.append("BinaryExpr(\n");
    buffer.append(lhs != null ? lhs.toString("  " + tab) : tab + "  null");
    buffer.append("\n");
    buffer.append("  " + tab + op);
    buffer.append("\n");
    buffer.append(rhs != null ? rhs.toString("  " + tab) : tab + "  null");
    buffer.append("\n");
    buffer.append(tab);
    buffer.append(") [BinaryExpr]");
    return buffer.toString();
  }
}
