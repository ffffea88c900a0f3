package com.belvalin.wsscclib.simplereport.expr.node;

/**
 * A row or column of the matrix, named by a letter and a 1-based number, e.g. H3.
 */
public class PosVariable extends Expr {
  private String name;

  public PosVariable(String name) {
    this.name = name;
  }

  public String getName() { return this.name; }

  /**
   * The 1-based number after the letter: H12 gives 12.
   */
  public int getIndex() {
    return Integer.parseInt(name.substring(1));
  }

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
    return tab + "PosVariable(" + name + ")";
  }
}
