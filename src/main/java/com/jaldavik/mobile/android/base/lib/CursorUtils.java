package com.jaldavik.mobile.android.base.lib;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Reusable converter utils for database access.
 * 
 * How to use the converters:
 * 
 * <b>Proposal</b>if you need to request a single column of one single row you could just do:
 * <pre class="code"><code class="java">
 * &nbsp;   String value = cursorToString(cursor, null);
 * </code></pre>
 * <p>
 * 
 * if you have to handle multiple columns/rows and you want to generate some kind
 * of list from that data set you will have to provide a proper custom converter and use
 * {@link #cursorToList(Cursor, CursorConverter)} to generate that list.
 * <pre class="code"><code class="java">
 * &nbsp;   public List&lt;String&gt; getDemoData(Context context) {
 * &nbsp;   	// open stored data from database
 * &nbsp;   	SFSQLiteDatabase db = DataSource.getInstance(context).getDb();
 * &nbsp;   	
 * &nbsp;   	// select some values project just a single column (at the moment)
 * &nbsp;   	final String[] dbProjection = {Columns.COL_KEY};
 * &nbsp;   	String dbSelection = COL_TYPE + " = " + "'DemoDataType'";
 * &nbsp;   	String[] dbSelectionArgs = null;
 * &nbsp;   	
 * &nbsp;   	Cursor cur = db.query(TABLE_NAME_ACCSYS, dbProjection, dbSelection, dbSelectionArgs, null, null, null);
 * &nbsp;   	
 * &nbsp;   	try {
 * &nbsp;   		return cursorToList(cur, new CursorConverter&lt;String&gt;() {
 * &nbsp;   			&#064;Override
 * &nbsp;   			public String read(Cursor c) {
 * &nbsp;   				return c.getString(0);
 * &nbsp;   			}
 * &nbsp;   		});
 * &nbsp;   	} finally {
 * &nbsp;   		cur.close();
 * &nbsp;   	}
 * &nbsp;   }
 * 
 * </code></pre>
 * 
 *
 */

public class CursorUtils {

	/**
	 * Reads column 0 of the current row, so queries used with it must project the wanted value
	 * first.
	 */
	private static final CursorConverter<String> 	CVT_TO_STR = new CursorConverter<String>() {
															         @Override
															         public String read(Cursor cursor) {
															                 return cursor.getString(0);
															         }
															};
	
	/**
	 * Reads column 0 as an int, boxed to Integer for the generic converter.
	 */
	private static final CursorConverter<Integer> 	CVT_TO_INT = new CursorConverter<Integer>() {
																 @Override
																 public Integer read(Cursor cursor) {
												                         return cursor.getInt(0);
												                 }
																};
	
	/**
	 * Reads data from a given cursor by iterating through all rows and pushes them into targetList.
	 * 
	 * @param cursor source cursor to iterate through
	 * @param targetList destination list to add values
	 * @param valueConverter converter to convert Cursor to given binding type
	 * @return the provided list instance
	 */
	public static <T> List<T> cursorToList(Cursor cursor, List<T> targetList, CursorConverter<T> valueConverter) {
		// Always restarts at the first row, whatever the prior position. On an empty cursor
		// moveToFirst leaves it after the last row, so the loop never runs and the list comes back
		// unchanged. The cursor is not closed here.
		cursor.moveToFirst();
	    while (cursor.isAfterLast() == false) 
	    {
	       // Existing contents of targetList are kept, and rows are appended after them.
	       targetList.add(valueConverter.read(cursor));
	       cursor.moveToNext();
	    }
	    return targetList;
	}
	
	/**
	 * Convenience getter to fill a new list.
	 * 
	 * @see #cursorToList(Cursor, List, CursorConverter) for details
	 */
	public static <T> List<T> cursorToList(Cursor cursor, CursorConverter<T> valueConverter) {
		// A fresh ArrayList on every call, which the caller owns and may modify.
		return cursorToList(cursor, new ArrayList<T>(), valueConverter);
	}

	/**
	 * Allows to read a single value column from the given cursor.
	 * 
	 * @param cursor source cursor from given datagererator query
	 * @param valueConveter converter to convert Cursor to given binding type
	 * @param defaultValue default, if cursor provides no data
	 * @return the value read from the first row, or defaultValue
	 */
	public static <T> T cursorToSingle(Cursor cursor, CursorConverter<T> valueConveter, T defaultValue) {
		// Only the first row is read and further rows are ignored; an empty cursor yields
		// defaultValue.
		cursor.moveToFirst();
		if (cursor.isAfterLast() == false) {
			return valueConveter.read(cursor);
		}
		return defaultValue;
	}
	
	/**
	 * Convenience accessor to convert cursor to the given integer value.
	 * 
	 * @see #cursorToSingle(Cursor, CursorConverter, Object) for details.
	 */
	public static int cursorToInt(Cursor cursor, int defaultValue) {
		// defaultValue is boxed for the generic call and the Integer result is unboxed again;
		// CVT_TO_INT never returns null.
		return cursorToSingle(cursor, CVT_TO_INT, defaultValue);
	}
	
	/**
	 * Convenience accessor to convert cursor to the given String value.
	 * 
	 * @see #cursorToSingle(Cursor, CursorConverter, Object) for details.
	 */
	public static String cursorToString(Cursor cursor, String defaultValue) {
		return cursorToSingle(cursor, CVT_TO_STR, defaultValue);
	}
	
	/**
	 * Convenience accessor to convert cursor to the given String value.
	 * Returns null as default value if cursor should provide no data.
	 * 
	 * @see #cursorToString(Cursor, String)
	 */
	public static String cursorToString(Cursor cursor) {
		// Null is returned for an empty cursor, so callers must null-check.
		return cursorToString(cursor, null);
	}
}
