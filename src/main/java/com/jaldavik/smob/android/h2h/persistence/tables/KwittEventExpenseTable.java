package com.jaldavik.smob.android.h2h.persistence.tables;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IPersistable;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.model.Amount;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventExpense;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventExpense.KwittEventExpenseDebit;
import com.jaldavik.mobile.android.handy2handy.model.ServerState;
import com.jaldavik.mobile.android.handy2handy.repositories.ContactRepository;
import com.jaldavik.smob.android.data.BankingApplication;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.O;

/**
 * Adapter for the expense table. It owns the adapter for the debit table and passes every database
 * lifecycle call on to it, so both tables are created, upgraded, opened and closed together.
 */
public class KwittEventExpenseTable extends H2HDbAdapter
{

	private static final String COLUMN_AMOUNT_CURRENCY = "amountCurrency";
	private static final String COLUMN_AMOUNT_VALUE = "amountValue";
	private static final String COLUMN_EVENT_UUID = "eventUuid";
	private static final String COLUMN_EVENTEXPENSE_CREATEDBY_ID = "eventExpenseCreatedById";
	private static final String COLUMN_EVENTEXPENSE_CREATEDBY_PHONEHASH = "eventExpenseCreatedByPhonehash";
	private static final String COLUMN_EVENTEXPENSE_CREDITOR_ID = "eventExpenseCreditorId";
	private static final String COLUMN_EVENTEXPENSE_CREDITOR_PHONEHASH = "eventExpenseCreditorPhonehash";
	private static final String COLUMN_EVENTEXPENSE_DESCRIPTION = "eventExpenseDescription";
	private static final String COLUMN_EVENTEXPENSE_LAST_MODIFIED = "eventExpenseLastModified";
	private static final String COLUMN_EVENTEXPENSE_SERVERSTATE = "eventExpenseServerState";
	private static final String COLUMN_EVENTEXPENSE_MODIFIEDBY_ID = "eventExpenseModifiedById";
	private static final String COLUMN_EVENTEXPENSE_MODIFIEDBY_PHONEHASH = "eventExpenseModifiedByPhoneHash";
	private static final String COLUMN_EVENTEXPENSE_TIME_CREATED = "eventExpenseCreated";
	private static final String COLUMN_EVENTEXPENSE_TYPE = "eventExpenseShareType";
	private static final String COLUMN_EVENTEXPENSE_UNREAD = "eventExpenseIsUnread";
	private static final String COLUMN_EVENTEXPENSE_UUID = "eventExpenseUuid";
	private static final String TABLE_NAME_KWITTEVENTEXPENSE = "h2heventexpense";
	private static final String QUERY_RESOLVE_EVENTEXPENSES = "SELECT * FROM " + TABLE_NAME_KWITTEVENTEXPENSE + " WHERE " + COLUMN_EVENT_UUID + " = ? ";
	private static final String QUERY_RESOLVE_BYSERVERSTATE = "SELECT * FROM " + TABLE_NAME_KWITTEVENTEXPENSE + " WHERE " + COLUMN_EVENTEXPENSE_SERVERSTATE + " = ? ";
	public static final String QUERY_KWITTEVENT_TRANSACTIONS_WITH_UNREAD_EXPENSES = "SELECT DISTINCT e." + COLUMN_EVENT_UUID + " FROM " + TABLE_NAME_KWITTEVENTEXPENSE + " e \n" + "WHERE e."
			+ COLUMN_EVENTEXPENSE_UNREAD + " = 1";
	public static final String UPDATE_KWITTEVENT_TRANSACTIONS_MARK_READ = "UPDATE " + TABLE_NAME_KWITTEVENTEXPENSE + " SET " + COLUMN_EVENTEXPENSE_UNREAD + " = 0 WHERE " + COLUMN_EVENT_UUID
			+ " = ?";

	/**
	 * This adapter is reached only through this class. The lifecycle overrides below are what give
	 * it its database.
	 */
	private final KwittEventExpenseDebitTable kwittEventExpenseDebitTableAdapter = new KwittEventExpenseDebitTable();

	@Override
	public void onDbOpen(SQLiteDatabase db)
	{
		super.onDbOpen(db);
		this.kwittEventExpenseDebitTableAdapter.onDbOpen(db);
	}

	@Override
	public void onDbClose(SQLiteDatabase db)
	{
		super.onDbClose(db);
		this.kwittEventExpenseDebitTableAdapter.onDbClose(db);
	}

	@Override
	public void onDbUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) throws SFSQLiteException
	{
		super.onDbUpgrade(db, oldVersion, newVersion);
		this.kwittEventExpenseDebitTableAdapter.onDbUpgrade(db, oldVersion, newVersion);
	}

	@Override
	public void onDbCreate(SQLiteDatabase db) throws SFSQLiteException
	{
		super.onDbCreate(db);
		this.kwittEventExpenseDebitTableAdapter.onDbCreate(db);
	}

	@Override
	public ContentValues createContentValues(IPersistable persistable)
	{
		KwittEventExpense expense = (KwittEventExpense) persistable;
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_EVENTEXPENSE_UUID, expense.getExpenseId());
		cv.put(COLUMN_EVENTEXPENSE_DESCRIPTION, expense.getEventExpenseDescription());
		cv.put(COLUMN_AMOUNT_CURRENCY, expense.getAmount().getCurrency());
		cv.put(COLUMN_AMOUNT_VALUE, expense.getAmount().getValue());
		cv.put(COLUMN_EVENTEXPENSE_TYPE, expense.getShareTypeAsString());
		cv.put(COLUMN_EVENTEXPENSE_LAST_MODIFIED, expense.getModifiedTimestamp());
		cv.put(COLUMN_EVENTEXPENSE_TIME_CREATED, expense.getCreatedTimestamp());
		cv.put(COLUMN_EVENTEXPENSE_CREDITOR_ID, expense.getCreditor().getId());
		cv.put(COLUMN_EVENTEXPENSE_CREDITOR_PHONEHASH, expense.getCreditor().getPhoneHash());
		cv.put(COLUMN_EVENTEXPENSE_SERVERSTATE, expense.getExpenseServerState().toString());
		// The column stores the inverse of isRead: a read expense is 0 and an unread one is 1. The
		// unread query and the mark-read update depend on exactly these values.
		cv.put(COLUMN_EVENTEXPENSE_UNREAD, expense.isRead() ? 0 : 1);
		cv.put(COLUMN_EVENTEXPENSE_CREATEDBY_ID, expense.getCreatedBy().getId());
		cv.put(COLUMN_EVENTEXPENSE_CREATEDBY_PHONEHASH, expense.getCreatedBy().getPhoneHash());
		H2HContact modifiedBy = expense.isModified() ? expense.getModifiedBy() : null;
		cv.put(COLUMN_EVENTEXPENSE_MODIFIEDBY_ID, modifiedBy != null ? modifiedBy.getId() : null);
		cv.put(COLUMN_EVENTEXPENSE_MODIFIEDBY_PHONEHASH, modifiedBy != null ? modifiedBy.getPhoneHash() : null);
		return cv;
	}

	@Override
	public KwittEventExpense fromCursor(Cursor cursor)
	{
		// Contacts come from the application singleton, so the application must be initialised
		// before rows can be read.
		ContactRepository contactRepository = BankingApplication.getInstance().getGiroPayManager().getContactRepository();

		// The creditor is always resolved, even when both of its columns are empty, unlike the
		// created-by and modified-by contacts.
		H2HContact fromContact = contactRepository.resolveContact(getStringFromColumn(cursor, COLUMN_EVENTEXPENSE_CREDITOR_ID),
				getStringFromColumn(cursor, COLUMN_EVENTEXPENSE_CREDITOR_PHONEHASH));
		// If both created-by columns are null or empty, the creditor contact is used as the
		// creator.
		H2HContact createdByContact = resolveContactFromCursorIfNotNull(cursor, contactRepository, COLUMN_EVENTEXPENSE_CREATEDBY_ID, COLUMN_EVENTEXPENSE_CREATEDBY_PHONEHASH, fromContact);

		KwittEventExpense retval = new KwittEventExpense(createdByContact, fromContact, getStringFromColumn(cursor, COLUMN_EVENTEXPENSE_UUID),
				cursor.getLong(cursor.getColumnIndex(COLUMN_EVENTEXPENSE_TIME_CREATED)));
		retval.setEventExpenseDescription(getStringFromColumn(cursor, COLUMN_EVENTEXPENSE_DESCRIPTION));
		retval.setShareType(getStringFromColumn(cursor, COLUMN_EVENTEXPENSE_TYPE));
		retval.setModifiedTimestamp(cursor.getLong(cursor.getColumnIndex(COLUMN_EVENTEXPENSE_LAST_MODIFIED)));
		// The amount value is kept as a whole long in an integer column, and its currency as text.
		retval.setAmount(new Amount().setValue(cursor.getLong(cursor.getColumnIndex(COLUMN_AMOUNT_VALUE))).setCurrency(getStringFromColumn(cursor, COLUMN_AMOUNT_CURRENCY)));
		// This must stay the inverse of the toString() used on save and in findByServerState, or
		// rows will no longer match their state.
		retval.setExpenseServerState(ServerState.fromString(getStringFromColumn(cursor, COLUMN_EVENTEXPENSE_SERVERSTATE)));
		// Only 0 counts as read. Any other stored value reads back as unread.
		retval.setRead(cursor.getInt(cursor.getColumnIndex(COLUMN_EVENTEXPENSE_UNREAD)) == 0);
		// Modified-by becomes null when both of its columns are null or empty.
		retval.setModifiedBy(resolveContactFromCursorIfNotNull(cursor, contactRepository, COLUMN_EVENTEXPENSE_MODIFIEDBY_ID, COLUMN_EVENTEXPENSE_MODIFIEDBY_PHONEHASH, null));

		return retval;
	}

	private H2HContact resolveContactFromCursorIfNotNull(Cursor cursor, ContactRepository contactRepository, String idColName, String phoneHashColName, H2HContact defValue)
	{
		H2HContact retval = defValue;
		String id = getStringFromColumn(cursor, idColName);
		String phonehash = getStringFromColumn(cursor, phoneHashColName);

		// The contact is resolved when at least one of id or phone hash is present. The default is
		// returned only when both are null or empty.
		if (!(StringUtils.isNullOrEmpty(id) && StringUtils.isNullOrEmpty(phonehash)))
		{
			retval = contactRepository.resolveContact(id, phonehash);
		}

		return retval;
	}

	private class KwittEventExpenseDebitTable extends H2HDbAdapter
	{

		private static final String TABLE_NAME_KWITT_EVENT_EXPENSE_DEBIT = "h2heventexpensedebit";
		private static final String COLUMN_EVENTEXPDEBIT_DBID = "_id";
		private static final String COLUMN_EVENTEXPENSEDEBIT_DEBITOR_ID = "debitorId";
		private static final String COLUMN_EVENTEXPENSEDEBIT_DEBITOR_PHONEHASH = "debitorPhonehash";
		private static final String COLUMN_VALUE = "value";
		private static final String COLUMN_EVENTEXPENSEDEBIT_SERVER_ID = "serverId";
		private static final String QUERY_RESOLVE_EVENTDEBIT = "SELECT * FROM " + TABLE_NAME_KWITT_EVENT_EXPENSE_DEBIT + " WHERE " + COLUMN_EVENTEXPENSE_UUID + " = ? ";

		@Override
		public ContentValues createContentValues(IPersistable persistable)
		{
			KwittEventExpenseDebit debit = (KwittEventExpenseDebit) persistable;
			ContentValues cv = new ContentValues();
			cv.put(COLUMN_VALUE, debit.getShareValue());
			cv.put(COLUMN_EVENTEXPENSEDEBIT_DEBITOR_ID, debit.getDebitor().getId());
			cv.put(COLUMN_EVENTEXPENSEDEBIT_DEBITOR_PHONEHASH, debit.getDebitor().getPhoneHash());
			cv.put(COLUMN_EVENTEXPENSEDEBIT_SERVER_ID, debit.getServerId());
			return cv;
		}

		@Override
		public KwittEventExpenseDebit fromCursor(Cursor cursor)
		{
			// Debits are built only through addFromCursor, which attaches each one to its parent
			// expense.
			throw new RuntimeException("Not allowed");
		}

		public KwittEventExpenseDebit addFromCursor(KwittEventExpense kwittEventExpense, Cursor cursor)
		{
			ContactRepository contactRepository = BankingApplication.getInstance().getGiroPayManager().getContactRepository();
			H2HContact debitor = contactRepository.resolveContact(getStringFromColumn(cursor, O.a(15997)),
					getStringFromColumn(cursor, COLUMN_EVENTEXPENSEDEBIT_DEBITOR_PHONEHASH));
			KwittEventExpenseDebit debit = kwittEventExpense.addDebit(debitor, getStringFromColumn(cursor, COLUMN_EVENTEXPENSEDEBIT_SERVER_ID));
			debit.setShareValue(cursor.getLong(cursor.getColumnIndex(COLUMN_VALUE)));
			return debit;
		}

		@Override
		protected void onDatabaseCreate(SQLiteDatabase db) throws SFSQLiteException
		{
			StringBuilder table_sql = new StringBuilder();
			table_sql.append("create table if not exists ");
			table_sql.append(TABLE_NAME_KWITT_EVENT_EXPENSE_DEBIT);
			table_sql.append("(");
			table_sql.append(COLUMN_EVENTEXPDEBIT_DBID).append(" integer primary key autoincrement, ");
			table_sql.append(COLUMN_EVENT_UUID).append(" text, ");
			table_sql.append(COLUMN_EVENTEXPENSE_UUID).append(" text, ");
			table_sql.append(COLUMN_EVENTEXPENSEDEBIT_SERVER_ID).append(" text,");
			table_sql.append(COLUMN_EVENTEXPENSEDEBIT_DEBITOR_ID).append(" text, ");
			table_sql.append(COLUMN_EVENTEXPENSEDEBIT_DEBITOR_PHONEHASH).append(" text,");
			table_sql.append(COLUMN_VALUE).append(" integer");
			table_sql.append(");");
			db.execSQL(table_sql.toString());
			String table_sql_index = "CREATE INDEX IF NOT EXISTS event_uuid ON " + TABLE_NAME_KWITT_EVENT_EXPENSE_DEBIT + " (" + COLUMN_EVENT_UUID + ");";
			db.execSQL(table_sql_index);
			table_sql_index = "CREATE INDEX IF NOT EXISTS eventexpense_uuid ON " + TABLE_NAME_KWITT_EVENT_EXPENSE_DEBIT + " (" + COLUMN_EVENTEXPENSE_UUID + ");";
			db.execSQL(table_sql_index);
		}

		@Override
		protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) throws SFSQLiteException
		{
			// Upgrading from below 16 creates the table. "if not exists" makes the call do nothing
			// when the table is already there.
			if (newVersion > oldVersion)
			{
				if (oldVersion < 16)
				{
					this.onDatabaseCreate(db);
				}
			}
		}

		/**
		 * Replaces all stored debits of one expense. createContentValues does not set the event
		 * and expense UUID columns, so they are added here. An empty debit list leaves no rows for
		 * the expense.
		 */
		public void saveKwittEventExpenseDebits(KwittEventExpense expense, String eventId)
		{
			SQLiteDatabase database = this.getDatabase();
			if (database != null && database.isOpen())
			{
				try
				{

					// _id autoincrements, so each insert makes a new row. Deleting first keeps
					// repeated saves from piling up duplicate debits.
					database.delete(this.getTableName(), COLUMN_EVENTEXPENSE_UUID + "=?", new String[]
					{ expense.getExpenseId() });
					for (KwittEventExpenseDebit debit : expense.getDebits())
					{
						ContentValues cValues = this.createContentValues(debit);
						cValues.put(COLUMN_EVENT_UUID, eventId);
						cValues.put(COLUMN_EVENTEXPENSE_UUID, expense.getExpenseId());
						database.insertOrThrow(this.getTableName(), null, cValues);
					}

				} catch (IllegalStateException e)
				{

				}
			}
		}

		/**
		 * Removes the debits of every expense in the event, not just one expense.
		 */
		public void deleteKwittEventDebits(String eventId)
		{
			SQLiteDatabase database = this.getDatabase();
			if (database != null && database.isOpen())
			{
				try
				{
					database.delete(this.getTableName(), COLUMN_EVENT_UUID + "=?", new String[]
					{ eventId });
				} catch (IllegalStateException e)
				{

				}
			}
		}

		public void resolveKwittEventExpenseDebits(KwittEventExpense expense)
		{
			Cursor cursor = this.getAllByRawQuery(QUERY_RESOLVE_EVENTDEBIT, new String[]
			{ expense.getExpenseId() });
			if (cursor != null)
			{
				// The debits are cleared only once a cursor is returned. A null cursor leaves the
				// expense's current debits as they are.
				expense.clearDebits();
				try
				{
					while (cursor.moveToNext())
					{
						this.addFromCursor(expense, cursor);
					}
				} finally
				{
					cursor.close();
				}
			}
		}

		@Override
		protected String getTableName()
		{
			return TABLE_NAME_KWITT_EVENT_EXPENSE_DEBIT;
		}
	} // end class KwittEventExpenseDebitTable

	@Override
	protected void onDatabaseCreate(SQLiteDatabase db) throws SFSQLiteException
	{
		StringBuilder table_sql = new StringBuilder();
		table_sql.append("create table if not exists ");
		table_sql.append(TABLE_NAME_KWITTEVENTEXPENSE);
		table_sql.append("(");
		// The expense UUID is the primary key, so an expense has at most one row across all
		// events.
		table_sql.append(COLUMN_EVENTEXPENSE_UUID).append(" text primary key, ");

		table_sql.append(COLUMN_EVENT_UUID).append(" text, ");
		table_sql.append(COLUMN_EVENTEXPENSE_DESCRIPTION).append(" text, ");

		table_sql.append(COLUMN_EVENTEXPENSE_SERVERSTATE).append(" text, ");
		table_sql.append(COLUMN_EVENTEXPENSE_TYPE).append(" text, ");
		table_sql.append(COLUMN_EVENTEXPENSE_CREDITOR_ID).append(" text, ");
		table_sql.append(COLUMN_EVENTEXPENSE_CREDITOR_PHONEHASH).append(" text, ");
		table_sql.append(COLUMN_EVENTEXPENSE_MODIFIEDBY_ID).append(" text, ");
		table_sql.append(COLUMN_EVENTEXPENSE_MODIFIEDBY_PHONEHASH).append(" text, ");
		table_sql.append(COLUMN_EVENTEXPENSE_CREATEDBY_ID).append(" text, ");
		table_sql.append(COLUMN_EVENTEXPENSE_CREATEDBY_PHONEHASH).append(" text, ");

		table_sql.append(COLUMN_AMOUNT_CURRENCY).append(" text, ");
		table_sql.append(COLUMN_AMOUNT_VALUE).append(" integer, ");
		table_sql.append(COLUMN_EVENTEXPENSE_UNREAD).append(" integer,");
		table_sql.append(COLUMN_EVENTEXPENSE_LAST_MODIFIED).append(" integer, ");
		table_sql.append(COLUMN_EVENTEXPENSE_TIME_CREATED).append(" integer");
		table_sql.append(");");
		db.execSQL(table_sql.toString());
		String table_sql_index = "CREATE INDEX IF NOT EXISTS event_uuid ON " + TABLE_NAME_KWITTEVENTEXPENSE + " (" + COLUMN_EVENT_UUID + ");";
		db.execSQL(table_sql_index);
		table_sql_index = "CREATE INDEX IF NOT EXISTS serverState_Idx ON " + TABLE_NAME_KWITTEVENTEXPENSE + " (" + COLUMN_EVENTEXPENSE_SERVERSTATE + ");";
		db.execSQL(table_sql_index);
		table_sql_index = "CREATE INDEX IF NOT EXISTS unread_Idx ON " + TABLE_NAME_KWITTEVENTEXPENSE + " (" + COLUMN_EVENTEXPENSE_UNREAD + ");";
		db.execSQL(table_sql_index);
	}

	@Override
	protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) throws SFSQLiteException
	{
		if (newVersion > oldVersion)
		{
			if (oldVersion < 16)
			{
				this.onDatabaseCreate(db);
			}
		}
	}

	@Override
	protected String getTableName()
	{
		return TABLE_NAME_KWITTEVENTEXPENSE;
	}

	public void resolveKwittEventExpenses(KwittEvent kwittEvent)
	{
		Cursor cursor = this.getAllByRawQuery(QUERY_RESOLVE_EVENTEXPENSES, new String[]
		{ kwittEvent.getEventId() });

		// The event's own list is filled in place. Its previous contents are dropped first.
		List<KwittEventExpense> eventExpenses = kwittEvent.getExpenses();
		eventExpenses.clear();

		try
		{
			while (cursor.moveToNext())
			{
				KwittEventExpense eventExpense = this.fromCursor(cursor);
				eventExpenses.add(eventExpense);
				// This runs one debit query per expense row.
				this.kwittEventExpenseDebitTableAdapter.resolveKwittEventExpenseDebits(eventExpense);
			}
		} finally
		{
			cursor.close();
		}
	}

	/**
	 * Returns event UUIDs, not expense UUIDs: first locallyCreated, then locallyModified. An event
	 * with several pending expenses appears once for each of them.
	 */
	public List<String> resolveAllExpensesToSync()
	{
		List<String> retval = new ArrayList<String>();
		this.findByServerState(retval, ServerState.locallyCreated);
		this.findByServerState(retval, ServerState.locallyModified);

		return retval;
	}

	public List<String> resolveKwittEventIdsWithUnreadExpenses()
	{
		List<String> retval = new ArrayList<String>();
		// DISTINCT lists each event only once, however many of its expenses are unread.
		Cursor cursor = this.getAllByRawQuery(QUERY_KWITTEVENT_TRANSACTIONS_WITH_UNREAD_EXPENSES, new String[]
		{});

		if (cursor != null)
		{
			while (cursor.moveToNext())
			{
				retval.add(cursor.getString(0));
			}
			cursor.close();
		}

		return retval;
	}

	/**
	 * Sets the unread flag to 0 for every expense of the event in one statement.
	 */
	public void markEventExpensesAsRead(String kwittEventId)
	{
		SQLiteDatabase database = this.getDatabase();
		if (database != null && database.isOpen())
		{
			try
			{
				database.execSQL(UPDATE_KWITTEVENT_TRANSACTIONS_MARK_READ, new String[]
				{ kwittEventId });

			} catch (IllegalStateException e)
			{

			}
		}

	}

	private void findByServerState(List<String> target, ServerState serverState)
	{
		Cursor cursor = this.getAllByRawQuery(QUERY_RESOLVE_BYSERVERSTATE, new String[]
		{ serverState.toString() });
		if (cursor != null)
		{
			try
			{
				while (cursor.moveToNext())
				{
					target.add(getStringFromColumn(cursor, COLUMN_EVENT_UUID));
				}
			} finally
			{
				cursor.close();
			}
		}
	}

	/**
	 * Rewrites all expenses of the event. Its debits are removed first, then its expense rows,
	 * then each expense is written, followed by its debits.
	 */
	public void saveKwittEventExpenses(KwittEvent kwittEvent)
	{
		SQLiteDatabase database = this.getDatabase();
		if (database != null && database.isOpen())
		{
			try
			{
				String eventId = kwittEvent.getEventId();
				this.kwittEventExpenseDebitTableAdapter.deleteKwittEventDebits(eventId);
				database.delete(this.getTableName(), COLUMN_EVENT_UUID + "=?", new String[]
				{ eventId });

				for (KwittEventExpense expense : kwittEvent.getExpenses())
				{
					ContentValues cv = this.createContentValues(expense);
					cv.put(COLUMN_EVENT_UUID, eventId);
					// Every row of this event was just deleted, so a match here is a row stored
					// under another event UUID. Because the UUID is the primary key, an insert
					// would hit a constraint there. The update instead moves that row to this
					// event.
					if (!this.expenseExists(expense.getExpenseId()))
					{
						database.insertOrThrow(this.getTableName(), null, cv);
					} else
					{
						database.update(this.getTableName(), cv, COLUMN_EVENTEXPENSE_UUID + "=?", new String[]
						{ expense.getExpenseId() });
					}
					// The debits are saved after their expense row, and each call replaces that
					// expense's debits.
					this.kwittEventExpenseDebitTableAdapter.saveKwittEventExpenseDebits(expense, eventId);
				}
			} catch (IllegalStateException e)
			{

			}
		}
	}

	/**
	 * Returns false when the database is missing or closed, or when the query throws
	 * IllegalStateException.
	 */
	private boolean expenseExists(String expenseId)
	{
		boolean retval = false;
		SQLiteDatabase database = this.getDatabase();
		if (database != null && database.isOpen())
		{
			try
			{
				net.sqlcipher.Cursor c = database.query(this.getTableName(), new String[]
				{ O.a(12403) }, COLUMN_EVENTEXPENSE_UUID + " = ?", new String[]
				{ expenseId }, null, null, null);
				// When moveToFirst() is true there is already at least one row, so the count check
				// adds nothing.
				retval = c.moveToFirst() && c.getCount() > 0;
				c.close();
			} catch (IllegalStateException e)
			{
				retval = false;
			}
		}
		return retval;
	}

}
