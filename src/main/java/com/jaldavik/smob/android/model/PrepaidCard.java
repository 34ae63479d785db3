/*
 * Represents one row of the prepaid_card table, which is described by the constants TABLE_NAME,
 * COLUMNS and CREATE_TABLE_SQL_STATEMENT, together with the row's field values. The row key is the
 * column "_id", reported through getColumnId and held in id. The value constructors reject
 * purchaser account or mobile provider ids below 1, and the id constructor also rejects ids below
 * 1. The no-argument constructor and all the setters store values without any checks.
 */
package com.jaldavik.smob.android.model;

import java.io.Serializable;
import java.util.Currency;

import app.strings.StringTable;

public class PrepaidCard implements Serializable, IDBEntity
{
	public static final String TABLE_NAME = "prepaid_card";

	public static final String COLUMN_DESCRIPTION = "description";
	public static final String COLUMN_PURCHASER_ACCOUNT_ID = "purchaseracountid";
	public static final String COLUMN_MOBILE_NUMBER = "mobilenumber";
	public static final String COLUMN_MOBILE_PROVIDER_ID = "mobileproviderid";
	public static final String COLUMN_AMOUNT = "amount";
	public static final String COLUMN_CURRENCY = "currency";
	/**
	 * The first entry comes from the string table, and the remaining entries are the named data
	 * columns in table order.
	 */
	public static final String[] COLUMNS = {
			StringTable.a(8421), 
			COLUMN_DESCRIPTION,
			COLUMN_PURCHASER_ACCOUNT_ID,
			COLUMN_MOBILE_NUMBER,
			COLUMN_MOBILE_PROVIDER_ID,
			COLUMN_AMOUNT,
			COLUMN_CURRENCY };

	/**
	 * Each data column is declared not null, and _id is an autoincrementing integer primary key.
	 */
	public static final String CREATE_TABLE_SQL_STATEMENT =
		"create table " + TABLE_NAME +
		"(" + "_id" + " integer primary key autoincrement, " +
			COLUMN_DESCRIPTION + " text not null, " + 
			COLUMN_PURCHASER_ACCOUNT_ID + " integer not null, " +
			COLUMN_MOBILE_NUMBER + " text not null, " +
			COLUMN_MOBILE_PROVIDER_ID + " integer not null, " + 
			COLUMN_AMOUNT + " integer not null, " + 
			COLUMN_CURRENCY + " text not null);";
	
	
	private long id;
	private String description;
	private long purchaserAcountId;
	private String mobileNumber;
	private long mobileProviderId;
	/**
	 * This field is an int while the amount column is declared integer; nothing in this class
	 * converts or scales the amount.
	 */
	private int amount;
	private Currency currency;
	
	public PrepaidCard()
	{
	}
	
	public PrepaidCard(String description, long purchaserAcountId, String mobileNumber,
	        long mobileProviderId, int amount, Currency currency)
	{
		// Ids below 1, including 0 and negative values, throw IllegalArgumentException.
		// description, mobileNumber and currency are stored as given.
		if (purchaserAcountId < 1)
		{
			throw new IllegalArgumentException("purchaserAcountId should not be null");
		}
		if (mobileProviderId < 1)
		{
			throw new IllegalArgumentException("mobileProviderId should not be null");
		}
		this.description = description;
		this.purchaserAcountId = purchaserAcountId;
		this.mobileNumber = mobileNumber;
		this.mobileProviderId = mobileProviderId;
		this.amount = amount;
		this.currency = currency;
	}
	
	public PrepaidCard(long id, String description, long purchaserAcountId, String mobileNumber,
	        long mobileProviderId, int amount, Currency currency)
	{
        // The delegating call has to come first, so an invalid purchaser or provider id is
        // reported before an invalid row id.
        this(description, purchaserAcountId, mobileNumber, mobileProviderId, amount, currency);
		if (id < 1)
		{
			throw new IllegalArgumentException("id should not be null");
		}
		this.id = id;
	}
	
	@Override
	public long getId()
	{
		return id;
	}
	
	@Override
	public void setId(long id)
	{
		this.id = id;
	}
	
	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public long getPurchaserAcountId()
	{
		return purchaserAcountId;
	}

	public void setPurchaserAcountId(long purchaserAcountId)
	{
		this.purchaserAcountId = purchaserAcountId;
	}

	public String getMobileNumber()
	{
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber)
	{
		this.mobileNumber = mobileNumber;
	}

	/**
	 * The stored long is returned boxed as a Long.
	 */
	public Long getMobileProviderId()
	{
		return mobileProviderId;
	}

	public void setMobileProviderId(int mobileProviderId)
	{
		this.mobileProviderId = mobileProviderId;
	}

	public int getAmount()
	{
		return amount;
	}

	public void setAmount(int amount)
	{
		this.amount = amount;
	}
	
	public Currency getCurrency()
	{
		return currency;
	}

	public void setCurrency(Currency currency)
	{
		this.currency = currency;
	}

	@Override
	public String getColumnId()
	{
		return "_id";
	}
}
