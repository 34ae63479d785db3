/*
 * Checked exception that wraps an SQLite or other exception as its cause, with an optional
 * HinweisCode.
 */
package com.jaldavik.mobile.android.base.data;

import com.jaldavik.mobile.android.base.lib.HinweisCode;

public class SFSQLiteException extends Exception
{

	private HinweisCode reason;

	public SFSQLiteException(final android.database.sqlite.SQLiteException e)
	{
		super(e);
	}

	public SFSQLiteException(final android.database.sqlite.SQLiteException e,
			final HinweisCode code)
	{
		super(e);
		this.reason = code;
	}

	public SFSQLiteException(final Exception e)
	{
		super(e);
	}

	public SFSQLiteException(final Exception e, final HinweisCode code)
	{
		super(e);
		this.reason = code;
	}

	public HinweisCode getHinweisCode()
	{
		// When no code was given to the constructor, HinweisCode.UNBEKANNT is reported instead of
		// null.
		if (this.reason == null)
		{
			return HinweisCode.UNBEKANNT;
		}
		else
		{
			return this.reason;
		}
	}
}
