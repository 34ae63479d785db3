package com.jaldavik.smob.android.h2h.persistence;

import android.database.Cursor;

import java.util.Arrays;
import java.util.List;

/**
 * convenient class which extracts column values from a cursor, some times the
 * first columns of the result have to do not with the local table, these
 * columns should be omitted so from the starting position we compute the rest
 * <p>
 * <b>Pre condition</b>: the cursor contains at least the columns of the local
 * element after the starting index
 *
 */
public class CursorColumnExtractor {

	/** the extraction cursor */
	private final Cursor cursor;

	/** name of the columns in the local table as present in the cursor */
	private final String[] cursorRangeNames;

	/**
	 * static columns for the local table * use that from
	 * {@link H2HContactTable#COLUMNS} for the local table
	 */
	private final List<String> columns;

	/** the given starting position, given along with the cursor */
	private final int startingPosition;

	/**
	 * 
	 * @param startingPosition
	 *            the starting <i>valid</i> position from which the rest of
	 *            columns should be picked, should be the beginning of the local
	 *            table
	 * @param columns
	 *            the static names of the local table as defined in ...DbAdapter
	 * @param cursor
	 *            the cursor to extract from
	 * 
	 * 
	 */
	public CursorColumnExtractor(int startingPosition, List<String> columns, Cursor cursor) {
		this.startingPosition = startingPosition;
		this.columns = columns;
		this.cursor = cursor;

		// Only the slice from startingPosition up to startingPosition + columns.size() is kept.
		// For example, a start of 14 with the 14 static contact columns keeps cursor names 14 to
		// 27, and names before the start belong to another table.
		final String[] globalCursorNames = cursor.getColumnNames();

		// the catch is that we know the number of the columns from the table we
		// belong to
		this.cursorRangeNames = Arrays.copyOfRange(globalCursorNames, startingPosition, columns.size() + startingPosition);
	}

	/**
	 * looks for a column and returns its index or -1 if not present
	 * 
	 * @param name
	 *            the name of the column
	 * @return the index; -1 if not found
	 */
	public int indexOf(String name) {
		// start from the position in the static list; hopefully we find it at
		// the right place
		int i = Math.max(columns.indexOf(name), 0);

		// if not found at the right place in the cursor, wrap around trying to
		// find it
		for (int j = 0; j < this.cursorRangeNames.length; j++, i++) {
			// Probing starts at the name's slot in the static list and wraps modulo the slice
			// length. Every slot is checked once, even when the cursor orders the columns
			// differently.
			final int index = i % this.cursorRangeNames.length;
			final String temp = this.cursorRangeNames[index];
			if (temp.equals(name)) {
				// The slice index is shifted back to an absolute cursor index. For example, slot 2
				// with a start of 14 gives 16.
				return index + this.startingPosition; // hide the first columns as
														// they belong to another
														// table
			}
		}

		// Also reached when the name appears only outside the slice.
		return -1;
	}

	public String getString(String name) {
		return cursor.getString(indexOf(name));
	}

	public long getLong(String name) {
		return cursor.getLong(indexOf(name));
	}

	public int getInt(String name) {
		return cursor.getInt(indexOf(name));
	}

	public byte[] getBlob(String name) {
		return cursor.getBlob(indexOf(name));
	}
}
