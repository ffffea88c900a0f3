/*
 * Integer operator codes stored in an Expr's op field. Codes 0 to 5 are arithmetic and codes 10 to
 * 16 are comparisons, so the two groups never overlap.
 */
package com.belvalin.wsscclib.simplereport.expr.node;

public interface Operator {
  public static final int PLUS   = 0;	//+
  public static final int MINUS  = 1;	
  public static final int TIMES  = 2;	//*
  public static final int DIVIDE = 3;   ///
  public static final int MOD    = 4;	//%

  public static final int NEGATE = 5;

  public static final int EQ     = 10;
  public static final int LT     = 11;	//<
  public static final int GT     = 12; 	//>
  public static final int LTEQ   = 13; 	//<=
  public static final int GTEQ   = 14;
  public static final int EQEQ   = 15;
  public static final int NOTEQ   = 16;
}
