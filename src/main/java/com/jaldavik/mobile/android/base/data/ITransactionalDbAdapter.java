package com.jaldavik.mobile.android.base.data;

/**
 * This interface is used by all DbAdapters who support transactions
 *
 */
public interface ITransactionalDbAdapter
{

	/**
	 * Method names match the transaction methods of SQLiteDatabase.
	 */
	void beginTransaction();
	void endTransaction();
	void setTransactionSuccessful();
}
