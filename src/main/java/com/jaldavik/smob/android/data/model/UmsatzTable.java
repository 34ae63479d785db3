package com.jaldavik.smob.android.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.banking.IListDto;
import com.jaldavik.mobile.android.base.data.AppVersionInfo;
import com.jaldavik.mobile.android.base.data.DbUtils;
import com.jaldavik.mobile.android.base.data.SQLStatementParameter;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.base.lib.StringFormatUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.nbfutilities.utils.SQLiteUtils.SqlConstraint;
import com.jaldavik.mobile.android.nbfutilities.utils.SQLiteUtils.SqlConstraints;
import com.jaldavik.smob.android.model.AutoCompleteListItem;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.Umsatz;
import com.jaldavik.smob.android.model.UmsatzId;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

/**
 * Generic {@link Umsatz} Table. Every other Umsatz Table inherits from this
 * class in order to get the {@link Umsatz} Info.
 */

public abstract class UmsatzTable {

	/**
	 * Logcat tag
	 */
	private static final String TAG = LogUtils.getLogTag(UmsatzTable.class);

	protected static final String SELECT_PREF = "SELECT ";

	private static final String COLUMN_COUNT = "COLUMN_COUNT";

	/**
	 * The turnover tables ordered by priority!
	 */
	public static final String[] UMSATZ_TABLE_NAMES = new String[] {
			"kkumsatz", StringTable.get(18336),
			"bauspar_umsatz"

	};
	/**
	 * The ids to the table names
	 */
	private static Map<String, String> idToNameMapCache = new HashMap<String, String>();

	/**
	 * Counts earmarked, new and all turnovers per account of the giro and
	 * credit card tables.
	 */
	private final static String SELECT_ALL_GIRO_COUNTS = "SELECT idKonto, " +
			"COUNT(CASE WHEN vorgemerkt = 1 THEN 1 ELSE NULL END)"
			+ " as earmarked," + " COUNT(CASE WHEN vorgemerkt = 0 AND "
			+ "newTurnover = 1 THEN 1 ELSE NULL END)" +
			" as new," + " COUNT(idKonto) as num FROM giro_umsatz GROUP BY idKonto\n" +
			"UNION\n" +
			"SELECT idKonto, " + "COUNT(CASE WHEN umsatzAbgerechnet = -1" +
			" THEN 1 ELSE NULL END)" +
			" as earmarked, COUNT (CASE WHEN newTurnover = 1 THEN 1 ELSE NULL END)" +
			" as new, COUNT(idKonto) as num FROM kkumsatz GROUP BY idKonto;";

	/**
	 * List of {@link ColumnDefinition}s contains all columns. Used to ensure
	 * unique columnOrdinal.
	 */
	protected static List<ColumnDefinition> baseColumnDefinitions = new ArrayList<ColumnDefinition>();

	// virtual columns
	private static final String COLUMN_BUCHUNGS_DATUM_FORMATTED = "buchungsDatumFormatted";
	/**
	 * Template for a Select by idKonto sub-statement.
	 */
	private static final String SELECT_WITH_ID_TEMPLATE = "(select count(_id)"
			+ " from %s where idKonto=?)";

	/**
	 * Template for a select from a giro table.
	 */
	private static final String SELECT_TEMPLATE = "(select count(_id)"
			+ " from %s)";
	/**
	 * Template for a select of a giro table where the idKonto and the newTurnover is marked
	 */
	private static final String SELECT_WITH_ID_AND_NEW_TEMPLATE = "(select count(_id)"
			+ " from %s where idKonto=? and "
			+ "newTurnover"
			+ "='1' %s)";

	/**
	 * Template for a select of a giro table where the idKonto and the flag is marked
	 */
	private static final String SELECT_WITH_ID_AND_NOT_BOOKED_TEMPLATE = "(select count(_id)"
			+ " from %s where idKonto=? and %s='1')";

	/**
	 * Each definition is appended to baseColumnDefinitions while the class initialises, so the
	 * declaration order of these fields is the order of that list. baseColumnDefinitions must stay
	 * declared above them, or add would run while the list is still null.
	 */
	protected static final ColumnDefinition COLUMN_ROW_ID = new ColumnDefinition("_id",
			"INTEGER PRIMARY KEY AUTOINCREMENT").add(baseColumnDefinitions);

	public static final ColumnDefinition COLUMN_ID_KONTO = new ColumnDefinition("idKonto",
			"INTEGER NOT NULL DEFAULT 0").add(baseColumnDefinitions);

	protected static final ColumnDefinition COLUMN_NAME = new ColumnDefinition(
			"name", "TEXT").add(baseColumnDefinitions);

	public static final ColumnDefinition COLUMN_BUCHUNGS_DATUM = new ColumnDefinition(
			"buchungsDatum", "TEXT").add(baseColumnDefinitions);

	protected static final ColumnDefinition COLUMN_BETRAG = new ColumnDefinition(
			"betrag", "INTEGER").add(baseColumnDefinitions);

	public static final ColumnDefinition COLUMN_BETRAG_CHARTING = new ColumnDefinition(
			"betragCharting", "INTEGER").add(baseColumnDefinitions);

	protected static final ColumnDefinition COLUMN_WAEHRUNG = new ColumnDefinition(
			"waehrung", "TEXT").add(baseColumnDefinitions);

	protected static final ColumnDefinition COLUMN_HAS_IMAGES = new ColumnDefinition(
			"hasImages", "INTEGER").add(baseColumnDefinitions);

	protected static final ColumnDefinition COLUMN_UUID = new ColumnDefinition(
			"uuid", "TEXT").add(baseColumnDefinitions);

	protected static final ColumnDefinition COLUMN_KOMMENTAR = new ColumnDefinition(
			"kommentar", "TEXT").add(baseColumnDefinitions);

	public static final ColumnDefinition COLUMN_NEW_TURNOVER = new ColumnDefinition(
			"newTurnover", "INTEGER").add(baseColumnDefinitions);

	/**
	 * Still registered in baseColumnDefinitions. Dropping it changes the position in that list of
	 * every later column.
	 */
	@Deprecated
	protected static final ColumnDefinition COLUMN_LAST_CHANGE = new ColumnDefinition(
			"last_change", "INTEGER DEFAULT 0").add(baseColumnDefinitions);

	public static final ColumnDefinition COLUMN_CATEGORY = new ColumnDefinition(
			"category_id", "INTEGER DEFAULT 0").add(baseColumnDefinitions);

	protected static final ColumnDefinition COLUMN_ORIGIN = new ColumnDefinition(
			"origin", "TEXT").add(baseColumnDefinitions);

	/**
	 * The default JSON here and in SET_DEFAULT_CAPABILITIES must stay identical.
	 */
	@Deprecated
	protected static final ColumnDefinition COLUMN_CAPABILITIES = new ColumnDefinition(
			"capabilities", "TEXT default '{\"BASE\":0,\"GIRO\":0}'")
			.add(baseColumnDefinitions);

	/**
	 * MIGRATE_UUID_TO_REFERENCE_ID below copies and clears uuid in one UPDATE. SQLite evaluates
	 * every SET expression against the row as it was before the update, so referenceId receives
	 * the old uuid before uuid becomes NULL.
	 */
	protected static final ColumnDefinition COLUMN_REFERENCE_ID = new ColumnDefinition(
			"referenceId", "TEXT").add(baseColumnDefinitions);
	/**
	 * Moves the uuid into the referenceId column and clears the uuid.
	 */
	protected static final String MIGRATE_UUID_TO_REFERENCE_ID = " update %s set "
			+ COLUMN_REFERENCE_ID.columnName
			+ " = "
			+ COLUMN_UUID.columnName + ", " + COLUMN_UUID.columnName + "= NULL";

	/**
	 * Resets the capabilities column to its default value.
	 */
	protected static final String SET_DEFAULT_CAPABILITIES = " update %s set "
			+ COLUMN_CAPABILITIES.columnName
			+ " =  '{\"BASE\":0,\"GIRO\":0}'";

	/**
	 * Count newly created turnovers for a account
	 *
	 * @param db    the database
	 * @param konto the account
	 *
	 * @return the count
	 */
	public static int countNeueUmsaetze(SQLiteDatabase db, Konto konto, String tableName) {
		// Stays -1 when the cursor yields no row, which keeps that case apart from a count of
		// zero.
		int numNew = -1;
		final StringBuilder select = new StringBuilder(SELECT_PREF);
		// bauspar_umsatz got COLUMN_EARMARKED and not COLUMN_VORGEMERKT
		//In addition, for giroUmsatz and bauspar, we add additional field constraint
		if (!"kkumsatz".equals(tableName)) {
			// Turnovers of giro and bauspar tables count as new only while they are not earmarked.
			// Any table other than kkumsatz and bauspar_umsatz is filtered on the giro earmark
			// column.
			final StringBuilder sqlAnd = new StringBuilder("and ");
			final String column = "bauspar_umsatz".equals(tableName)
					? BausparUmsatzTable.COLUMN_EARMARKED.columnName : GiroUmsatzTable.COLUMN_VORGEMERKT.columnName;
			sqlAnd.append(column).append("='0'");
			select.append(String.format(SELECT_WITH_ID_AND_NEW_TEMPLATE, tableName, sqlAnd.toString()));
		}else{
			// only the id and the new turnover is marked
			select.append(String.format(SELECT_WITH_ID_AND_NEW_TEMPLATE, tableName, ""));
		}

		Cursor c = null;

		try {
			c = db.rawQuery(select.toString(), new String[]{String
					.valueOf(konto.getId())});
			c.moveToFirst();
			if (!c.isAfterLast()) {
				numNew = c.getInt(0);
				c.moveToNext();
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return numNew;
	}

	/**
	 * Count earmarked turnovers for a account
	 *
	 * @param db      the database
	 * @param konto   the account
	 * @param tableName the table name
	 *
	 * @return the count
	 */
	public static int countVorgermerkteUmsaetze(SQLiteDatabase db, Konto konto, String tableName) {
		int numMarked = -1;
		final StringBuilder select = new StringBuilder(SELECT_PREF);
		// bauspar_umsatz got COLUMN_EARMARKED and not COLUMN_VORGEMERKT
		final String bookedColumn = "bauspar_umsatz".equals(tableName) ? BausparUmsatzTable
				.COLUMN_EARMARKED.columnName
				: GiroUmsatzTable.COLUMN_VORGEMERKT.columnName;
		select.append(String.format(SELECT_WITH_ID_AND_NOT_BOOKED_TEMPLATE, tableName, bookedColumn));
		Cursor c = null;

		try {
			c = db.rawQuery(select.toString(), new String[]{String
					.valueOf(konto.getId())});
			c.moveToFirst();
			if (!c.isAfterLast()) {
				numMarked = c.getInt(0);
				c.moveToNext();
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return numMarked;
	}


	/**
	 * Calculates the number of turnovers for all accounts.
	 *
	 * @param db         the database
	 * @param tableNames the tables: kkumsatz, depotUmsatz,...
	 *
	 * @return the number of counts for all
	 * accounts
	 */
	public static int countUmsaetze(SQLiteDatabase db, String... tableNames) {

		// Stays -1 for a null or empty table list, because no query is run then.
		int numUmsaetze = -1;
		if (tableNames != null && tableNames.length > 0) {

			final StringBuilder select = new StringBuilder(SELECT_PREF);

			boolean first = true;
			for (String tableName : tableNames) {

				if (first) {
					// For the tables a and b, the statement becomes "SELECT (select count(_id)
					// from a) + (select count(_id) from b)". The result is a single value in
					// column 0.
					select.append(String.format(SELECT_TEMPLATE,
							tableName));
					first = false;
				} else {
					select.append(" + ").append(String.format(SELECT_TEMPLATE,
							tableName));
				}
			}

			Cursor c = null;

			try {
				c = db.rawQuery(select.toString(), null);
				c.moveToFirst();
				if (!c.isAfterLast()) {
					numUmsaetze = c.getInt(0);
					c.moveToNext();
				}
			} finally {
				if (c != null) {
					c.close();
				}
			}
		}

		return numUmsaetze;
	}

	/**
	 * Calculates the number of turnovers for a specific account.
	 *
	 * @param db         the database
	 * @param konto      The specific account whose turnovers are calculated.
	 * @param tableNames the tables: kkumsatz, depotUmsatz,...
	 *
	 * @return the number of counts for a
	 * specific account
	 */
	public static int countUmsaetze(SQLiteDatabase db, Konto konto,
									String... tableNames) {

		int numUmsaetze = -1;
		if (tableNames != null && tableNames.length > 0) {

			final StringBuilder select = new StringBuilder(SELECT_PREF);

			boolean first = true;
			List<String> selectionArgs = new ArrayList<String>();
			for (String tableName : tableNames) {

				if (first) {
					select.append(String.format(SELECT_WITH_ID_TEMPLATE,
							tableName));
					first = false;
				} else {
					select.append(" + ").append(
							String.format(SELECT_WITH_ID_TEMPLATE, tableName));
				}
				// Each appended sub-select carries its own placeholder, so one argument is added
				// per table. Two tables give two placeholders and the arguments [id, id], which
				// must stay in step with the templates.
				selectionArgs.add(String.valueOf(konto.getId()));
			}

			Cursor c = null;
			try {
				c = db.rawQuery(select.toString(), selectionArgs
						.toArray(new String[0]));
				c.moveToFirst();
				if (!c.isAfterLast()) {
					numUmsaetze = c.getInt(0);
					c.moveToNext();
				}
			} finally {
				if (c != null) {
					c.close();
				}
			}
		}

		return numUmsaetze;
	}

	/**
	 * @return The table name.
	 */
	public abstract String getTableName();

	/**
	 * @return An array of the columns used by this table.
	 */
	protected abstract String[] getColumns();

	/**
	 * Builds an {@link Umsatz} instance by using the information (how to
	 * extract the required information from the cursor via cursor.getX())
	 * provided by the given {@link Cursor}.
	 *
	 * @param cursor The cursor
	 *
	 * @return The Umsatz item.
	 */
	public abstract Umsatz cursorToItem(final Cursor cursor);

	/**
	 * Reads by ordinal, not by column name, so the cursor's projection must put each base column
	 * at the position given by its ordinal. Any other projection shifts every read here.
	 */
	protected void cursorToItem(final Cursor cursor, final Umsatz result) {

		result.setId(cursor.getLong(COLUMN_ROW_ID.ordinal));

		result.setIdKonto(cursor.getLong(COLUMN_ID_KONTO.ordinal));

		result.setName(cursor.getString(COLUMN_NAME.ordinal));

		// The column holds the ISO 8601 text that createContentValues writes through
		// convertDateToIso8601.
		result.setBuchungsDatum(DateUtils.convertIso8601ToDate(cursor
				.getString(COLUMN_BUCHUNGS_DATUM.ordinal)));

		result.setAmountCurrency(cursor
				.getString(COLUMN_WAEHRUNG.ordinal));

		result.setAmountValue(cursor.getLong(COLUMN_BETRAG.ordinal));

		result.setHasDocuments(cursor.getShort(COLUMN_HAS_IMAGES.ordinal) != 0);

		String uuid = cursor.getString(COLUMN_UUID.ordinal);
		// The uuid column may be NULL, for instance after MIGRATE_UUID_TO_REFERENCE_ID has run.
		// UUID.fromString throws IllegalArgumentException on malformed text.
		if (null != uuid) {
			result.setUuid(UUID.fromString(uuid));
		}

		result.setReferenceId(cursor.getString(COLUMN_REFERENCE_ID.ordinal));

		result.setComment(cursor.getString(COLUMN_KOMMENTAR.ordinal));

		result.setNewTurnover(cursor.getShort(COLUMN_NEW_TURNOVER.ordinal) != 0);

		result.setCategoryId(cursor.getLong(COLUMN_CATEGORY.ordinal));

		result.setOrigin(cursor.getString(COLUMN_ORIGIN.ordinal));
	}

	/**
	 * Only fields that are set are put, so an update leaves other columns as they are and an
	 * insert falls back to the column defaults. hasImages, newTurnover and category_id are always
	 * written. Any exception ends the mapping early, and the values put up to that point are
	 * returned.
	 */
	public ContentValues createContentValues(final Umsatz umsatz) {

		final ContentValues initialValues = new ContentValues();
		try {
			long rowId = umsatz.getId();
			// The row id is put only when positive, so a new item without an id gets one from
			// AUTOINCREMENT.
			if (rowId > 0) {
				initialValues.put(COLUMN_ROW_ID.columnName, rowId);
			}

			long idKonto = umsatz.getIdKonto();
			if (idKonto > 0) {
				initialValues.put(COLUMN_ID_KONTO.columnName, idKonto);
			}

			String name = umsatz.getName();
			if (null != name) {
				initialValues.put(COLUMN_NAME.columnName, name);
			}

			String buchungsDatum = umsatz.getBuchungsDatum();
			if (null != buchungsDatum) {
				initialValues.put(COLUMN_BUCHUNGS_DATUM.columnName, DateUtils
						.convertDateToIso8601(buchungsDatum));
			}

			Long amount = umsatz.getAmountValue();
			if (null != amount) {
				// The charting value is derived from the same amount and written together with it,
				// so the two columns change as a pair.
				initialValues.put(COLUMN_BETRAG.columnName, amount);

				Long amountForCharting = StringFormatUtils
						.convertAmountForCharting(amount);

				initialValues.put(COLUMN_BETRAG_CHARTING.columnName,
						amountForCharting);
			}

			if (null != umsatz.getAmountCurrency()) {
				initialValues.put(COLUMN_WAEHRUNG.columnName, umsatz.getAmountCurrency());
			}

			final boolean hasDocuments = umsatz.isHasDocuments();
			initialValues.put(COLUMN_HAS_IMAGES.columnName, hasDocuments ? 1L : 0L);

			UUID uuid = umsatz.getUuid();
			if (null != uuid) {
				initialValues.put(COLUMN_UUID.columnName, uuid.toString());
			}

			String referenceId = umsatz.getReferenceId();

			if (referenceId != null) {
				initialValues.put(COLUMN_REFERENCE_ID.columnName, referenceId);
			}

			String kommentar = umsatz.getComment();
			if (null != kommentar) {
				initialValues.put(COLUMN_KOMMENTAR.columnName, kommentar);
			}

			initialValues.put(COLUMN_NEW_TURNOVER.columnName, umsatz.isNewTurnover() ? 1L : 0L);

			// Category 0 is the column default and the value removeTurnoverCategory writes back.
			initialValues.put(COLUMN_CATEGORY.columnName, umsatz.getCategoryId());

			if (null != umsatz.getOrigin()) {
				initialValues.put(COLUMN_ORIGIN.columnName, umsatz.getOrigin());
			}
		} catch (Exception e) {
			//nothing to do
		}
		return initialValues;
	}

	public SqlConstraints buildConstraint(final Long idKonto, final Long id,
										  final Calendar fromDate, final Calendar toDate) {
		// Created per call, since SimpleDateFormat instances are not thread-safe. The yyyy-MM-dd
		// form sorts as text the same way it sorts by date, so >= and <= work on the TEXT column.
		// Both bounds are inclusive.
		SimpleDateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd",
				Locale.GERMAN);
		SqlConstraints constraints = new SqlConstraints();
		if (idKonto != null) {
			constraints.add(new SqlConstraint(COLUMN_ID_KONTO.columnName, "=",
					String.valueOf(idKonto)));
		}
		if (id != null) {
			constraints.add(new SqlConstraint(COLUMN_ROW_ID.columnName, "=", String.valueOf(id)));
		}
		if (fromDate != null) {
			constraints.add(new SqlConstraint(COLUMN_BUCHUNGS_DATUM.columnName,
					">=", fmtDate.format(fromDate.getTime())));
		}

		if (toDate != null) {
			constraints.add(new SqlConstraint(COLUMN_BUCHUNGS_DATUM.columnName,
					"<=", fmtDate.format(toDate.getTime())));
		}
		return constraints;
	}

	/**
	 * Select all {@link Umsatz}s by the given search criteria.
	 *
	 * @param db          SQLiteDatabase object
	 * @param orderAsdesc is used to build the SQL order by clause
	 * @param limit       for pagination.
	 *
	 * @return The cursor of the select query.
	 */
	public Cursor selectUmsaetze(final SQLiteDatabase db, String[] columns,
								 SqlConstraints constraints, String orderAsdesc, final String limit) {

		if (null == columns) {
			columns = getColumns();
		}

		// Sorts by booking date, then by _id, both in the same direction. orderAsdesc must carry
		// its own spaces: " DESC " yields "buchungsDatum DESC ,_id DESC ".
		return db.query(getTableName(), columns, constraints.getWhereClause(),
				constraints.getWhereArgs(), null, null,
				COLUMN_BUCHUNGS_DATUM.columnName + orderAsdesc + ","
						+ COLUMN_ROW_ID.columnName + orderAsdesc, limit);
	}

	/**
	 * Select all {@link Umsatz}s by the given search criteria.
	 *
	 * @param db          SQLiteDatabase object
	 * @param constraints is used to build the SQL where clause
	 * @param limit       for pagination.
	 *
	 * @return The cursor of the select query.
	 */
	public Cursor selectUmsaetze(final SQLiteDatabase db,
								 SqlConstraints constraints, final String limit) {

		return selectUmsaetze(db, null, constraints, " DESC ", limit);
	}

	/**
	 * Update a {@link Umsatz} for the given {@link SQLiteDatabase} instance.
	 *
	 * @param db     SQLiteDatabase object
	 * @param umsatz An {@link Umsatz} object.
	 *
	 * @return <code>true</code> if the id was successfully updated,
	 * <code>false</code> otherwise
	 */
	public boolean updateUmsatz(final SQLiteDatabase db, final Umsatz umsatz) {

		final ContentValues updateValues = createContentValues(umsatz);

		int numUpdatedRows = db.update(getTableName(), updateValues,
				COLUMN_ROW_ID.columnName + "= ?",
				new String[]{String.valueOf(umsatz.getId())});

		return numUpdatedRows > 0;
	}

	/**
	 * Loads all turnovers of a certain {@link Konto}.
	 *
	 * @param db           SQLiteDatabase object
	 * @param konto        Selected account.
	 * @param fromBookDate Since this date the bookings of the selected account will be
	 *                     loaded.
	 *
	 * @return a list which contains the selected bookings.
	 */
	public List<Umsatz> loadUmsaetze(final SQLiteDatabase db, Konto konto,
									 Calendar fromBookDate) {

		return loadUmsaetze(db, konto, null, fromBookDate, null);
	}

	public Umsatz loadUmsatz(final SQLiteDatabase db, final Konto konto, final String referenceId) {

		Cursor cursor = null;
		// Without an ORDER BY, which of several rows sharing this referenceId comes first is left
		// to SQLite.
		List<Umsatz> result = new ArrayList<Umsatz>();

		try {
			SqlConstraints constraints = new SqlConstraints();
			constraints.add(new SqlConstraint(COLUMN_ID_KONTO.columnName, "="
					, String.valueOf(konto.getId())));
			constraints.add(new SqlConstraint(COLUMN_REFERENCE_ID.columnName, "=", referenceId));

			cursor = db.query(getTableName(), getColumns(),
					constraints.getWhereClause(), constraints.getWhereArgs(),
					null, null, null);

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						final Umsatz umsatz = cursorToItem(cursor);
						result.add(umsatz);
					} while (cursor.move(1));

				}
			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result.isEmpty() ? null : result.get(0);

	}

	public Umsatz loadUmsatz(final SQLiteDatabase db, final Konto konto, final long id) {
		// Filters on both account and row id, so the id of another account's turnover yields null.
		List<Umsatz> result = loadUmsaetze(db, konto, id, null, null);
		return result.isEmpty() ? null : result.get(0);
	}

	/**
	 * The base implementation deletes nothing and returns false.
	 */
	public boolean deleteUnbookedTurnovers(final SQLiteDatabase db, final long idKonto) {
		return false;
	}

	/**
	 * The base implementation returns null, not an empty list.
	 */
	public List<Umsatz> loadUnbookedTurnovers(final SQLiteDatabase db, final long idKonto) {
		return null;
	}

	public abstract String getQueryFilteredOrder();

	public int countFilteredUmsaetze(final SQLiteDatabase db, final Konto konto,
									 final String searchTerm) {
		// The literal account id is never NULL, so count(id) counts every matching row. The alias
		// lets the result be read back by name at COLUMN_COUNT.
		final String[] columns = new String[]{"count(" + konto.getId() + ") as " + COLUMN_COUNT};
		Cursor c = TableHelper.countFilteredTurnovers(getTableName(), db, searchTerm, konto,
				COLUMN_ID_KONTO.columnName, getSearchItemColumns(), columns);

		try {
			c.moveToFirst();
			return c.getInt(c.getColumnIndex(COLUMN_COUNT));
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	/**
	 * The turnovers which matches the search term as well the start and range
	 * filters.
	 *
	 * @param db         is used to build the SQL order by clause
	 * @param searchTerm is used to build the SQL search filters
	 * @param konto      is used to build the SQL search filters
	 * @param start      is used to build the SQL range filter
	 * @param range      is used to build the SQL range filter
	 * @return The filtered turnovers.
	 */
	public List<IListDto> loadUmsaetzeInRangeForSearch(final SQLiteDatabase db, final String searchTerm,
													   final Konto konto, boolean hideVorgemerkteUmsaetze,
													   final int start, int range) {
		List<String> columns = new ArrayList<String>();
		final String[] listDtoColumns = getSearchItemColumns();
		// add the potential virtual columns
		columns.add("strftime('%d.%m.%Y', " + COLUMN_BUCHUNGS_DATUM.columnName +
				") as " + UmsatzTable.COLUMN_BUCHUNGS_DATUM_FORMATTED);

		// The select list is the search item columns followed by the virtual columns. The
		// formatted booking date is found by its alias: a stored yyyy-MM-dd value comes back as
		// dd.MM.yyyy.
		final String[] selectColumns = new String[listDtoColumns.length + columns.size()];
		int index = 0;
		for (String col : listDtoColumns) {
			selectColumns[index] = col;
			index++;
		}
		for (String colVirtual : columns) {
			selectColumns[index] = colVirtual;
			index++;
		}

		SQLStatementParameter earmarkedConstraint = null;
		String EarmarkedColumn = null;
		// hide earmarked turnovers of the giro and bauspar tables
		if (hideVorgemerkteUmsaetze && !"kkumsatz".equals(getTableName())) {
			// kkumsatz has no earmark column, so its turnovers are never filtered here. For the
			// other tables only rows whose flag is 0 remain.
			EarmarkedColumn = "bauspar_umsatz".equals(getTableName())
					? BausparUmsatzTable.COLUMN_EARMARKED.columnName
					: GiroUmsatzTable.COLUMN_VORGEMERKT.columnName;
			earmarkedConstraint = new SQLStatementParameter(EarmarkedColumn +
					"= ?", new String[]{"0"});
		}
		Cursor c = TableHelper.queryFilteredTurnovers(getTableName(), db, searchTerm,
				konto, UmsatzTable.COLUMN_ID_KONTO.columnName, getQueryFilteredOrder(),
				selectColumns, earmarkedConstraint, start, range);

		final List<IListDto> result = new ArrayList<IListDto>();

		try {
			// On an empty cursor, moveToFirst leaves it after the last row, so the loop body never
			// runs.
			c.moveToFirst();
			while (!c.isAfterLast()) {
				result.add(loadSearchItemFromCursor(c));
				c.moveToNext();
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return result;
	}


	/**
	 * Loads a list of {@link UmsatzId}s by the account id and a specified
	 * period to the turnovers which should be loaded.
	 *
	 * @param db           SQLiteDatabase object
	 * @param idKonto      The account id
	 * @param fromBookDate The start booking date.
	 * @param toBookDate   The end booking date.
	 *
	 * @return The list of {@link UmsatzId}s by the given criteria.
	 */
	public List<UmsatzId> getUmsatzIdsToDelete(final SQLiteDatabase db,
											   final long idKonto, Calendar fromBookDate, Calendar toBookDate) {

		List<UmsatzId> remoteIds = new ArrayList<UmsatzId>();
		Long idK = Long.valueOf(idKonto);
		Cursor result = null;
		SqlConstraints constraints = buildConstraint(idK, null, fromBookDate,
				toBookDate);

		try {
			result = db.query(getTableName(), new String[]{
							COLUMN_REFERENCE_ID.columnName,
							COLUMN_UUID.columnName}, constraints.getWhereClause(),
					constraints.getWhereArgs(), null, null, null);

			if (result.moveToFirst()) {
				do {
					// Either id may be NULL in the row, so either field of the pair may be null.
					UmsatzId remoteId = new UmsatzId();
					remoteId.setReferenceId(result.getString(0));
					remoteId.setUuid(result.getString(1));
					remoteIds.add(remoteId);
				} while (result.moveToNext());
			}

		} catch (IllegalStateException e) {
			return remoteIds;
		} finally {
			if (result != null && !result.isClosed()) {
				result.close();
			}
		}

		return remoteIds;
	}

	/**
	 * Inserts a list of {@link Umsatz}s for a given {@link Konto} into the
	 * specified {@link #getTableName()}
	 *
	 * @param db        The given DB.
	 * @param umsatzes  The list of {@link Umsatz}s which should be inserted.
	 * @param accountId The specified account
	 *
	 * @return <code>true</code> if the specified Umsatz instances are
	 * successfully inserted, <code>false</code> other
	 */
	public boolean insertUmsaetze(final SQLiteDatabase db,
								  List<Umsatz> umsatzes, final long accountId) {
		// the tableName has to present the id
		final String id = "" + accountId;
		// Records the table for this account so getTableByKontoId can skip the table scan. This
		// also replaces a cached "NULL" marker once the account gets turnovers.
		idToNameMapCache.put(id, getTableName());
		int numInsertedRecords = 0;
		// Walks the list backwards so the last element gets the lowest new _id. With _id as the
		// tiebreaker in DESC order, rows sharing a booking date read back in list order. For
		// example, [a, b, c] is inserted as c=1, b=2, a=3 and reads back as a, b, c.
		for (int i = umsatzes.size() - 1; i >= 0; i--) {

			Umsatz umsatz = umsatzes.get(i);

			ContentValues initialValues = createContentValues(umsatz);

			// The given account id overrides any value createContentValues put for this column.
			initialValues.put(COLUMN_ID_KONTO.columnName, Long.valueOf(accountId));

			long newRowId = db.insert(getTableName(), null, initialValues);
			if (newRowId != -1) {
				umsatz.setId(newRowId);

				numInsertedRecords++;
			}
		}
		return numInsertedRecords == umsatzes.size();
	}

	/**
	 * <p>
	 * Deletes {@link Umsatz}s by the given parameters.
	 * <p>
	 * idKonto can't be less than zero. Whether fromBookDate != null and
	 * toBookDate != null or fromBookDate == null and toBookDate == null
	 *
	 * @param db   The given db.
	 * @param idK  The specified account id.
	 * @param from date since when the {@link Umsatz}s should be erased.
	 * @param to   until when the {@link Umsatz}s should be erased.
	 */
	public long deleteUmsatz(final SQLiteDatabase db, final Long idK, final Calendar from, final Calendar to) {
		SqlConstraints constraints = buildConstraint(idK, null, from, to);
		if (null != constraints.getWhereArgs()) {
			return db.delete(getTableName(), constraints.getWhereClause(),
					constraints.getWhereArgs());
		}
		// The cast selects the Object[] overload of delete when no constraint supplies arguments.
		return db.delete(getTableName(), constraints.getWhereClause(), (Object[]) null);
	}

	public boolean markUmsaetzeAsRead(SQLiteDatabase db, long idKonto) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_NEW_TURNOVER.columnName, String.valueOf(0));
		// Only rows still flagged as new are rewritten. The method returns true whether or not any
		// row changed.
		String where = COLUMN_ID_KONTO.columnName + "=? AND " +
				COLUMN_NEW_TURNOVER.columnName + "=?";
		String[] whereArgs = new String[]{String.valueOf(idKonto), String.valueOf(1)};
		db.update(getTableName(), values, where, whereArgs);

		return true;
	}

	public void removeTurnoverCategory(SQLiteDatabase db, long idKonto, long idCategory) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_CATEGORY.columnName, String.valueOf(0));
		// Every turnover of the account in that category falls back to category 0.
		String where = COLUMN_ID_KONTO.columnName + "=? AND " +
				COLUMN_CATEGORY.columnName + "=?";
		String[] whereArgs = new String[]{String.valueOf(idKonto), String.valueOf(idCategory)};
		db.update(getTableName(), values, where, whereArgs);
	}

	/**
	 * The base implementation returns null.
	 */
	public Calendar getOldestUnbookedTurnoverDate(SQLiteDatabase db, long idKonto) {
		return null;
	}

	public Calendar getLatestBookedTurnoverDate(SQLiteDatabase db, long id) {
		return null;
	}

	public List<AutoCompleteListItem> loadUniqueSuggestionsBySearchTerm(SQLiteDatabase db, String searchTerm) {
		return null;
	}

	protected abstract String[] getSearchItemColumns();

	protected abstract IListDto loadSearchItemFromCursor(final Cursor c);

	public static class Limit {

		private final int range;

		public int getStart() {
			return start;
		}

		public int getRange() {
			return range;
		}

		private final int start;

		public Limit(int start, int range) {

			this.start = start;
			this.range = range;
		}

		public String toSql() {
			StringBuilder sb = new StringBuilder();
			// Renders start, then the StringTable text, then range, in that order.
			sb.append(start).append(StringTable.get(16700)).append(range);
			return sb.toString();
		}
	}

	/**
	 * Load turnovers for a specified time range or all data of a specified
	 * account.
	 *
	 * @param db           SQLiteDatabase object
	 * @param konto        Account for which the bookings are loaded.
	 * @param rowId        Can be used to load a specific booking of an account.
	 * @param fromBookDate If the rowId is <code>null</code> the bookings from is used to
	 *                     build the SQL where clause.
	 * @param toBookDate   If the rowId is <code>null</code> the bookings until the given
	 *                     date are loaded.
	 *
	 * @return A list of {@link Umsatz} instances of the given period.
	 */
	public List<Umsatz> loadUmsaetze(SQLiteDatabase db, final Konto konto,
									 final Long rowId, final Calendar fromBookDate,
									 final Calendar toBookDate) {

		// No limit is applied, and rows come newest first.
		Cursor result = selectUmsaetze(db,
				buildConstraint(Long.valueOf(konto.getId()), rowId, fromBookDate, toBookDate), null);

		final List<Umsatz> umsaetze = new ArrayList<Umsatz>();

		try {
			result.moveToFirst();
			while (!result.isAfterLast()) {
				final Umsatz umsatz = cursorToItem(result);
				umsaetze.add(umsatz);
				result.moveToNext();
			}

		} finally {
			if (result != null) {
				result.close();
			}
		}

		return umsaetze;
	}

	/**
	 * Gets the turnover table which holds the turnovers of the given account.
	 *
	 * @param db the database
	 * @param id the account
	 *
	 * @return The matching table or null.
	 */
	public static UmsatzTable getTableByKontoId(SQLiteDatabase db, Konto id) {
		// the tableName has to present the id
		final String tableColumnKey = "" + id.getId();
		// The cache is keyed by the account id as decimal text. The value "NULL" marks an account
		// already found to have no turnovers in any table. A table found by the scan below is not
		// stored here; only insertUmsaetze adds such entries.
		final String cachedTableName = idToNameMapCache.get(tableColumnKey);
		// we've already found it once?
		if (cachedTableName != null) {
			// no record -> return null
			if (cachedTableName.equals("NULL")) {
				return null;
			} else {
				// we can return directly this table
				return getUmsatzTableByName(cachedTableName);
			}
		}
		// otherwise scan all the probably account turnover tables to find the associated record with the same id
		// if found -> we know now which table has to be used as long:
		for (String umsatzTableName : UMSATZ_TABLE_NAMES) {
			// Tables are scanned in UMSATZ_TABLE_NAMES order, and the first one holding a row for
			// this idKonto wins. Reordering that array changes the result for an account with rows
			// in several tables.
			if (DbUtils.isDataRowOfTable(db, umsatzTableName, COLUMN_ID_KONTO.columnName, "" + id.getId())) {
				return getUmsatzTableByName(umsatzTableName);
			}
		}
		// -> nothing found -> we cache this information to decrease the loading time (calling the db takes tme)
		idToNameMapCache.put(tableColumnKey, "NULL");
		return null;
	}

	/**
	 * Maps a table name to its table instance.
	 *
	 * @param tableName the table name
	 * @return the table or null for an unknown name
	 */
	private static UmsatzTable getUmsatzTableByName(String tableName) {
		// A name matching no case yields null, even when the scan above found rows in that table.
		switch (tableName) {
			case "kkumsatz":
				return KKUmsatzTable.getInstance();
			case "giro_umsatz":
				return GiroUmsatzTable.getInstance();
			case "bauspar_umsatz":
				return BausparUmsatzTable.getInstance();
		}
		return null;
	}

	/**
	 * This method can be used to perform db tasks after a migration step has
	 * been completed successfully.
	 *
	 * @param db Transactional SQLiteDatabase, see {@link SQLiteDatabase}
	 */
	public static void onMigrationDone(SQLiteDatabase db, AppVersionInfo.AppVersionCode oldVersion,
									   AppVersionInfo.AppVersionCode newVersion, String tableName) {

		// Runs only for upgrades from a version before V2_4. It overwrites capabilities on every
		// row of the given table with the default JSON.
		if (oldVersion.version < AppVersionInfo.AppVersionCode.V2_4.version) {
			String query = String.format(SET_DEFAULT_CAPABILITIES, tableName);
			db.execSQL(query);
		}
	}
}
