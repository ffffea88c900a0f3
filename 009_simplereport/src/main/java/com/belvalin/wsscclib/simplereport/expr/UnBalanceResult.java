/*
 * Records one failed check: row or column formula, 0-based index, formula text and both side
 * values; toString prints the index plus one and formats each value with at most four decimals.
 */
package com.belvalin.wsscclib.simplereport.expr;

import java.text.DecimalFormat;

public class UnBalanceResult{
	
	public boolean row;
	public int index;
	public String expression;
    public double leftValue;
    public double rightValue;
    
	public String toString() {
		StringBuffer result = new StringBuffer("");
		result.append(index+1).append(row?"":"").append("").append(expression).append("").append(new DecimalFormat( "#.####" ).format(leftValue)).append("").append(new DecimalFormat( "#.####" ).format(rightValue));
		return result.toString();
	}
}
