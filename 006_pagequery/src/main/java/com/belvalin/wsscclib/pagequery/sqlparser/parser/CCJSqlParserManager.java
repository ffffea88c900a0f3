/*
 * Turns SQL text into a Select tree. parse drains the reader into a string, and a private one-shot
 * Parser lexes that string on demand while recursive methods descend from statement to condition
 * to operand. The lexer holds one look-ahead token: grammar methods test it with is or accept,
 * consume it with next, and fail with an exception that names the offset and the full text.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.parser;

import com.belvalin.wsscclib.pagequery.sqlparser.exception.SqlParserException;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.JdbcParameter;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values.DoubleValue;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values.LongValue;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values.NullValue;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values.StringValue;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.InverseExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.Parenthesis;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.conditional.AndExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.conditional.OrExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.Between;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.EqualsTo;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.ExpressionList;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.GreaterThan;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.GreaterThanEquals;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.InExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.IsNullExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.LessThan;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.LessThanEquals;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.LikeExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.NotEqualsTo;
import com.belvalin.wsscclib.pagequery.sqlparser.schema.Column;
import com.belvalin.wsscclib.pagequery.sqlparser.schema.Table;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.Statement;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.AllColumns;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.PlainSelect;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.Select;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.SelectExpressionItem;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Parses SELECT items FROM tables [WHERE condition] by recursive descent. Items are * or operands;
 * conditions combine with AND, OR, NOT and parentheses: comparisons (= <> != > >= < <=), [NOT] IN
 * (list), [NOT] LIKE [ESCAPE], IS [NOT] NULL and [NOT] BETWEEN of operands: column paths (a.b.c),
 * string and number literals, NULL and ?. Anything else throws SqlParserException.
 */
public class CCJSqlParserManager implements JSqlParser {

	/**
	 * Reads in 1024-character chunks until read returns no positive count; an IOException becomes
	 * a SqlParserException carrying only the exception's text.
	 */
	public Statement parse(Reader statementReader) {
		StringBuffer sql = new StringBuffer();
		char[] chars = new char[1024];
		try {
			for (int n; (n = statementReader.read(chars)) > 0;) {
				sql.append(chars, 0, n);
			}
		} catch (IOException e) {
			throw new SqlParserException(e.toString());
		}
		return new Parser(sql.toString()).parseSelect();
	}

	private static class Parser {
		/**
		 * Words that never count as names; the check ignores case, so a column or alias spelled
		 * like a keyword, such as "in", is refused.
		 */
		private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList("SELECT", "FROM", "WHERE",
				"AND", "OR", "NOT", "IN", "LIKE", "ESCAPE", "IS", "NULL", "BETWEEN", "AS"));
		/**
		 * These are checked before single characters, so ">=" lexes as one token and not as ">"
		 * followed by "=".
		 */
		private static final Set<String> OPERATORS = new HashSet<String>(Arrays.asList("<>", "!=", ">=", "<="));

		private final String sql;
		private int start;
		private int end;
		// the current token, null at the end; its kind: w(ord), n(umber), s(tring), o(perator)
		private String token;
		private char kind;

		Parser(String sql) {
			this.sql = sql;
			next();
		}

		/**
		 * Skips whitespace, then classifies the token by its first character; end is preset one
		 * past start, so single-character operators need no further step.
		 */
		private void next() {
			start = end;
			while (start < sql.length() && Character.isWhitespace(sql.charAt(start))) {
				start++;
			}
			end = start + 1;
			if (start >= sql.length()) {
				token = null;
				return;
			}
			char c = sql.charAt(start);
			if (Character.isJavaIdentifierStart(c)) {
				kind = 'w';
				while (end < sql.length() && Character.isJavaIdentifierPart(sql.charAt(end))) {
					end++;
				}
			} else if (Character.isDigit(c)) {
				kind = 'n';
				end = digits(end);
				// A fraction is taken only when a digit follows the dot: 3.25 is one number, while
				// 3.x gives 3, then the operator ".", then x.
				if (sql.startsWith(".", end) && end + 1 < sql.length() && Character.isDigit(sql.charAt(end + 1))) {
					end = digits(end + 1);
				}
			} else if (c == '\'') {
				kind = 's';
				// Stops at the closing quote but steps over doubled quotes: 'it''s' is one
				// 7-character token, quotes included, and is kept as written.
				while (end < sql.length() && (sql.charAt(end) != '\'' || sql.startsWith("''", end))) {
					end += sql.startsWith("''", end) ? 2 : 1;
				}
				// The post-increment moves end past the closing quote; if the scan had already
				// reached the end of the text, no quote closed the string.
				if (end++ >= sql.length()) {
					throw error("Unterminated string");
				}
			} else if (end < sql.length() && OPERATORS.contains(sql.substring(start, end + 1))) {
				kind = 'o';
				end++;
			} else if ("=<>(),.*?".indexOf(c) >= 0) {
				kind = 'o';
			} else {
				throw error("Unexpected character");
			}
			token = sql.substring(start, end);
		}

		private int digits(int index) {
			while (index < sql.length() && Character.isDigit(sql.charAt(index))) {
				index++;
			}
			return index;
		}

		private SqlParserException error(String message) {
			return new SqlParserException(message + " at position " + start + " in: " + sql);
		}

		/**
		 * String literals never match, so a quoted 'AND' stays data; the comparison ignores case,
		 * so select matches SELECT.
		 */
		private boolean is(String text) {
			return token != null && kind != 's' && token.equalsIgnoreCase(text);
		}

		private boolean accept(String text) {
			if (is(text)) {
				next();
				return true;
			}
			return false;
		}

		private void expect(String text) {
			if (!accept(text)) {
				throw error("Expected " + text);
			}
		}

		private boolean isIdentifier() {
			return token != null && kind == 'w' && !KEYWORDS.contains(token.toUpperCase());
		}

		private String identifier() {
			if (!isIdentifier()) {
				throw error("Expected a name");
			}
			String name = token;
			next();
			return name;
		}

		/**
		 * The clause order is fixed: SELECT items, FROM tables, an optional WHERE, then end of
		 * input, so any other clause such as ORDER BY ends in an Unexpected error. A FROM entry is
		 * [schema.]name [alias] without AS, and any non-keyword word after a table becomes its
		 * alias.
		 */
		Select parseSelect() {
			PlainSelect select = new PlainSelect();
			List<Object> items = new ArrayList<Object>();
			expect("SELECT");
			do {
				if (accept("*")) {
					items.add(new AllColumns());
				} else {
					Expression expression = operand();
					// An alias needs an explicit AS; in SELECT a b FROM t, the word b is left
					// unread and expect("FROM") then fails on it.
					items.add(new SelectExpressionItem(expression, accept("AS") ? identifier() : null));
				}
			} while (accept(","));
			select.setSelectItems(items);
			expect("FROM");
			select.setFromItems(new ArrayList<Object>());
			do {
				String schema = null;
				String name = identifier();
				if (accept(".")) {
					schema = name;
					name = identifier();
				}
				select.addFromItem(new Table(schema, name, isIdentifier() ? identifier() : null));
			} while (accept(","));
			if (accept("WHERE")) {
				select.setWhere(condition());
			}
			if (token != null) {
				throw error("Unexpected " + token);
			}
			return new Select(select);
		}

		private Expression condition() {
			Expression left = conjunction();
			while (accept("OR")) {
				left = new OrExpression(left, conjunction());
			}
			return left;
		}

		private Expression conjunction() {
			Expression left = negation();
			while (accept("AND")) {
				left = new AndExpression(left, negation());
			}
			return left;
		}

		/**
		 * Each leading NOT wraps the rest recursively, so NOT NOT a gives two nested
		 * InverseExpression nodes.
		 */
		private Expression negation() {
			return accept("NOT") ? new InverseExpression(negation()) : predicate();
		}

		/**
		 * Reads one operand and at most one test after it; with no operator, the operand itself is
		 * returned, so a bare column or ? counts as a condition. A NOT at this point must
		 * introduce IN, LIKE or BETWEEN, and it is read first so that its flag reaches the node
		 * that is built.
		 */
		private Expression predicate() {
			Expression left = operand();
			boolean not = accept("NOT");
			if (accept("IN")) {
				List<Expression> list = new ArrayList<Expression>();
				expect("(");
				do {
					list.add(operand());
				} while (accept(","));
				expect(")");
				return new InExpression(left, new ExpressionList(list), not);
			} else if (accept("LIKE")) {
				Expression right = operand();
				String escape = null;
				if (accept("ESCAPE")) {
					// The escape must be a string literal; its quotes are stripped and doubled
					// quotes collapsed, so '''' yields a single quote.
					if (kind != 's') {
						throw error("Expected a string");
					}
					escape = StringUtils.replace(token.substring(1, token.length() - 1), "''", "'");
					next();
				}
				return new LikeExpression(left, right, not, escape);
			} else if (accept("BETWEEN")) {
				Expression from = operand();
				// This AND belongs to the range, and operand reads no AND outside parentheses, so
				// x BETWEEN 1 AND 5 AND y = 2 gives And(Between, EqualsTo).
				expect("AND");
				return new Between(left, from, operand(), not);
			} else if (not) {
				throw error("Expected IN, LIKE or BETWEEN");
			} else if (accept("IS")) {
				not = accept("NOT");
				expect("NULL");
				return new IsNullExpression(left, not);
			}
			if (accept("=")) {
				return new EqualsTo(left, operand());
			} else if (accept("<>") || accept("!=")) {
				return new NotEqualsTo(left, operand());
			} else if (accept(">")) {
				return new GreaterThan(left, operand());
			} else if (accept(">=")) {
				return new GreaterThanEquals(left, operand());
			} else if (accept("<")) {
				return new LessThan(left, operand());
			} else if (accept("<=")) {
				return new LessThanEquals(left, operand());
			}
			return left;
		}

		/**
		 * ?, NULL and "(" are consumed by accept and return at once; literals are read from the
		 * current token and share the next call at the end; anything else must be a name.
		 */
		private Expression operand() {
			Expression operand;
			if (accept("?")) {
				return JdbcParameter.PARAMETER;
			} else if (accept("NULL")) {
				return NullValue.NULL;
			} else if (accept("(")) {
				operand = new Parenthesis(condition());
				expect(")");
				return operand;
			} else if (token != null && kind == 's') {
				operand = new StringValue(token, true);
			} else if (token != null && kind == 'n') {
				try {
					// Integers that fit a long become LongValue; decimals like 3.5, and integers
					// past the long range such as 99999999999999999999, fall back to DoubleValue.
					operand = new LongValue(Long.parseLong(token));
				} catch (NumberFormatException e) {
					operand = new DoubleValue(Double.parseDouble(token));
				}
			} else {
				// A word without a dot is an unqualified column; otherwise the first part becomes
				// the table qualifier and the rest the path, so i.owner.id gives qualifier i and
				// path owner.id.
				String qualifier = identifier();
				if (!accept(".")) {
					return new Column(null, qualifier);
				}
				String path = identifier();
				while (accept(".")) {
					path += "." + identifier();
				}
				return new Column(new Table(null, qualifier, null), path);
			}
			next();
			return operand;
		}
	}
}
