/*
 * Renders expression trees as HQL by double dispatch: each node's accept calls back the matching
 * visit, which writes its own tokens and recurses into its children through this same visitor.
 * Besides the buffer, its state is the optional list and a counter, so a second rendering with the
 * same instance continues the numbering.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.visitors;

import com.belvalin.framework.core.bo.hibernate.HqlParameter;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.BinaryExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.ExpressionVisitor;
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

import java.util.List;

/**
 * Writes expressions as HQL into the buffer. With a parameter list, a parameter value becomes a
 * numbered parameter "?n" and an HqlParameter named n, a named parameter list "(:name)" and an
 * HqlParameter of that name, both appended in the order they are written. Without a list, values
 * are written as "?" and lists as "(:name)".
 */
public class HibernateExpressionVisitor implements ExpressionVisitor {
	private StringBuffer buffer;
	/**
	 * Null turns collection off; values are then written without numbers.
	 */
	private List<HqlParameter> parameters;
	/**
	 * Count of numbered values so far, pre-incremented so the first is 1; it advances only while
	 * collecting.
	 */
	private int position;

	public HibernateExpressionVisitor(StringBuffer buffer) {
		this(buffer, null);
	}

	public HibernateExpressionVisitor(StringBuffer buffer, List<HqlParameter> parameters) {
		this.buffer = buffer;
		this.parameters = parameters;
	}

	/**
	 * Writes the qualified dotted name, so alias i with path owner.id gives i.owner.id.
	 */
	public void visit(Column column) {
		buffer.append(column.getName("."));
	}

	/**
	 * Writes the name, then (*) for an all-columns call, () when there are no parameters, or else
	 * lets the parameters write themselves.
	 */
	public void visit(Function function) {
		buffer.append(function.getName());
		if (function.isAllColumns()) {
			buffer.append("(*)");
		} else if (function.getParameters() == null) {
			buffer.append("()");
		} else {
			function.getParameters().accept(this);
		}
	}

	public void visit(JdbcParameter jdbcParameter) {
		buffer.append("?");
	}

	public void visit(ParameterValue parameterValue) {
		// Hibernate refuses a bare ? after a named parameter, so bound values are numbered (?1,
		// ?2...) and bound by their number.
		buffer.append("?");
		if (parameters != null) {
			// For example, the third bound value writes ?3 and adds a parameter named "3" holding
			// that value, so list order matches text order.
			String name = String.valueOf(++position);
			buffer.append(name);
			parameters.add(new HqlParameter(name, parameterValue.getValue()));
		}
	}

	/**
	 * Named lists are bound under their own name and do not advance the numbering.
	 */
	public void visit(NamedParameterList namedParameterList) {
		buffer.append("(:").append(namedParameterList.getName()).append(")");
		if (parameters != null) {
			parameters.add(new HqlParameter(namedParameterList.getName(), namedParameterList.getValues()));
		}
	}

	public void visit(ExpressionList expressionList) {
		buffer.append("(");
		for (int i = 0; i < expressionList.getExpressions().size(); i++) {
			if (i > 0) {
				buffer.append(", ");
			}
			((Expression) expressionList.getExpressions().get(i)).accept(this);
		}
		buffer.append(")");
	}

	/**
	 * Appends the value's toString, so its text form comes from the value class.
	 */
	public void visit(LiteralValue literalValue) {
		buffer.append(literalValue);
	}

	/**
	 * Writes left, the operator padded by single spaces, then right, adding no parentheses;
	 * grouping survives only through Parenthesis nodes, as in a = ?1 AND b <> ?2.
	 */
	public void visit(BinaryExpression binaryExpression) {
		binaryExpression.getLeftExpression().accept(this);
		buffer.append(" ").append(binaryExpression.getStringExpression()).append(" ");
		binaryExpression.getRightExpression().accept(this);
	}

	/**
	 * Reuses the binary layout, whose operator already carries NOT, then appends the stored escape
	 * between single quotes, as in name LIKE ?1 ESCAPE '!'.
	 */
	public void visit(LikeExpression likeExpression) {
		visit((BinaryExpression) likeExpression);
		if (likeExpression.getEscape() != null) {
			buffer.append(" ESCAPE '").append(likeExpression.getEscape()).append("'");
		}
	}

	public void visit(Parenthesis parenthesis) {
		buffer.append("(");
		parenthesis.getExpression().accept(this);
		buffer.append(")");
	}

	/**
	 * NOT is a plain prefix; an operand in parentheses keeps them through its Parenthesis node, as
	 * in NOT (a = ?1 OR b = ?2).
	 */
	public void visit(InverseExpression inverseExpression) {
		buffer.append("NOT ");
		inverseExpression.getExpression().accept(this);
	}

	public void visit(Between between) {
		between.getLeftExpression().accept(this);
		buffer.append(between.isNot() ? " NOT BETWEEN " : " BETWEEN ");
		between.getBetweenExpressionStart().accept(this);
		buffer.append(" AND ");
		between.getBetweenExpressionEnd().accept(this);
	}

	public void visit(IsNullExpression isNullExpression) {
		isNullExpression.getExpression().accept(this);
		buffer.append(isNullExpression.isNot() ? " IS NOT NULL" : " IS NULL");
	}

	public void visit(ExistsExpression existsExpression) {
		buffer.append(existsExpression.isNot() ? "NOT EXISTS " : "EXISTS ");
		existsExpression.getExpression().accept(this);
	}

	/**
	 * The items list writes its own parentheses, so only the keyword and spacing are added here.
	 */
	public void visit(InExpression inExpression) {
		inExpression.getLeftExpression().accept(this);
		buffer.append(inExpression.isNot() ? " NOT IN " : " IN ");
		inExpression.getItemsList().accept(this);
	}
}
