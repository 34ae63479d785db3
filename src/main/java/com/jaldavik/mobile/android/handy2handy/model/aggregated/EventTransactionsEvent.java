/*
 * Holds one aggregated event row, read column by column from a database cursor in a fixed order.
 * The own-transaction columns are read only when this user has a transaction in the event.
 */
package com.jaldavik.mobile.android.handy2handy.model.aggregated;

import android.database.Cursor;

import com.jaldavik.mobile.android.handy2handy.model.STATUS;

public class EventTransactionsEvent
{
	public final String id;
	public final String groupId;
	public final String name;
	public final String initiatorId;
	public final byte[] imgBytes;
	public final int numberOfUnregistered;
	public final String ownTransactionId;
	public final STATUS ownTransactionStatus;
	public final long ownTransactionAmount;

	/**
	 * Columns are read by position, so the query's column order must match these reads exactly.
	 * When the own transaction id is null, the status and amount columns are not read and default
	 * to null and 0.
	 */
	public EventTransactionsEvent(Cursor cursor)
	{
		int col = 0;
		this.id = cursor.getString(col++);
		this.groupId = cursor.getString(col++);
		this.name = cursor.getString(col++);
		this.initiatorId = cursor.getString(col++);
		this.imgBytes = cursor.getBlob(col++);
		this.numberOfUnregistered = cursor.getInt(col++);

		this.ownTransactionId = cursor.getString(col++);
		if(this.ownTransactionId != null)
		{
			this.ownTransactionStatus = STATUS.fromString(cursor.getString(col++));
			this.ownTransactionAmount = cursor.getLong(col++);
		}
		else
		{
			this.ownTransactionStatus = null;
			this.ownTransactionAmount = 0;
		}
	}
}
