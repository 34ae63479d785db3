package com.jaldavik.mobile.android.base.data;

/**
 * A table column: its index in a full-row query and its name.
 */
public class ColumnProperty {

	public final int ordinal;
	public final String columnName;

	public ColumnProperty(int ordinal, String columnName) {
		this.ordinal = ordinal;
		this.columnName = columnName;
	}
}
