package com.belvalin.wsscclib.simplereport.expr.node;

public interface SyntaxNode {

  /**
   * have the node use a visitor object to visit itself.
   */
  public void accept(Visitor visitor);

  /**
   * have the node use a visitor object to all of its children.
   */
  public void childrenAccept(Visitor visitor);

  /**
   * have ths node use a visitor object to go top-down.
   */
  public void traverseTopDown(Visitor visitor);

  /**
   * have ths node use a visitor object to go bottom-up.
   */
  public void traverseBottomUp(Visitor visitor);

  /**
   * Null unless set. UnaryExpr sets it on its operand in its constructor.
   */
  public SyntaxNode getParent();

  public void setParent(SyntaxNode parent);
}
