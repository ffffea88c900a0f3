package com.belvalin.wsscclib.pagequery.sqlparser.statement.select;

import java.util.List;

/**
 * Marks a select as DISTINCT. The items are those of the distinct entities, which are also in the
 * select list; the flag asks for DISTINCT ON, which HQL lacks, so only plain DISTINCT is written.
 */
public class Distinct {
	private List onSelectItems;
	private boolean useOn;

	public Distinct(List onSelectItems, boolean useOn) {
		this.onSelectItems = onSelectItems;
		this.useOn = useOn;
	}
}
