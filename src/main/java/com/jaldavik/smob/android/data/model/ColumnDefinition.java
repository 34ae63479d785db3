/*
 * Describes a table column by name, attribute text and ordinal; add appends it to a list and
 * returns it for chaining.
 */
package com.jaldavik.smob.android.data.model;

import java.util.List;

public class ColumnDefinition {
	public String columnName;
	public String columnAttributes;
	public int ordinal;

	public ColumnDefinition(String columnName, String columnAttributes) {
		this.columnName = columnName;
		this.columnAttributes = columnAttributes;
	}

	public ColumnDefinition add(List<ColumnDefinition> list) {
		list.add(this);
		return this;
	}
}
