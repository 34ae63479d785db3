/*
 * Stores per-account status records in one SQLCipher table and reads them back as
 * BankAccountStatus objects. Writes go through insert. It looks a record up by six identifying
 * columns (blz, account number, currency, account type, sub account type, status), then either
 * updates that row or inserts a new one; both paths build their values with getValues. The select
 * methods project all columns in COLUMNS order and hand each row to
 * getBankAccountStatusFromCursor, which reads by position, so COLUMNS and the Properties ordinals
 * must stay aligned. onCreate and onUpgrade build and migrate the table, and setShown marks a
 * matched record as displayed.
 */
package com.jaldavik.smob.android.accountassistant;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.ColumnProperty;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.accountassistant.DefaultAccountStatusDbAdapter.AccountStatus;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

public class AccountStatusTable {

	public static final String TABLE_NAME = "_accountstatus";
	
	private static final String TAG = LogUtils.getLogTag(AccountStatusTable.class);

	
    /**
     * Column definitions are appended to a prefix taken from the string table and closed with
     * ");". onCreate and the upgrade path for versions 1 to 12 both execute this text. Adding a
     * column here also needs a Properties entry, a COLUMNS slot and a getValues line.
     */
    private static final String DATABASE_CREATE = StringTable.get(17675)
    + Properties.COLUMN_ID.columnName + " integer primary key autoincrement, "
    + Properties.COLUMN_BLZ.columnName + " text, "
    + Properties.COLUMN_ACCOUT_NUMBER.columnName + " text, "
    + Properties.COLUMN_ACCOUNT_TYPE.columnName + " integer, "
    + Properties.COLUMN_SUB_ACCOUNT_TYPE.columnName + " text, "
    + Properties.COLUMN_CURRENCY.columnName + " integer, "
    + Properties.COLUMN_ALREADY_SHOWN.columnName + " boolean, "
    + Properties.COLUMN_STATUS.columnName + " text, "
    + Properties.COLUMN_LOGINNAME.columnName + " text, "
    + Properties.COLUMN_KUNDEN_ID.columnName + " text, "
    + Properties.COLUMN_ACCOUNT_NAME.columnName + " text, "
    + Properties.COLUMN_IBAN.columnName + " text, "
    + Properties.COLUMN_OWNER.columnName + " text"
    + ");";
    
	/**
	 * Projection used by every select. Its order must equal the Properties ordinals 0 to 12,
	 * because getBankAccountStatusFromCursor reads cursor columns by those positions, not by name.
	 */
	private static final String[] COLUMNS = new String[] { 
		Properties.COLUMN_ID.columnName,
		Properties.COLUMN_BLZ.columnName,
		Properties.COLUMN_ACCOUT_NUMBER.columnName, 
		Properties.COLUMN_ACCOUNT_TYPE.columnName,
		Properties.COLUMN_SUB_ACCOUNT_TYPE.columnName,
		Properties.COLUMN_CURRENCY.columnName,
		Properties.COLUMN_ALREADY_SHOWN.columnName,
		Properties.COLUMN_STATUS.columnName,
		Properties.COLUMN_LOGINNAME.columnName,
		Properties.COLUMN_KUNDEN_ID.columnName,
		Properties.COLUMN_ACCOUNT_NAME.columnName,
		Properties.COLUMN_IBAN.columnName,
		Properties.COLUMN_OWNER.columnName
	};
	

	/**
	 * Each entry pairs a cursor position (ordinal) with a column name, and each ordinal is that
	 * column's index in COLUMNS.
	 */
	public static class Properties {

		public static final ColumnProperty COLUMN_ID = new ColumnProperty(0, StringTable.get(3317));

		public static final ColumnProperty COLUMN_BLZ = new ColumnProperty(1, "blz");

		public static final ColumnProperty COLUMN_ACCOUT_NUMBER = new ColumnProperty(2, "account_number");
		
		public static final ColumnProperty COLUMN_ACCOUNT_TYPE = new ColumnProperty(3, "account_type");
		
		public static final ColumnProperty COLUMN_SUB_ACCOUNT_TYPE = new ColumnProperty(4, "sub_account_type");

		public static final ColumnProperty COLUMN_CURRENCY = new ColumnProperty(5, "currency");

		public static final ColumnProperty COLUMN_ALREADY_SHOWN = new ColumnProperty(6, "already_shown");

		public static final ColumnProperty COLUMN_STATUS = new ColumnProperty(7, "status");
		
		public static final ColumnProperty COLUMN_LOGINNAME = new ColumnProperty(8, "login_name");
		
		public static final ColumnProperty COLUMN_KUNDEN_ID = new ColumnProperty(9, "client_id");

		public static final ColumnProperty COLUMN_ACCOUNT_NAME = new ColumnProperty(10, "account_name");
		
		public static final ColumnProperty COLUMN_IBAN = new ColumnProperty(11, "iban");
		
		public static final ColumnProperty COLUMN_OWNER = new ColumnProperty(12, "owner");
		
	}

    
    public static void onCreate(final SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

	/**
	 * The cases have no break, so a matching version falls through. An old version from 1 to 12
	 * executes DATABASE_CREATE and then deleteWrongCurrencies, while 13 or 14 only runs the
	 * currency cleanup. For example, oldVersion 5 with newVersion 15 runs both steps. An
	 * oldVersion of 15 or above matches no case, and a newVersion not above oldVersion skips the
	 * switch entirely.
	 */
	public static void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        if (newVersion > oldVersion) {
            switch (oldVersion) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                	database.execSQL(DATABASE_CREATE);
                case 13:
                case 14:
                	deleteWrongCurrencies(database);
	        }
	    }
	}

	
    /**
     * When a row with the same six identifying values exists, it is updated in place. With
     * isUpdate true, the stored already_shown flag is first copied onto accountStatus, so a
     * refresh keeps whether the record was shown. On the update path the returned number is the
     * changed-row count from SQLiteDatabase.update, not the row id; on the insert path it is the
     * new row id. A null accountStatus makes the lookup return -1, and insertNonChecked then
     * writes nothing and returns -1.
     */
    public static long insert(final SQLiteDatabase database, final BankAccountStatus accountStatus, final boolean isUpdate) {
		long id = getIdForStatusIfExistsInDatabase(database, accountStatus);

		if (id >= 0 && accountStatus != null) {
			if (isUpdate) {
				accountStatus.setAlreadyShown(getShown(database, id));
			}
			return update(database, id, accountStatus);
		} else {
			return insertNonChecked(database, id, accountStatus);
		}
    }


	/**
	 * Rewrites every column of the row with this id from accountStatus and returns the
	 * affected-row count, or returns the id unchanged when accountStatus is null.
	 */
	private static long update(final SQLiteDatabase database, final long id, final BankAccountStatus accountStatus) {
		long returnVal = id;

		if (accountStatus != null) {
			final ContentValues values = getValues(id, accountStatus);
			returnVal = database.update(TABLE_NAME, values, Properties.COLUMN_ID.columnName + "=?", new String[] { String.valueOf(id) });
		}

		return returnVal;
	}
	
	/**
	 * When id is -1, getValues leaves the id column out so the autoincrement key is assigned, and
	 * the returned value is the new row id.
	 */
	private static long insertNonChecked(final SQLiteDatabase database, final long id, final BankAccountStatus accountStatus) {
		long returnVal = id;
		
		if (accountStatus != null) {
			final ContentValues values = getValues(id, accountStatus);
			returnVal = database.insert(TABLE_NAME, null, values);
		}

		return returnVal;
}
		

	
	/**
	 * Maps the object onto ContentValues keyed by column name. already_shown is stored as 1 or 0,
	 * and the status as its toString text, which getStatus and getBankAccountStatusFromCursor
	 * later pass to AccountStatus.valueOf. An id of -1 means no existing row and is omitted.
	 */
	private static ContentValues getValues(final long id, final BankAccountStatus bankAccountStatus) {
		final ContentValues values = new ContentValues();
		
		if (bankAccountStatus == null) {
			return values;
		}
		
		try {
			if (id != -1) {
				values.put(Properties.COLUMN_ID.columnName, id);
			}
			values.put(Properties.COLUMN_BLZ.columnName, bankAccountStatus.getBlz());
			values.put(Properties.COLUMN_ACCOUT_NUMBER.columnName, bankAccountStatus.getAccountNumber());
			values.put(Properties.COLUMN_ACCOUNT_TYPE.columnName, bankAccountStatus.getAccountType());
			values.put(Properties.COLUMN_SUB_ACCOUNT_TYPE.columnName, bankAccountStatus.getSubAccountType());
			values.put(Properties.COLUMN_CURRENCY.columnName, bankAccountStatus.getCurrency());
			values.put(Properties.COLUMN_ALREADY_SHOWN.columnName, bankAccountStatus.isAlreadyShown() ? 1 : 0);
			// If getAccountStatus() returns null this line throws, so the login_name, client_id,
			// owner, iban and account_name columns are left out of the values.
			values.put(Properties.COLUMN_STATUS.columnName, bankAccountStatus.getAccountStatus().toString());
			values.put(Properties.COLUMN_LOGINNAME.columnName, bankAccountStatus.getLoginName());
			values.put(Properties.COLUMN_KUNDEN_ID.columnName, bankAccountStatus.getKundenId());

			values.put(Properties.COLUMN_OWNER.columnName, bankAccountStatus.getAccountOwner());

			values.put(Properties.COLUMN_IBAN.columnName, bankAccountStatus.getIban());
			values.put(Properties.COLUMN_ACCOUNT_NAME.columnName, bankAccountStatus.getAccountName());
		} catch (final Exception e){
			// values collected so far are kept
		}
		
		return values;
	}

	
    /**
     * Returns the id of the first row matching all six identifying values, or -1 when none matches
     * or the argument is null. The int account type is compared as text, e.g. 3 becomes "3". The
     * cursor is closed in finally even if the query throws.
     */
    private static long getIdForStatusIfExistsInDatabase(final SQLiteDatabase database, final BankAccountStatus bankAccountStatus) {
		long id = -1;
		Cursor cursor = null;
		
		try {
			if (bankAccountStatus != null) {
				final String selectionPart1 = Properties.COLUMN_BLZ.columnName + "=? and ";
				final String selectionPart2 = Properties.COLUMN_ACCOUT_NUMBER.columnName + "=? and ";
				final String selectionPart3 = Properties.COLUMN_CURRENCY.columnName + "=? and ";
				final String selectionPart4 = Properties.COLUMN_ACCOUNT_TYPE.columnName + "=? and ";
				final String selectionPart5 = Properties.COLUMN_SUB_ACCOUNT_TYPE.columnName + "=? and ";
				final String selectionPart6 = Properties.COLUMN_STATUS.columnName + "=?";

				final String selection = selectionPart1 + selectionPart2+selectionPart3+selectionPart4+selectionPart5+selectionPart6;

				final String[] selectionValues = new String[] { 
						bankAccountStatus.getBlz(), 
						bankAccountStatus.getAccountNumber(), 
						bankAccountStatus.getCurrency(),
						String.valueOf(bankAccountStatus.getAccountType()),
						bankAccountStatus.getSubAccountType(),
						bankAccountStatus.getAccountStatus().toString()
				};

				cursor = database.query(TABLE_NAME, new String[] { Properties.COLUMN_ID.columnName }, selection, selectionValues, null, null, null, null);

				if (cursor.moveToFirst()) {
					id = cursor.getLong(cursor.getColumnIndex(Properties.COLUMN_ID.columnName));
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return id;
	}


	/**
	 * Reads already_shown for the row id; any positive stored value counts as shown, and a missing
	 * row gives false.
	 */
	private static boolean getShown(final SQLiteDatabase database, final long id) {
		boolean returnVal = false;
		Cursor cursor = null;
		
		try {
			final String selection = Properties.COLUMN_ID.columnName + "=?";
			cursor = database.query(TABLE_NAME, new String[] { Properties.COLUMN_ALREADY_SHOWN.columnName }, selection, new String[] { String.valueOf(id) }, null, null, null, null);

			if (cursor.moveToFirst()) {
				final int col = cursor.getInt(cursor.getColumnIndex(Properties.COLUMN_ALREADY_SHOWN.columnName));
				returnVal = col > 0;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return returnVal;
	}

	/**
	 * Converts the stored status text with AccountStatus.valueOf, which throws
	 * IllegalArgumentException if the text is not a constant name; a missing row gives null.
	 */
	private static AccountStatus getStatus(final SQLiteDatabase database, final long id) {
		AccountStatus returnVal = null;
		Cursor cursor = null;
		
		try {
			final String selection = Properties.COLUMN_ID.columnName + "=?";
			final String[] selectionVlaues = new String[] { String.valueOf(id) };

			cursor = database.query(TABLE_NAME, new String[] { Properties.COLUMN_STATUS.columnName }, selection, selectionVlaues, null, null, null, null);

			if (cursor.moveToFirst()) {
				final String col = cursor.getString(cursor.getColumnIndex(Properties.COLUMN_STATUS.columnName));
				returnVal = AccountStatus.valueOf(col);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return returnVal;
	}
	
	/**
	 * Compares the shown flag as "1" or "0" to match how getValues stores it, and returns an empty
	 * list when nothing matches. The list is returned from inside try, and finally still closes
	 * the cursor afterwards.
	 */
	public static List<BankAccountStatus> selectByStatusAndShown(final SQLiteDatabase database, final AccountStatus status, final boolean alreadyShown) {
		Cursor cursor = null;
		
		try {
			final List<BankAccountStatus> statuses = new ArrayList<BankAccountStatus>();
			
			final String selection = Properties.COLUMN_STATUS.columnName + "=? and " + Properties.COLUMN_ALREADY_SHOWN.columnName + "=?";
			final String[] selectionValues = new String[] { status.toString(), String.valueOf(alreadyShown ? 1 : 0) };
			
			cursor = database.query(TABLE_NAME, COLUMNS, selection, selectionValues, null, null, null, null);
			
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					statuses.add(getBankAccountStatusFromCursor(cursor));
					cursor.moveToNext();
				}
			}
	
			return statuses;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * Same as selectByStatusAndShown but filters on status alone, whatever the shown flag.
	 */
	public static List<BankAccountStatus> selectByStatus(final SQLiteDatabase database, final AccountStatus status) {
		Cursor cursor = null;

		try {
			final List<BankAccountStatus> statuses = new ArrayList<BankAccountStatus>();

			final String selection = Properties.COLUMN_STATUS.columnName + "=?";
			final String[] selectionValues = new String[] { status.toString() };

			cursor = database.query(TABLE_NAME, COLUMNS, selection, selectionValues, null, null, null, null);

			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					statuses.add(getBankAccountStatusFromCursor(cursor));
					cursor.moveToNext();
				}
			}

			return statuses;
		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}
	}

	
	/**
	 * Returns rows where status, blz and the client_id column all match exactly.
	 */
	public static List<BankAccountStatus> selectByBlzAndKundenId(final SQLiteDatabase database, final AccountStatus status, final String blz,
			final String kundenId) {
		Cursor cursor = null;
		
		try {
			final List<BankAccountStatus> statuses = new ArrayList<BankAccountStatus>();

			final String selection = Properties.COLUMN_STATUS.columnName + "=? and " +
					Properties.COLUMN_BLZ.columnName + "=? and " +
					Properties.COLUMN_KUNDEN_ID.columnName + "=?";
			final String[] selectionValues = new String[] { status.toString(), blz, kundenId };

			cursor = database.query(TABLE_NAME, COLUMNS, selection, selectionValues, null, null, null, null);

			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					statuses.add(getBankAccountStatusFromCursor(cursor));
					cursor.moveToNext();
				}
			}

			return statuses;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}


	/**
	 * Same filter as selectByBlzAndKundenId, with login_name in place of client_id.
	 */
	public static List<BankAccountStatus> selectByBlzAndLoginName(final SQLiteDatabase database, final AccountStatus status, final String blz, 
			final String loginname) {
		Cursor cursor = null;
		
		try {
			final List<BankAccountStatus> statuses = new ArrayList<BankAccountStatus>();

			final String selection = Properties.COLUMN_STATUS.columnName + "=? and " +
					Properties.COLUMN_BLZ.columnName + "=? and " +
					Properties.COLUMN_LOGINNAME.columnName + "=?";
			final String[] selectionValues = new String[] { status.toString(), blz, loginname };

			cursor = database.query(TABLE_NAME, COLUMNS, selection, selectionValues, null, null, null, null);

			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					statuses.add(getBankAccountStatusFromCursor(cursor));
					cursor.moveToNext();
				}
			}

			return statuses;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			
		}
	}


	/**
	 * Reads by Properties ordinals, so the cursor must have been queried with COLUMNS.
	 * already_shown counts as true only when it is exactly 1. The object comes from the no-arg
	 * constructor, so any field not reached before an exception keeps that constructor's default.
	 */
	private static BankAccountStatus getBankAccountStatusFromCursor(final Cursor cursor) {
		final BankAccountStatus toReturn = new BankAccountStatus();
		
		try {
			toReturn.setId(cursor.getInt(Properties.COLUMN_ID.ordinal));
			toReturn.setBlz(cursor.getString(Properties.COLUMN_BLZ.ordinal));
			toReturn.setAccountNumber(cursor.getString(Properties.COLUMN_ACCOUT_NUMBER.ordinal));
			toReturn.setAccountType(cursor.getInt(Properties.COLUMN_ACCOUNT_TYPE.ordinal));
			toReturn.setSubAccountType(cursor.getString(Properties.COLUMN_SUB_ACCOUNT_TYPE.ordinal));
			// valueOf throws on unknown or null text, and then currency and every field after it
			// keep their defaults.
			toReturn.setAccountStatus(AccountStatus.valueOf(cursor.getString(Properties.COLUMN_STATUS.ordinal)));
			toReturn.setAlreadyShown(cursor.getInt(Properties.COLUMN_ALREADY_SHOWN.ordinal) == 1);
			toReturn.setCurrency(cursor.getString(Properties.COLUMN_CURRENCY.ordinal));
			toReturn.setLoginName(cursor.getString(Properties.COLUMN_LOGINNAME.ordinal));
			toReturn.setKundenId(cursor.getString(Properties.COLUMN_KUNDEN_ID.ordinal));

			toReturn.setAccountName(cursor.getString(Properties.COLUMN_ACCOUNT_NAME.ordinal));
			toReturn.setIban(cursor.getString(Properties.COLUMN_IBAN.ordinal));

			toReturn.setAccountOwner(cursor.getString(Properties.COLUMN_OWNER.ordinal));
		} catch (final Exception e) {
			// fields read so far are kept
		}
		
		return toReturn;
	}
	
	/**
	 * Finds the matching row, sets already_shown true on the passed object, replaces its status
	 * with the stored one and rewrites the row. Returns true once update is called, without
	 * checking its row count, and false when no row matches or the argument is null. The caller's
	 * object is changed as a side effect.
	 */
	public static boolean setShown(final SQLiteDatabase database, final BankAccountStatus bankAccountStatus) {
		boolean success = false;
		
		final long id = getIdForStatusIfExistsInDatabase(database, bankAccountStatus);
		
		if (id != -1 && bankAccountStatus != null) {
			final AccountStatus status = getStatus(database, id);
			bankAccountStatus.setAlreadyShown(true);
			bankAccountStatus.setAccountStatus(status);

			update(database, id, bankAccountStatus);

			success = true;
		}
		
		return success;
	}

	/**
	 * Removes every row whose currency is not "EUR". Under SQL comparison rules a NULL currency
	 * makes the condition unknown, so such rows stay. delete returns the number of removed rows,
	 * so zero removals still yield true.
	 */
	public static boolean deleteWrongCurrencies(final SQLiteDatabase database) {
    	int result = database.delete(AccountStatusTable.TABLE_NAME, Properties.COLUMN_CURRENCY.columnName + " != ?",
		new String[]{"EUR"});

    	return result != -1;
	}

}
