/*
 * Turns a filter value and a match mode into an HQL operator and parameter: EXACT yields " = ?"
 * with the value unchanged, and the other modes yield " like ?" with % added, so START turns ABC
 * into ABC%.
 */
package com.belvalin.wsscclib.exceltemplate.reprint.query;

public enum FilterMatchMode {
	EXACT {
		@Override
		public String toMatchString(String value) {
			return value;
		}

		@Override
		public String getSqlOperator() {
			return " = ";
		}
	},

	START {
		@Override
		public String toMatchString(String value) {
			return value + "%";
		}
	},

	END {
		@Override
		public String toMatchString(String value) {
			return "%" + value;
		}
	},

	ANYWHERE {
		@Override
		public String toMatchString(String value) {
			return "%" + value + "%";
		}
	};

	public abstract String toMatchString(String value);

	public String getSqlOperator() {
		return " like ";
	}

	/**
	 * @return the sql operator followed by a ? placeholder.
	 */
	public String getSqlOperatorWithPlacehoder() {
		return getSqlOperator() + "?";
	}
}
