/*
 * Leaf node for a literal; the Integer is unboxed at construction, so passing null throws
 * NullPointerException there. Having no children, both traversals just visit the node itself.
 */
package com.belvalin.wsscclib.simplereport.expr.node;

/**
 * An integer literal of a formula.
 */
public class IntConstant extends Expr {
  private int value;

  public IntConstant(Integer value) {
    this.value = value.intValue();
  }

  public int getValue() { return this.value; }

  public void accept(Visitor visitor) {
    visitor.visit(this);
  }

  public void childrenAccept(Visitor visitor) {
  }

  public void traverseTopDown(Visitor visitor) {
    accept(visitor);
  }

  public void traverseBottomUp(Visitor visitor) {
    accept(visitor);
  }

  public String toString(String tab) {
    return tab + "IntConstant(" + value + ")";
  }
}
