/*
 * Holds one transaction row for an event listing, read positionally from a database cursor, and
 * decides whether that transaction counts as finished.
 */
package com.jaldavik.mobile.android.handy2handy.model.aggregated;

import android.database.Cursor;
import android.text.TextUtils;

import com.jaldavik.mobile.android.handy2handy.model.STATUS;

import app.strings.StringTable;

public class EventTransactionsTransaction
{
	public final String txId;
	public final String initiatorId;
	public final String contactId;
	public final String contactPhoneHash;
	public final String contactPhoneNumber;
	public final String contactGoogleLookupKey;
	public final String contactName;
	public final STATUS status;
	public final String lastMessage;
	public final long amount;
	public final boolean hasUnread;

	/**
	 * Columns are read by position in the order shown. A null contact name is replaced with a
	 * string-table text. Any positive unread count sets hasUnread.
	 */
	public EventTransactionsTransaction(Cursor cursor)
	{
		int col = 0;
		this.txId = cursor.getString(col++);
		this.initiatorId = cursor.getString(col++);
		this.contactId = cursor.getString(col++);
		this.contactPhoneHash = cursor.getString(col++);
		this.contactPhoneNumber = cursor.getString(col++);
		this.contactGoogleLookupKey = cursor.getString(col++);

		String contactName = cursor.getString(col++);
		if(contactName == null)
		{
			contactName = StringTable.get(3921);
		}
		this.contactName = contactName;
		this.lastMessage = cursor.getString(col++);
		this.status = STATUS.fromString(cursor.getString(col++));
		this.amount = cursor.getLong(col++);
		this.hasUnread = cursor.getInt(col++) > 0;
	}

	/**
	 * A transaction is final when its status is final, or when it is still REQUESTED with no
	 * contact id; for example, REQUESTED with an empty contact id counts as final.
	 */
	public boolean isFinal()
	{
		return this.status.isFinal() || (STATUS.REQUESTED.equals(this.status) && TextUtils.isEmpty(this.contactId));
	}
}
