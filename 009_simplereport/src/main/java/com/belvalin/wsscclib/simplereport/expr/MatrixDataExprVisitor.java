/*
 * Evaluates a parsed formula list against a MatrixData. Each formula either assigns a computed row
 * or column back into the matrix or checks a condition, and every failing cell of a check becomes
 * an UnBalanceResult. visit(ExprList) drives the walk: for each BinaryExpr it sets the rowExpr and
 * balanceExpr flags, then accept dispatches to the visit overloads, which store a Double[][] on
 * every node. Operators combine values cell by cell through the Op constants after narrow folds
 * multi-line values into one line by addition. The flags and result list are instance state, so
 * one visitor handles one list at a time.
 */
package com.belvalin.wsscclib.simplereport.expr;

import com.belvalin.framework.core5.util.ArrayUtils;
import com.belvalin.wsscclib.simplereport.MatrixData;
import com.belvalin.wsscclib.simplereport.expr.node.BinaryExpr;
import com.belvalin.wsscclib.simplereport.expr.node.ExprList;
import com.belvalin.wsscclib.simplereport.expr.node.IntConstant;
import com.belvalin.wsscclib.simplereport.expr.node.Operator;
import com.belvalin.wsscclib.simplereport.expr.node.PosVariable;
import com.belvalin.wsscclib.simplereport.expr.node.UnaryExpr;
import com.belvalin.wsscclib.simplereport.expr.node.VisitorAdaptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

import org.apache.commons.lang.StringUtils;

public class MatrixDataExprVisitor extends VisitorAdaptor {
    private MatrixData matrixData;

    /**
     * Whether the current formula addresses rows rather than columns; read by getValues, putValues
     * and visit(IntConstant).
     */
    private boolean rowExpr;

    /**
     * True when the current formula's operator is not assignment, so its result is checked, not
     * stored.
     */
    private boolean balanceExpr;

    /**
     * Cleared at the start of each visit(ExprList); getUnBalanceResults returns this same list,
     * not a copy.
     */
    private final ArrayList unBalanceResults = new ArrayList();

    /**
     * Raw formula texts, indexed in step with the parsed list.
     */
    String[] expressions;
    /**
     * Optional mask grid indexed [row][column]; left null by the two-argument constructor.
     */
    String[][] matrixMasks ;
    public MatrixDataExprVisitor(MatrixData matrixdata,String[] expression) {
        matrixData = matrixdata;
        expressions = expression;
    }

    public MatrixDataExprVisitor(MatrixData matrixdata,String[] expression,String[][] matrixMasks) {
        matrixData = matrixdata;
        expressions = expression;
        this.matrixMasks = matrixMasks;
    }
    
    public boolean isMask(int row,int column){
    	// With no mask grid nothing is masked; otherwise the indices must lie inside the grid.
    	return ArrayUtils.isEmpty(matrixMasks)?false:StringUtils.isNotEmpty(matrixMasks[row][column]);
    }

    public boolean isBalanceExpr() {
        return balanceExpr;
    }

    public MatrixData getMatrixData() {
        return matrixData;
    }

    public boolean isRowExpr() {
        return rowExpr;
    }

    protected void setBalanceExpr(boolean b) {
        balanceExpr = b;
    }

    protected void setMatrixData(MatrixData matrixdata) {
        matrixData = matrixdata;
    }

    protected void setRowExpr(boolean b) {
        rowExpr = b;
    }

    public ArrayList getUnBalanceResults() {
        return unBalanceResults;
    }

    private Double[][] getValues(int index) {
        // Index is 0-based; callers subtract 1 from the 1-based PosVariable index.
        return isRowExpr() ? matrixData.getRowInDouble(index) : matrixData.getColumnInDouble(index);
    }

    private void putValues(int index, Double[][] values) {
        if (isRowExpr()) {
            matrixData.setRow(index, values);
        } else {
            // Columns take only the first line, which is the single line expand produces.
            matrixData.setColumn(index, values[0]);
        }
    }

    /**
     * Each element must be a BinaryExpr with a PosVariable left side, or the casts throw; index
     * counts formulas so expressions[index] is the matching text.
     */
    public void visit(ExprList exprList) {
        unBalanceResults.clear();
        Enumeration exprEnum = exprList.elements();
        int index = 0;
        while (exprEnum.hasMoreElements()) {
            BinaryExpr expr = (BinaryExpr) exprEnum.nextElement();
            // op 10 is an assignment; every other operator is a balance check
            setBalanceExpr(expr.getOp() != Operator.EQ);
            PosVariable posVariable = (PosVariable) expr.getLhs();
            setRowExpr(posVariable.getName().startsWith(""));
            // Evaluates the whole tree, leaving a result on every node.
            expr.accept(this);
            if (isBalanceExpr()) {
                for (int i = 0; i < expr.getEvalResult().length; i++) {
                		for (int j = 0; j < expr.getEvalResult()[i].length; j++) {
	                    // Comparisons yield 1 or 0, so a value below 0.5 is a failed check; for
	                    // example, EQEQ on 3 and 4 gives 0 and is reported, while null cells are
	                    // skipped.
	                    if (expr.getEvalResult()[i][j] != null && expr.getEvalResult()[i][j].intValue() < 0.5) {
	                        UnBalanceResult ubr = new UnBalanceResult();
	                        ubr.row = isRowExpr();
	                        // j is the position within the evaluated line: the column for row
	                        // formulas and the row for column formulas.
	                        ubr.index= j;
	                        ubr.expression = expressions[index];
	                        if(ubr.row){
	                        	 if(isMask(posVariable.getIndex() - 1, j)){
	                        		 continue;
	                        	 }
	                        	 // Both sides are folded to one line so j picks the summed value;
	                        	 // a missing value is reported as 0.
	                        	 Double[] leftValues = narrow(expr.getLhs().getEvalResult());
	                        	 Double[] rightValues = narrow(expr.getRhs().getEvalResult());
	                             ubr.leftValue = leftValues[j] == null?0:leftValues[j].doubleValue();
	                             ubr.rightValue = rightValues[j] == null?0:rightValues[j].doubleValue();
	                        }else{
	                        	 // For column formulas the position j is mapped through
	                        	 // locateLogicRow before the mask lookup.
	                        	 if(isMask(matrixData.locateLogicRow(j), posVariable.getIndex() - 1)){
	                        		 continue;
	                        	 }
	                        	 ubr.leftValue = expr.getLhs().getEvalResult()[i][j] == null?0:expr.getLhs().getEvalResult()[i][j].doubleValue();
		                         ubr.rightValue = expr.getRhs().getEvalResult()[i][j] == null?0:expr.getRhs().getEvalResult()[i][j].doubleValue();
	                        }
	                        unBalanceResults.add(ubr);
	                    }
                		}
                }
            } else {
                // The result replaces the target row or column, so later formulas in the same list
                // read the new values.
                putValues(posVariable.getIndex()-1, expr.getEvalResult());
            }
            index++;
        }
    }

    public void visit(IntConstant intConstant) {
    	// The constant fills one line as long as a row (column count) or a column (real row
    	// count), so 5 in a row formula over 3 columns gives {{5,5,5}}.
    	Double[][] dvalues = isRowExpr() ? new Double[1][matrixData.getColumnSize()] : new Double[1][matrixData.getRealRowSize()];
        Arrays.fill(dvalues[0], new Double(intConstant.getValue()));
        intConstant.setEvalResult(dvalues);
    }

    public void visit(PosVariable posVariable) {
        posVariable.setEvalResult(getValues(posVariable.getIndex()-1));
    }

    private Double[][] operate(Double[][] lhs, Double[][] rhs, Op op) {
    	// Both sides are folded to one line, combined, and wrapped again, so every operator result
    	// has exactly one line.
    	return expand(operate(narrow(lhs),narrow(rhs),op));
    }
    
    private Double[] operate(Double[] lhs,Double[] rhs,Op op){
    	// The length follows lhs, so rhs must be at least as long; a null rhs passes null as each
    	// right operand.
    	Double[] result = new Double[lhs.length];
    	if(rhs!=null){
            for (int i = 0; i < result.length; i++)
                result[i] = op.execute(lhs[i],rhs[i]);
    	}else{
            for (int i = 0; i < result.length; i++)
                result[i] = op.execute(lhs[i],null);
    	}
        return result;
    }

    public void visit(BinaryExpr binaryExpr) {
        // Children are evaluated first so their results are ready here.
        binaryExpr.childrenAccept(this);
        Double[][] lhs = binaryExpr.getLhs().getEvalResult();
        Double[][] rhs = binaryExpr.getRhs().getEvalResult();
        Double[][] result = null;
        switch (binaryExpr.getOp()) {
        case Operator.PLUS:
        	result = operate(lhs, rhs, PLUS);
            break;
        case Operator.MINUS:
        	result= operate(lhs, rhs, MINUS);
            break;
        case Operator.TIMES:
        	result= operate(lhs, rhs, TIMES);
            break;
        case Operator.DIVIDE:
        	result= operate(lhs, rhs, DIVIDE);
            break;
        case Operator.MOD:
        	result= operate(lhs, rhs, MOD);
            break;
        case Operator.EQ:
        	result= operate(lhs, rhs, EQ);
            break;
        case Operator.LT:
        	result= operate(lhs, rhs, LT);
            break;
        case Operator.GT:
        	result= operate(lhs, rhs, GT);
            break;
        case Operator.LTEQ:
        	result= operate(lhs, rhs, LTEQ);
            break;
        case Operator.GTEQ:
        	result= operate(lhs, rhs, GTEQ);
            break;
        case Operator.EQEQ:
        	result= operate(lhs, rhs, EQEQ);
            break;
        case Operator.NOTEQ:
        	result= operate(lhs, rhs, NOTEQ);
            break;
        default:
            // An operator code outside the listed cases ends evaluation with an Error, not an
            // exception.
            throw new Error(binaryExpr.getOp() + " is not a valid operation");
        }
        binaryExpr.setEvalResult(result);
    }

    public void visit(UnaryExpr unaryExpr) {
        unaryExpr.childrenAccept(this);
        // Negation reuses operate with no right side; null cells stay null.
        unaryExpr.setEvalResult(expand(operate(narrow(unaryExpr.getLhs().getEvalResult()), (Double[])null, NEGATE)));
    }

    private interface Op {
        public Double execute(Double l, Double r);
    }

    /**
     * Sums all lines cell by cell, so {{1,null},{2,null}} gives {3,null}. Needs at least one line,
     * and a single line is returned as is, not copied.
     */
    public Double[] narrow(Double[][] values) {
    	Double[] result = values[0];
    	for (int i = 1; i < values.length; i++) {
    		result= operate(result, values[i], PLUS);
		}
    	return result;
    }
    
    public Double[][] expand(Double[] values) {
    	// Wraps the values as the only line of a new one-line array.
    	Double[][] result= new Double[1][values.length];
    	ArrayUtils.deepCopy(result[0], values);
    	return result;
    }

    private static double getDoubleValue(Double value) {
    	// A missing value counts as 0 in arithmetic and comparisons.
    	return value==null?0d:value.doubleValue();
    }
    
    private static final Op PLUS = new Op() {
        public Double execute(Double l, Double r) {
        	// Null only when both sides are missing; one missing side acts as 0, so 5 minus null
        	// gives 5.
        	if(l==null && r == null) return null;
            return new Double(getDoubleValue(l) + getDoubleValue(r));
        }
    };

    private static final Op MINUS = new Op() {
        public Double execute(Double l, Double r) {
        	if(l==null && r == null) return null;
            return new Double(getDoubleValue(l) - getDoubleValue(r));
        }
    };

    private static final Op TIMES = new Op() {
        public Double execute(Double l, Double r) {
        	// A missing side makes the product missing.
        	if(l==null|| r == null) return null;
            return new Double(getDoubleValue(l) * getDoubleValue(r));
        }
    };

    private static final Op DIVIDE = new Op() {
        public Double execute(Double l, Double r) {
        	// A missing side or a divisor within 1e-6 of zero gives null instead of an infinite or
        	// NaN result.
        	if(l==null|| r == null || Math.abs(r.doubleValue()) < 0.000001 )return null;
            return new Double(getDoubleValue(l) / getDoubleValue(r));
        }
    };

    private static final Op MOD = new Op() {
        public Double execute(Double l, Double r) {
        	// Same guard as DIVIDE for the divisor.
        	if(l==null|| r == null || Math.abs(r.doubleValue()) < 0.000001 )return null;
            return new Double(getDoubleValue(l) % getDoubleValue(r));
        }
    };

    private static final Op EQ = new Op() {
        public Double execute(Double l, Double r) {
            // Yields the right-hand value unchanged, which becomes the assigned result.
            return l = r;
        }
    };

    private static final Op EQEQ = new Op() {
        public Double execute(Double l, Double r) {
            // Equal within 1e-6, so 0.1+0.2 and 0.3 compare equal (1).
            return Math.abs(getDoubleValue(l) - getDoubleValue(r)) < 0.000001 ? new Double(1) : new Double(0);
        }
    };

    private static final Op LT = new Op() {
        public Double execute(Double l, Double r) {
            return getDoubleValue(l) < getDoubleValue(r) ? new Double(1) : new Double(0);
        }
    };

    private static final Op LTEQ = new Op() {
        public Double execute(Double l, Double r) {
            return getDoubleValue(l) <= getDoubleValue(r) ? new Double(1) : new Double(0);
        }
    };

    private static final Op GT = new Op() {
        public Double execute(Double l, Double r) {
            return getDoubleValue(l) > getDoubleValue(r) ? new Double(1) : new Double(0);
        }
    };

    private static final Op GTEQ = new Op() {
        public Double execute(Double l, Double r) {
            return getDoubleValue(l) >= getDoubleValue(r) ? new Double(1) : new Double(0);
        }
    };

    /**
     * Compares exactly, unlike EQEQ, so 0.1+0.2 against 0.3 gives 1.
     */
    private static final Op NOTEQ = new Op() {
        public Double execute(Double l, Double r) {
            return getDoubleValue(l) != getDoubleValue(r) ? new Double(1) : new Double(0);
        }
    };

    private static final Op NEGATE = new Op() {
        public Double execute(Double l, Double r) {
        	// The right operand is ignored; only the left value is negated.
        	if(l==null) return null;
            return new Double(-l.doubleValue());
        }
    };
}
