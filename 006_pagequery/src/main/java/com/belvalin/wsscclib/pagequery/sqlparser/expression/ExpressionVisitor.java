/*
 * Double-dispatch callbacks for walking an expression tree: each node's accept calls the visit
 * overload that matches the type it passes, so a visitor handles each node kind in its own method.
 * Overloads are fixed at compile time. Addition, Division and Multiplication therefore all arrive
 * at the BinaryExpression method, which can tell them apart by getStringExpression. Every
 * LiteralValue subclass also shares one method and renders through toString. No accept method
 * descends into children, so an implementation recurses itself by calling accept on operands and
 * inner expressions.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.Function;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.JdbcParameter;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values.LiteralValue;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values.NamedParameterList;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values.ParameterValue;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.InverseExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.Parenthesis;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.Between;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.ExistsExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.ExpressionList;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.InExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.IsNullExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.LikeExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.schema.Column;

public interface ExpressionVisitor {
	void visit(Column column);

	void visit(Function function);

	/**
	 * JdbcParameter is one shared instance, so this call carries no data about which occurrence it
	 * is.
	 */
	void visit(JdbcParameter jdbcParameter);

	/**
	 * ParameterValue and NamedParameterList carry values to bind, not text to write into the
	 * statement.
	 */
	void visit(ParameterValue parameterValue);

	void visit(NamedParameterList namedParameterList);

	void visit(ExpressionList expressionList);

	void visit(LiteralValue literalValue);

	void visit(BinaryExpression binaryExpression);

	void visit(LikeExpression likeExpression);

	void visit(Parenthesis parenthesis);

	void visit(InverseExpression inverseExpression);

	void visit(Between between);

	void visit(IsNullExpression isNullExpression);

	void visit(ExistsExpression existsExpression);

	void visit(InExpression inExpression);
}
