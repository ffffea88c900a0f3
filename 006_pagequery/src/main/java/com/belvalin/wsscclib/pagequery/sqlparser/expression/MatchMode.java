/*
 * Builds LIKE patterns by adding % around the value: "ab" gives "ab%" for START and "%ab%" for
 * ANYWHERE. A % or _ already in the value passes through unchanged.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression;

/**
 * How a LIKE value is turned into a pattern.
 */
public enum MatchMode {
	EXACT {
		public String toMatchString(String value) {
			return value;
		}
	},
	START {
		public String toMatchString(String value) {
			return value + "%";
		}
	},
	END {
		public String toMatchString(String value) {
			return "%" + value;
		}
	},
	ANYWHERE {
		public String toMatchString(String value) {
			return "%" + value + "%";
		}
	};

	public abstract String toMatchString(String value);
}
