/*
 * Holds one distinct int constant for each token kind, numbered one after another from 0 to 19,
 * and nothing else.
 */
package com.belvalin.wsscclib.simplereport.expr;

public class Symbols {


	    public static final int EOF = 0;
	
	    public static final int error = 1;
	
	    public static final int SEMI = 2;
	
	    public static final int PLUS = 3;
	
	    public static final int MINUS = 4;
	
	    public static final int TIMES = 5;
	
	    public static final int DIVIDE = 6;
	
	    public static final int MOD = 7;
	
	    public static final int UMINUS = 8;
	
	    public static final int LPAREN = 9;
	
	    public static final int RPAREN = 10;
	
	    public static final int LT = 11;
	    
	    public static final int GT = 12;
	
	    public static final int LTEQ = 13;
	    
	    public static final int GTEQ = 14;
	    
	    public static final int EQEQ = 15;
	    
	    public static final int NOTEQ = 16;
	
	    public static final int EQ = 17;
	
	    public static final int POS = 18;
	
	    public static final int NUMBER = 19;
	
    /**
     * The class keeps no state, so this constructor has no work to do; the constants are read
     * statically.
     */
    public Symbols() {
    }
}
