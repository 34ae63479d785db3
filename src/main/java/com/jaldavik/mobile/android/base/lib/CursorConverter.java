package com.jaldavik.mobile.android.base.lib;

import android.database.Cursor;

/**
 * Interface to provide custom {@link Cursor} to T conversion.
 * 
 *
 * @param <T> converter target class
 */

public abstract interface CursorConverter<T> {
	/**
	 * Reads the current row only and must not move the cursor, because cursorToList advances it
	 * after each read.
	 */
	public abstract T read(Cursor c);
}
