/*
 * Ordered container for the top-level expressions of one parse; append sets each non-null
 * expression's parent to this list and returns the list itself, which lets the reduce action chain
 * additions. Null entries are stored but every traversal skips them.
 */
package com.belvalin.wsscclib.simplereport.expr.node;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The formulas of one parse, in their order.
 */
public class ExprList implements SyntaxNode {
  private final Vector<Expr> items = new Vector<Expr>();

  private SyntaxNode parent = null;
  public SyntaxNode getParent() { return parent; }
  public void setParent(SyntaxNode parent) { this.parent = parent; }

  /**
   * Starts empty; the parser only uses the one-expression constructor.
   */
  public ExprList() {
  }

  public ExprList(Expr expr) {
    append(expr);
  }

  public ExprList append(Expr expr) {
    if (expr != null)
      expr.setParent(this);
    items.addElement(expr);
    return this;
  }

  /**
   * Gives the entries in insertion order, nulls included.
   */
  public Enumeration elements() {
    return items.elements();
  }

  public void accept(Visitor visitor) {
    visitor.visit(this);
  }

  public void childrenAccept(Visitor visitor) {
    for (Expr expr : items)
      if (expr != null) expr.accept(visitor);
  }

  public void traverseTopDown(Visitor visitor) {
    accept(visitor);
    for (Expr expr : items)
      if (expr != null) expr.traverseTopDown(visitor);
  }

  public void traverseBottomUp(Visitor visitor) {
    for (Expr expr : items)
      if (expr != null) expr.traverseBottomUp(visitor);
    accept(visitor);
  }
}
