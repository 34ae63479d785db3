/*
 * Maps H2HContact objects to and from the h2hcontact table and holds the SQL fragments that other
 * code uses to select contacts. Writes go through createContentValues, which turns a contact into
 * column values for insert and update. Reads go through fromCursor, either by plain column name or
 * through a CursorColumnExtractor. The extractor is used for joined rows that mix this table with
 * h2hparticipantinfo, and it looks names up only inside this table's slice of columns. The two
 * lookup methods pick one contact out of several possible matches on h2hId, phone hash and lookup
 * key. Schema creation and upgrades share one fall-through path that builds the table step by
 * step.
 */
package com.jaldavik.smob.android.h2h.persistence.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IPersistable;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.ParticipantInfo;
import com.jaldavik.smob.android.h2h.persistence.CursorColumnExtractor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

public class H2HContactTable extends H2HDbAdapter {

	/*
	 * FIELDS
	 */

	public final static String QUERY_COUNT_BLOCKED_CONTACTS = "SELECT count(*) "
			+ "FROM h2hcontact "
			+ "WHERE blocked =1"
			;
	private static H2HContactTable instance;

	/**
	 * Lazily creates the shared instance on the first call and returns that same object on every
	 * later call.
	 */
	public static H2HContactTable getInstance() {
		if (instance == null) {
			instance = new H2HContactTable();
		}
		return instance;
	}

	// ---------------------------------------------------------------------------

	private static final String CREATE_UUID_INDEX = "CREATE INDEX IF NOT EXISTS contact_uuid ON h2hcontact (h2hId);";
	/**
	 * Together with the h2hId index above, these index every column that the lookup queries below
	 * match on. They use IF NOT EXISTS, so running the step again does not fail.
	 */
	private static final String CREATE_PHONEHASH_INDEX = "CREATE INDEX IF NOT EXISTS contact_phonehash ON h2hcontact (phoneHash);";
	private static final String CREATE_LOOKUP_INDEX = "CREATE INDEX IF NOT EXISTS contact_lookup ON h2hcontact (googleLookupKey);";
	/**
	 * Schema created for old versions up to 8; the upgrade chain drops it again right after, when
	 * it falls through to the version 2 step.
	 */
	private static final String CREATE_TABLE_V1 = "create table h2hcontact(_id integer primary key autoincrement, h2hId text, googleLookupKey text, name text, phoneNumber text, phoneHash text, myPhoneYourPhoneHash text, yourPhoneMyPhoneHash text, blocked integer not null default 0);";

	/**
	 * Version 2 adds namePrefix, phoneType and showInRecents. Neither create statement has
	 * lastName or featureSetName; those only appear through the ALTER TABLE steps in
	 * onDatabaseUpgrade.
	 */
	private static final String CREATE_TABLE_V2 = "create table h2hcontact(_id integer primary key autoincrement, h2hId text, googleLookupKey text, name text, namePrefix text, phoneNumber text, phoneType integer, phoneHash text, myPhoneYourPhoneHash text, yourPhoneMyPhoneHash text, blocked integer not null default 0, showInRecents integer not null default 1);";

	public static final String COLUMN_NAME = "name";
	private static final String COLUMN_NAME_PREFIX = "namePrefix";
	private static final String COLUMN_NAME_LASTNAME ="lastName";

	private static final String COLUMN_ID = "_id";
	private static final String COLUMN_BLOCKED = "blocked";
	private static final String COLUMN_SHOW_IN_RECENTS = "showInRecents";
	private static final String COLUMN_PHONE_HASH = "phoneHash";
	private static final String COLUMN_H2HID = "h2hId";
	private static final String COLUMN_GOOGLE_LOOKUP_KEY = "googleLookupKey";
	private static final String COLUMN_PHONE_NUMBER = "phoneNumber";
	private static final String COLUMN_PHONE_TYPE = "phoneType";
	private static final String COLUMN_FEATURE_SET_NAME = "featureSetName";
	private static final String COLUMN_MY_PHONE_YOUR_PHONE_HASH = "myPhoneYourPhoneHash";
	private static final String COLUMN_YOUR_PHONE_MY_PHONE_HASH = "yourPhoneMyPhoneHash";

	public static final String TABLE_NAME = "h2hcontact";

	/**
	 * Column names of this table, in the order the extractor uses as its first guess; the first
	 * entry is taken from StringTable. Its 14 entries match the 14 columns that the full upgrade
	 * chain produces. resolveContact relies on that count to know where the participant info
	 * columns start in a joined row.
	 */
	public static final List<String> COLUMNS = Arrays.asList(StringTable.get(16532),
			COLUMN_H2HID, COLUMN_GOOGLE_LOOKUP_KEY,COLUMN_NAME,COLUMN_NAME_PREFIX
			,COLUMN_NAME_LASTNAME, COLUMN_PHONE_NUMBER,COLUMN_PHONE_TYPE, COLUMN_PHONE_HASH, COLUMN_FEATURE_SET_NAME, COLUMN_MY_PHONE_YOUR_PHONE_HASH,
			COLUMN_YOUR_PHONE_MY_PHONE_HASH, COLUMN_BLOCKED, COLUMN_SHOW_IN_RECENTS);

	public static final String QUERY_FIND_CONTACT_BY_GOOGLE_ID = COLUMN_GOOGLE_LOOKUP_KEY + "=?";
	public static final String QUERY_FIND_CONTACT_BY_ID = COLUMN_H2HID + "=?";
	public static final String QUERY_FIND_CONTACT_BY_PHONE_HASH = COLUMN_PHONE_HASH
			+ "=?";
	public static final String QUERY_FIND_CONTACT_BY_DB_ID = COLUMN_ID
			+ "=?";
	/**
	 * Each operand binds one placeholder, so callers pass the h2hId first and the phone hash
	 * second.
	 */
	public static final String QUERY_FIND_CONTACT_BY_ID_OR_PHONEHASH = QUERY_FIND_CONTACT_BY_ID
			+ " OR " + QUERY_FIND_CONTACT_BY_PHONE_HASH;
	public static final String QUERY_FIND_CONTACT_BY_LOOKUP_KEY_AND_ID = QUERY_FIND_CONTACT_BY_GOOGLE_ID
			+ " AND " + QUERY_FIND_CONTACT_BY_ID;
	public static final String QUERY_FIND_CONTACT_BY_LOOKUP_KEY_AND_PHONE_HASH = QUERY_FIND_CONTACT_BY_GOOGLE_ID
			+ " AND "
			+ QUERY_FIND_CONTACT_BY_PHONE_HASH;
	/**
	 * Contains a %s that must be replaced, for instance with String.format, by the list inside IN
	 * (...) before the query is used.
	 */
	public static final String QUERY_FIND_CONTACTS_BY_ID = COLUMN_H2HID
			+ " IN (%s)";

	/**
	 * Finds at most one contact matching any of three keys. Numbered parameters let each value be
	 * bound once and used twice: ?1 is h2hId, ?2 the phone hash, ?3 the lookup key. Each CASE
	 * yields 0 on a match and 1 otherwise, including when the column is NULL. Ordering by them
	 * therefore prefers an h2hId match, then a phone hash match, then a lookup key match. Example:
	 * row A matches only the lookup key (1,1,0) and row B only the phone hash (1,0,1), so B sorts
	 * first and is returned.
	 */
	public final static String QUERY_FIND_AGGREGATE_CONTACT_FOR_TRANSACTION = "SELECT \n"
			+ "CASE WHEN c."
			+ COLUMN_H2HID
			+ " = ?1 THEN 0 ELSE 1 END as same_id,\n"
			+ "CASE WHEN c.phonehash"
			+ " = ?2 THEN 0 ELSE 1 END as same_phonehash,\n"
			+ "CASE WHEN c."
			+ COLUMN_GOOGLE_LOOKUP_KEY
			+ " = ?3 THEN 0 ELSE 1 END as same_lookup,\n"
			+ "c.* \n"
			+ "FROM "
			+ TABLE_NAME
			+ " c \n"
			+ "WHERE c."
			+ COLUMN_GOOGLE_LOOKUP_KEY
			+ " = ?3 OR c."
			+ COLUMN_H2HID
			+ " = ?1 OR c."
			+ COLUMN_PHONE_HASH
			+ " = ?2 \n"
			+ "ORDER BY same_id,same_phonehash,same_lookup LIMIT 1;";

	/**
	* Query template using for googleLookupKey for retrieving the contact.
	*/
	public static final String QUERY_FIND_CONTACTS_BY_GOOGLE_LOOKUP_KEY = COLUMN_GOOGLE_LOOKUP_KEY
			+ " = ?";


	/**
	 * Registration is expressed by a non-NULL h2hId; createContentValues stores NULL there for
	 * unregistered contacts.
	 */
	public static final String QUERY_REGISTERED_AND_NOT_BLOCKED = COLUMN_H2HID + " IS NOT NULL" + " AND " + COLUMN_BLOCKED + "=0";
	/**
	 * Unlike QUERY_COUNT_BLOCKED_CONTACTS, this also requires the contact to be registered.
	 */
	public static final String QUERY_BLOCKED = COLUMN_BLOCKED + "=1 AND " + COLUMN_H2HID + " IS NOT NULL ";
	public static final String QUERY_REGISTERED = COLUMN_H2HID + " IS NOT NULL ";
	public static final String QUERY_UNREGISTERED = COLUMN_H2HID + " IS NULL";
	public static final String QUERY_ALL_EXCEPT_BLOCKED = COLUMN_BLOCKED + "=0";

	// ---------------------------------------------------------------------------

	@Override
	public ContentValues createContentValues(IPersistable persistable) {
		// Requires the exact H2HContact class, so a subclass or any other persistable ends in
		// IllegalStateException. update and insert catch that exception.
		if (persistable.getClass() == H2HContact.class) {
			H2HContact contact = (H2HContact) persistable;

			ContentValues values = new ContentValues();

			// Unregistered contacts store NULL in h2hId so that QUERY_UNREGISTERED and the IS NOT
			// NULL filters can tell them apart.
			if (contact.isRegistered()) {
				values.put(COLUMN_H2HID, contact.getId());
			} else {
				values.putNull(COLUMN_H2HID);
			}
			values.put(COLUMN_GOOGLE_LOOKUP_KEY, contact.getGoogleLookUpKey());
			values.put(COLUMN_NAME, contact.getName());
			values.put(COLUMN_NAME_PREFIX,contact.getNamePrefix());
			values.put(COLUMN_PHONE_NUMBER, contact.getPhoneNumber());
			values.put(COLUMN_PHONE_TYPE, contact.getPhoneType());
			values.put(COLUMN_PHONE_HASH, contact.getPhoneHash());
			values.put(COLUMN_FEATURE_SET_NAME, contact.getFeatureSetName());
			values.put(COLUMN_MY_PHONE_YOUR_PHONE_HASH, contact.getMyPhoneYourPhoneHash());
			values.put(COLUMN_YOUR_PHONE_MY_PHONE_HASH, contact.getYourPhoneMyPhoneHash());
			// Booleans are stored as 1 or 0, and the readers below treat only 1 as true.
			values.put(COLUMN_BLOCKED, contact.isBlocked() ? 1 : 0);
			values.put(COLUMN_SHOW_IN_RECENTS, contact.isShowInRecents() ? 1 : 0);
			values.put(COLUMN_NAME_LASTNAME,contact.getLastName());


			return values;
		} else {
			throw new IllegalStateException("Error");
		}
	}

	/**
	 * Each column is read only if the cursor contains it, so a partial projection leaves the
	 * missing fields unset. lastName is the exception: it is read through getStringFromColumn
	 * without a presence check, so the cursor must include that column.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public H2HContact fromCursor(Cursor cursor) {
		H2HContact contact = new H2HContact();

		int columnIndex = cursor.getColumnIndex(COLUMN_ID);
		if (columnIndex != -1) {
			contact.setDbId(cursor.getLong(columnIndex));
		}

		columnIndex = cursor.getColumnIndex(COLUMN_H2HID);
		if (columnIndex != -1) {
			contact.setId(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndex(COLUMN_GOOGLE_LOOKUP_KEY);
		if (columnIndex != -1) {
			contact.setGoogleLookUpKey(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndex(COLUMN_NAME);
		if (columnIndex != -1) {
			contact.setName(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndex(COLUMN_NAME_PREFIX);
		if (columnIndex != -1) {
			contact.setNamePrefix(cursor.getString(columnIndex));
		}
		
		
		columnIndex = cursor.getColumnIndex(COLUMN_PHONE_NUMBER);
		if (columnIndex != -1) {
			contact.setPhoneNumber(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndex(COLUMN_PHONE_TYPE);
		if (columnIndex != -1) {
			contact.setPhoneType(cursor.getInt(columnIndex));
		}

		columnIndex = cursor.getColumnIndex(COLUMN_PHONE_HASH);
		if (columnIndex != -1) {
			contact.setPhoneHash(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndex(COLUMN_FEATURE_SET_NAME);
		if (columnIndex != -1) {
			contact.setFeatureSetName(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndex(COLUMN_MY_PHONE_YOUR_PHONE_HASH);
		if (columnIndex != -1) {
			contact.setMyPhoneYourPhoneHash(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndex(COLUMN_YOUR_PHONE_MY_PHONE_HASH);
		if (columnIndex != -1) {
			contact.setYourPhoneMyPhoneHash(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndex(COLUMN_BLOCKED);
		if (columnIndex != -1) {
			// Any stored value other than 1 reads as not blocked.
			contact.setBlocked(cursor.getInt(columnIndex) == 1);
		}

		columnIndex = cursor.getColumnIndex(COLUMN_SHOW_IN_RECENTS);
		if (columnIndex != -1) {
			contact.setShowInRecents(cursor.getInt(columnIndex) == 1);
		}
		contact.setLastName(getStringFromColumn(cursor,COLUMN_NAME_LASTNAME));

		return contact;
	}

	/**
	 * Reads the contact from this table's slice of a joined row. The extractor finds each name
	 * within that slice, so a column such as phoneHash, which the joined table also has, is taken
	 * from the contact side. An _id below 1 makes it return null, and resolveContact uses that to
	 * fall back to participant info.
	 */
	public H2HContact fromCursor(CursorColumnExtractor extractor) {
		long id = extractor.getLong(COLUMN_ID);
		// THE ID CANNOT BE -1, WE CHECK FOR THE ID TO COME FROM THE CONTACTS
		// TABLE AND NOT THE PARTY ONE
		if (id < 1) {
			return null;
		}
		H2HContact contact = new H2HContact();
		contact.setDbId(id);
		contact.setId(extractor.getString(COLUMN_H2HID));
		contact.setGoogleLookUpKey(extractor
				.getString(COLUMN_GOOGLE_LOOKUP_KEY));
		contact.setName(extractor.getString(COLUMN_NAME));
		contact.setNamePrefix(extractor.getString(COLUMN_NAME_PREFIX));
		contact.setPhoneNumber(extractor.getString(COLUMN_PHONE_NUMBER));
		contact.setPhoneType(extractor.getInt(COLUMN_PHONE_TYPE));
		contact.setPhoneHash(extractor.getString(COLUMN_PHONE_HASH));
		contact.setFeatureSetName(extractor.getString(COLUMN_FEATURE_SET_NAME));
		contact.setMyPhoneYourPhoneHash(extractor
				.getString(COLUMN_MY_PHONE_YOUR_PHONE_HASH));
		contact.setYourPhoneMyPhoneHash(extractor
				.getString(COLUMN_YOUR_PHONE_MY_PHONE_HASH));
		contact.setBlocked(extractor.getInt(COLUMN_BLOCKED) == 1);
		contact.setShowInRecents(extractor.getInt(COLUMN_SHOW_IN_RECENTS) == 1);
		contact.setLastName(extractor.getString(COLUMN_NAME_LASTNAME));
		return contact;
	}

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	/**
	 * Updates the row whose _id equals the contact's database id, writing every mapped column. If
	 * the database is missing or closed, or the object is rejected, nothing happens and the caller
	 * gets no signal.
	 */
	public void update(H2HContact contact) {
		SQLiteDatabase db = getDatabase();
		if (db != null && db.isOpen()) {
			try {
				String whereClause = QUERY_FIND_CONTACT_BY_DB_ID;
				String[] whereArgs = new String[] { String.valueOf(contact
						.getDbId()) };
				db.update(TABLE_NAME, createContentValues(contact), whereClause, whereArgs);
			} catch (IllegalStateException e) {
				// ignored
			}
		}
	}

	/**
	 * Returns the new row id, or -1 when the database is missing or closed or the object is
	 * rejected.
	 */
	public long insert(H2HContact contact) {
		SQLiteDatabase db = getDatabase();
		if (db != null && db.isOpen()) {
			try {
				return db.insert(TABLE_NAME, null, createContentValues(contact));
			} catch (IllegalStateException e) {
				// ignored, -1 is returned
			}
		}
		return -1;
	}

	public H2HContact findAggregateContactOfTransaction(String lookupKey,
			String h2hId, String phoneHash) {

		// Null or empty keys are bound as empty strings so that every numbered placeholder gets a
		// value. In SQL a NULL column never equals '', so a row with NULL in that column cannot
		// match through it.
		if (TextUtils.isEmpty(lookupKey)) {
			lookupKey = "";
		}
		if (TextUtils.isEmpty(h2hId)) {
			h2hId = "";
		}
		if (TextUtils.isEmpty(phoneHash)) {
			phoneHash = "";
		}

		Cursor rawQuery = getAllByRawQuery(
				QUERY_FIND_AGGREGATE_CONTACT_FOR_TRANSACTION, new String[] {
						h2hId, phoneHash, lookupKey });

		H2HContact result = null;

		// The query ends with LIMIT 1, so the loop sees at most one row, and result stays null
		// when nothing matches.
		while (rawQuery.moveToNext()) {
			result = fromCursor(rawQuery);
		}
		rawQuery.close();

		return result;
	}

	/**
	 * Resolves a participant id and phone hash to a stored contact. Otherwise it returns an
	 * unknown contact whose name may come from the participant info table.
	 */
	public H2HContact resolveContact(String otherParticipantId,
			String otherParticipantPhoneHash) {

		// The arguments fill ?1 (id) and ?2 (phone hash) in order. A null hash becomes an empty
		// string, while the id is passed as given.
		Cursor rawQuery = getAllByRawQuery(QUERY_RESOLVE_CONTACT, new String[] {
				otherParticipantId, otherParticipantPhoneHash != null ? otherParticipantPhoneHash : "" });

		H2HContact result = null;

		// The contact columns start at index 0 because the query selects c.* first. The extractor
		// can be built before the cursor moves, since it only reads column names.
		final CursorColumnExtractor contactExtractor = new CursorColumnExtractor(
				0, COLUMNS, rawQuery);

		// The derived table v has one row and both joins are LEFT JOINs, so the result has at
		// least one row. When several contacts or infos match, only the first row is used.
		if (rawQuery.moveToNext()) {
			result = fromCursor(contactExtractor);
			if (result != null) {
				rawQuery.close();
				return result;
			}
			// Participant info columns follow directly after the contact columns, so their slice
			// starts at COLUMNS.size().
			final CursorColumnExtractor participantInfoExtractor = new CursorColumnExtractor(
					COLUMNS.size(), H2HParticipantInfoTable.COLUMNS, rawQuery);
			// An empty id is turned into null before the unknown contact is created; the phone
			// hash is passed unchanged.
			result = H2HContact.createUnknown(
					StringUtils.isNullOrEmpty(otherParticipantId) ? null
							: otherParticipantId, otherParticipantPhoneHash);
			ParticipantInfo info = H2HParticipantInfoTable.getInstance()
					.fromCursor(participantInfoExtractor);
			if (info != null) {
				result.setName(info.getName());
			}
		}
		rawQuery.close();

		return result;
	}

	/*
	 * DELETIONS ---------
	 */

	/**
	 * Deletes all contacts except those with the given database ids.
	 * 
	 * @param exceptionIds
	 */
	public void deleteExcept(Set<Long> exceptionIds) {
		// Builds one placeholder per kept id and binds the ids as strings. For example, ids {3, 7}
		// give _id NOT IN (?,?) with arguments 3 and 7, which deletes every other contact.
		int size = exceptionIds.size();
		String[] whereArgs = new String[size];
		int i = 0;
		for (Long id : exceptionIds) {
			whereArgs[i++] = String.valueOf(id);
		}

		SQLiteDatabase db = getDatabase();
		if (db != null && db.isOpen()) {
			try {
				db.delete(getTableName(), COLUMN_ID + " NOT IN ("
						+ StringUtils.join(",", Collections.nCopies(size, "?")) + ")", whereArgs);
			} catch (IllegalStateException e) {
				// ignored
			}
		}
	}

	// ---------------------------------------------------------------------------

	@Override
	protected void onDatabaseCreate(SQLiteDatabase db)
			throws SFSQLiteException {
		// A fresh database runs the whole upgrade chain from version 1, so creation and upgrade
		// build the same schema. That is the version 1 table, replaced by version 2, then the
		// indexes, then the lastName and featureSetName columns.
		onDatabaseUpgrade(db, 1, Integer.MAX_VALUE);
	}

	@Override
	protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) throws SFSQLiteException {
		if (newVersion > oldVersion) {
			// The cases have no break, so execution starts at the old version and falls through
			// every later step. Example: oldVersion 12 adds lastName and then featureSetName,
			// oldVersion 16 adds only featureSetName, and 19 or above matches no case. Any old
			// version up to 10 drops the table, so its rows are lost.
			switch (oldVersion) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
				db.execSQL(CREATE_TABLE_V1);
			case 9:
			case 10:
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
				db.execSQL(CREATE_TABLE_V2);
			case 11:
				db.execSQL(CREATE_UUID_INDEX);
				db.execSQL(CREATE_PHONEHASH_INDEX);
				db.execSQL(CREATE_LOOKUP_INDEX);
			case 12:
			case 13:
			case 14:
			case 15:
				// ADD COLUMN has no existence guard, so each ALTER step must run only for versions
				// that do not yet have the column.
				db.execSQL("ALTER TABLE  " + TABLE_NAME + " ADD COLUMN "
						+ COLUMN_NAME_LASTNAME + " text");
			case 16:
			case 17:
			case 18:
				db.execSQL("ALTER TABLE  " + TABLE_NAME + " ADD COLUMN "
						+ COLUMN_FEATURE_SET_NAME + " text");
			}
		}
	}
	/**
	 * The one-row derived table v carries the two parameters. The LEFT JOINs keep that row even
	 * when no contact or participant info matches, and fill their columns with NULL. c.* comes
	 * before pi.*, which is the layout the two extractors in resolveContact depend on.
	 */
	public static final String QUERY_RESOLVE_CONTACT = "SELECT c.*,pi.* FROM (SELECT ?2  as phoneHash, ?1 as id) v \n"
			+ "LEFT JOIN h2hcontact c ON c.h2hid = v.id OR c.phoneHash = v.phoneHash\n"
			+ "LEFT JOIN h2hparticipantinfo pi ON pi.contactId = v.id OR pi.phoneHash = v.phoneHash";
}
