/*
 * Parses semicolon-terminated formula text into an ExprList with TreeBuildParser, which reads the
 * string's bytes through a Lexer. It then runs that list on a MatrixData through
 * MatrixDataExprVisitor. The visitor matches the parsed formulas with the split raw strings by
 * position, so both must come out in the same order.
 */
package com.belvalin.wsscclib.simplereport.expr;

import com.belvalin.wsscclib.simplereport.MatrixData;
import com.belvalin.wsscclib.simplereport.expr.node.ExprList;

import java.io.ByteArrayInputStream;
import java.util.Collection;

import org.apache.commons.lang.StringUtils;

public class ExprUtils {
    /**
     * True only when parsing finishes without any exception; the parse result is discarded.
     */
    public static boolean checkExpression(String expression){
        TreeBuildParser parser = new TreeBuildParser(new Lexer(new ByteArrayInputStream(
                expression.getBytes())));
        try {
            parser.parse();
        } catch (Exception ex) {
            return false;
        }
        return true;
    }
    
    
    public static ExprList buildExpressions(String expressions){
    	// Null or empty input gives an empty list, and a final ';' is added when missing so the
    	// last formula is terminated.
    	if(StringUtils.isEmpty(expressions)) return new ExprList();
    	if(!expressions.endsWith(";"))
    		expressions = expressions + ";";
    	TreeBuildParser parser = new TreeBuildParser(new Lexer(new ByteArrayInputStream(
                expressions.getBytes())));
    	try {
			return (ExprList) parser.parse().value;
		} catch (Exception ex) {
			// A failed parse gives null rather than an exception, so callers must check for null.
			return null;
		}
    }
    
    public static ExprList buildExpressions(String[] expressions){
    	if(expressions==null || expressions.length==0) return new ExprList();
    	StringBuffer buff= new StringBuffer();
    	// Null or empty entries are skipped and a ';' is added where missing, so {"x", null, "y;"}
    	// becomes "x;y;".
    	for (int i = 0; i < expressions.length; i++) {
			if(StringUtils.isNotEmpty(expressions[i])){
				buff.append(expressions[i]);
				if (!expressions[i].endsWith(";")) {
					buff.append(";");
				}	
			}
		}
    	return buildExpressions( buff.toString());
    }
    
    /**
     * The formulas one by one, as the parser reads them: entries split on ';', empty ones dropped.
     */
    private static String[] splitExpressions(String[] expressions){
    	// Joining then splitting on ';' drops empty pieces and stripping trims spaces, so {"a;b",
    	// " c "} becomes {"a","b","c"}.
    	return StringUtils.stripAll(StringUtils.split(StringUtils.join(expressions, ';'), ';'));
    }

    /**
     * Runs the formulas in order on matrixdata, changing it in place for assignments, and returns
     * the failed checks as UnBalanceResult objects.
     */
    public static Collection executeExpression(MatrixData matrixdata,String[] exprs){
    	MatrixDataExprVisitor visitor = new MatrixDataExprVisitor(matrixdata, splitExpressions(exprs));
    	visitor.visit(buildExpressions(exprs));
    	return visitor.getUnBalanceResults();
    }
    
    public static Collection executeExpression(MatrixData matrixdata,String[] exprs,String[][] matrixMasks){
    	   	
    	// Same as above, but failed cells whose mask entry is non-empty are left out of the
    	// results.
    	MatrixDataExprVisitor visitor = new MatrixDataExprVisitor(matrixdata, splitExpressions(exprs),matrixMasks);
    	visitor.visit(buildExpressions(exprs));
    	return visitor.getUnBalanceResults();
    }
}
