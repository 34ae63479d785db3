/*
 * Maps PrepaidCard objects to and from rows of the prepaid_card table for the shared database
 * adapter base class. Reading goes through fillObjectFromCursor, which the generate and convert
 * methods call on a fresh card. Writing goes through generateContentValuesFromObject. The table
 * schema and its upgrade step come from getCreateTableSqlStatement and onSpecificDatabaseUpgrade.
 */
package com.jaldavik.smob.android.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.model.IDBEntity;
import com.jaldavik.smob.android.model.PrepaidCard;

import java.util.Currency;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

/**
 * Database adapter for prepaid cards.
 */
public class PrepaidCardDbAdapter extends DefaultStarMoneyDbAdapter {

	@Override
	public String[] getAllColumns() {
		return PrepaidCard.COLUMNS;
	}

    @Override
    public PrepaidCard generateObjectFromCursor(final Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        PrepaidCard prepaidCard = new PrepaidCard();
        this.fillObjectFromCursor(prepaidCard, cursor);
        return prepaidCard;
    }

    @Override
    public void fillObjectFromCursor(final IDBEntity idbEntity, final Cursor cursor) {

    	if (cursor == null) {
    		return;
    	}

    	PrepaidCard preCard = idbEntity == null ? new PrepaidCard() : (PrepaidCard) idbEntity;

    	// Columns are looked up by name on the cursor's current row, so the cursor must already be
    	// positioned on a row that includes these columns.
    	preCard.setId(cursor.getInt(cursor.getColumnIndex(StringTable.get(12037))));
    	preCard.setDescription(cursor.getString(cursor.getColumnIndex("description")));
    	preCard.setPurchaserAcountId(cursor.getInt(cursor
                .getColumnIndex("purchaseracountid")));
    	preCard.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobilenumber")));
    	preCard.setMobileProviderId(cursor.getInt(cursor.getColumnIndex("mobileproviderid")));
    	preCard.setAmount(cursor.getInt(cursor.getColumnIndex("amount")));
    	// Currency.getInstance needs a valid ISO 4217 code and throws IllegalArgumentException
    	// otherwise; the code read here is the one generateContentValuesFromObject stored.
    	preCard.setCurrency(Currency.getInstance(cursor.getString(cursor.getColumnIndex("currency"))));
    }

	@Override
	public IDBEntity convertObjectFromCursor(Cursor cursor) throws SFSQLiteException {
		PrepaidCard prepaid = null;

		if (cursor != null) {

			prepaid = new PrepaidCard();
			fillObjectFromCursor(prepaid, cursor);
		}
		return prepaid;
	}

	/**
	 * The _id column is left out so that the autoincrement primary key assigns it on insert. The
	 * currency is stored as its code string, which fillObjectFromCursor turns back into a
	 * Currency.
	 */
	@Override
	public ContentValues generateContentValuesFromObject(final IDBEntity idbEntity) {

		if (idbEntity == null) {
			return null;
		}

		PrepaidCard prepaidCard = (PrepaidCard) idbEntity;

		ContentValues values = new ContentValues();

		values.put("description", prepaidCard.getDescription());
		values.put("purchaseracountid",
                prepaidCard.getPurchaserAcountId());
		values.put("mobilenumber", prepaidCard.getMobileNumber());
		values.put("mobileproviderid",
                prepaidCard.getMobileProviderId());
		values.put("amount", prepaidCard.getAmount());
		values.put("currency", prepaidCard.getCurrency()
                .getCurrencyCode());

		return values;
	}

	@Override
	public String getCreateTableSqlStatement() {

		String query = "create table prepaid_card("
				+ "_id"
				+ " integer primary key autoincrement, "
				+ "description" + " text not null, "
				+ "purchaseracountid" + " integer not null, "
				+ "mobilenumber" + " text not null, "
				+ "mobileproviderid" + " integer not null, "
				+ "amount" + " integer not null, "
				+ "currency" + " text not null);";
		return query;
	}

	@Override
	public String getTableName() {
		return "prepaid_card";
	}

	@Override
	public void onSpecificDatabaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) throws SFSQLiteException {
		// Databases at version 2 or older get the create step: upgrading from 2 to 4 runs it,
		// while upgrading from 3 to 4 does not.
		if (oldVersion <= 2) {
			this.onDatabaseCreate(db);
		}
	}
}
