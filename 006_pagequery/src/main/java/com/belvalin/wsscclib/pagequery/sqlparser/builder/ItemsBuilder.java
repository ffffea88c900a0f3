/*
 * Holds an ordered list of query parts, with an item type fixed at construction that subclasses
 * can check against.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.builder;

import java.util.ArrayList;
import java.util.List;

public class ItemsBuilder {
	private List itemList = new ArrayList();
	private Class itemType;
	private String assertMessage;

	public ItemsBuilder(Class itemType) {
		this.itemType = itemType;
		// The message is built once and names the expected class.
		this.assertMessage = ("参数必须是" + itemType.getName() + "类型!");
	}

	protected void assertItemType(Object item) {
		if (!this.itemType.isInstance(item))
			throw new IllegalArgumentException(this.assertMessage);
	}

	public ItemsBuilder addItem(Object item) {
		this.itemList.add(item);
		return this;
	}

	/**
	 * Returns the live list; MultyEntityBuilder adds to and clears such lists directly.
	 */
	public List getItemList() {
		return this.itemList;
	}
}
