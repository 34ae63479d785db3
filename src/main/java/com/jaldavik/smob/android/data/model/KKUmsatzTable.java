/*
 * Maps credit card turnovers to and from the encrypted SQLite table 'kkumsatz'. It extends the
 * shared turnover table with card-specific columns. Static initializers merge the base and local
 * column definitions into one ordered list and give each column its ordinal; the generated CREATE
 * TABLE statement and the positional reads in cursorToItem both depend on that order. onCreate and
 * onUpgrade build or migrate the schema. The instance methods turn rows into KKUmsatz objects or
 * ContentValues, select booked or unbooked rows through the umsatzAbgerechnet flag, and load
 * lightweight list DTOs with optional paging.
 */
package com.jaldavik.smob.android.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.banking.IListDto;
import com.jaldavik.mobile.android.banking.creditturnover.CreditTurnoverListDto;
import com.jaldavik.mobile.android.base.data.AppVersionInfo;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.nbfutilities.utils.SQLiteUtils;
import com.jaldavik.smob.android.model.KKUmsatz;
import com.jaldavik.smob.android.model.Umsatz;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.O;

/**
 * Singleton table helper; the private constructor leaves getInstance as the only way to obtain an
 * instance, while schema work goes through the static onCreate, onUpgrade and onMigrationDone.
 */
public class KKUmsatzTable extends UmsatzTable {

    private static final String TAG = LogUtils.getLogTag(KKUmsatzTable.class);

    /**
     * Full ordered column list for this table, base columns first and local columns after them;
     * the position of each entry becomes its ordinal and its place in COLUMNS and in the created
     * table.
     */
    private static final List<ColumnDefinition> COLUMN_DEFINITIONS = new ArrayList<ColumnDefinition>();
    /**
     * Collects the card-specific columns in the order their fields are initialised, because each
     * definition below registers itself here through add().
     */
    private static final List<ColumnDefinition> LOCAL_COLUMN_DEFINITIONS = new ArrayList<ColumnDefinition>();

    // CHECKSTYLE:OFF MagicNumber
    // @formatter:off
    private static final ColumnDefinition COLUMN_BELEG_DATUM = new ColumnDefinition(O.a(9142), "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);
    /**
     * The textual order of these definitions fixes their positions after the base columns, so
     * moving or inserting one shifts every later ordinal and the column order of newly created
     * tables.
     */
    private static final ColumnDefinition COLUMN_TRANSAKTIONS_BESCHREIBUNG = new ColumnDefinition(
            "transaktionsBeschreibung", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);
    private static final ColumnDefinition COLUMN_ORIGINAL_BETRAG = new ColumnDefinition(
            "originalBetrag", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);
    private static final ColumnDefinition COLUMN_ORIGINAL_WAEHRUNG = new ColumnDefinition(
            "originalWaehrung", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);
    private static final ColumnDefinition COLUMN_LAENDER_KENNZEICHEN = new ColumnDefinition(
            "laenderKennzeichen", "INTEGER")
            .add(LOCAL_COLUMN_DEFINITIONS);
    /**
     * Booked flag stored as 0 or 1; the booked and unbooked queries and the sort order filter and
     * sort on it.
     */
    private static final ColumnDefinition COLUMN_UMSATZ_ABGERECHNET = new ColumnDefinition(
            "umsatzAbgerechnet", "INTEGER")
            .add(LOCAL_COLUMN_DEFINITIONS);
    private static final ColumnDefinition COLUMN_UMRECHNUNGSKURS = new ColumnDefinition(
            "umrechnungskurs", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);
    private static final ColumnDefinition COLUMN_BUCHUNGS_REFERENZ = new ColumnDefinition(
            "buchungsReferenz", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);
    private static final ColumnDefinition COLUMN_GEBUEHREN_SCHLUESSEL = new ColumnDefinition(
            "gebuehrenSchluessel", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);
    private static final ColumnDefinition COLUMN_ABRECHNUNGS_KENNZEICHEN = new ColumnDefinition(
            "abrechnungsKennzeichen", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);
    private static final ColumnDefinition COLUMN_GAA_BUCHUNGS_REFERENZ = new ColumnDefinition(
            "gaaBuchungsReferenz", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);
    private static final ColumnDefinition COLUMN_AEE_BUCHUNGS_REFERENZ = new ColumnDefinition(
            "aeeBuchungsReferenz", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);
    /**
     * Holds the booking date as a long, written from getBookingDate and read back with getLong in
     * cursorToItem.
     */
    private static final ColumnDefinition COLUMN_BUCHUNGSDATUM_CALENDAR = new ColumnDefinition(
            "buchungsdatumCalendar", "INTEGER")
            .add(LOCAL_COLUMN_DEFINITIONS);

    /**
     * Schema of the table as of revision 2.5, with betrag as TEXT; onUpgrade uses it only when
     * migrating from database version 1.
     */
    private static final String DATABASE_CREATE_VERSION_2_5 =
            "CREATE TABLE 'kkumsatz' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'idKonto' INTEGER NOT NULL DEFAULT 0, "
            + "'name' TEXT, 'buchungsDatum' TEXT, 'betrag' TEXT, 'betragCharting' INTEGER, 'waehrung' TEXT, "
            + "'hasImages' INTEGER, 'uuid' TEXT, 'kommentar' TEXT, 'newTurnover' INTEGER, 'last_change' INTEGER, "
            + "'category_id' INTEGER DEFAULT 0, 'belegDatum' TEXT, 'transaktionsBeschreibung' TEXT, "
            + "'originalBetrag' TEXT, 'originalWaehrung' TEXT, 'laenderKennzeichen' INTEGER, "
            + "'umsatzAbgerechnet' INTEGER, 'umrechnungskurs' TEXT, 'buchungsReferenz' TEXT, "
            + "'gebuehrenSchluessel' TEXT, 'abrechnungsKennzeichen' TEXT, 'gaaBuchungsReferenz' TEXT, "
            + "'aeeBuchungsReferenz' TEXT, 'buchungsdatumCalendar' INTEGER);";

    /**
     * Revision 2.6 schema: betrag becomes INTEGER and the columns origin, capabilities and
     * referenceId are added; the case 2 migration copies the old rows into this layout.
     */
    private static final String DATABASE_CREATE_VERSION_2_6 =
            "CREATE TABLE 'kkumsatz' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'idKonto' INTEGER NOT NULL DEFAULT 0, "
            + "'name' TEXT, 'buchungsDatum' TEXT, 'betrag' INTEGER, 'betragCharting' INTEGER, 'waehrung' TEXT, "
            + "'hasImages' INTEGER, 'uuid' TEXT, 'kommentar' TEXT, 'newTurnover' INTEGER, "
            + "'last_change' INTEGER DEFAULT 0, 'category_id' INTEGER DEFAULT 0, 'origin' TEXT, "
            + "'capabilities' TEXT default '{\"BASE\":0,\"GIRO\":0}', 'referenceId' TEXT, 'belegDatum' TEXT, "
            + "'transaktionsBeschreibung' TEXT, 'originalBetrag' TEXT, 'originalWaehrung' TEXT, "
            + "'laenderKennzeichen' INTEGER, 'umsatzAbgerechnet' INTEGER, 'umrechnungskurs' TEXT, "
            + "'buchungsReferenz' TEXT, 'gebuehrenSchluessel' TEXT, 'abrechnungsKennzeichen' TEXT, "
            + "'gaaBuchungsReferenz' TEXT, 'aeeBuchungsReferenz' TEXT, 'buchungsdatumCalendar' INTEGER);";

    /** Name der Tabelle. */
    public static final String TABLE_NAME_KKUMSATZ = "kkumsatz";

    /**
     * Replaces the ASCII unit separator char(31) in transaktionsBeschreibung with a CR LF pair, so
     * multi-part descriptions become separate lines; rows whose description is null are not
     * touched.
     */
    private static final String ALTER_TABLE_REPLACE_DATENFELD_TRENNER =
            "update " + TABLE_NAME_KKUMSATZ
            + " set " + COLUMN_TRANSAKTIONS_BESCHREIBUNG.columnName
            + " = replace ("
            + COLUMN_TRANSAKTIONS_BESCHREIBUNG.columnName
            + ", char(31), char(13, 10)) where "
            + COLUMN_TRANSAKTIONS_BESCHREIBUNG.columnName
            + " is not null";

    /**
     * Created lazily by getInstance on first use.
     */
    private static KKUmsatzTable instance;

    private static boolean executeAdditionalMigration = true;

    /**
     * The index leads with idKonto and then follows the sort of getQueryFilteredOrder (booked flag
     * ascending, booking date and row id descending), so per-account list queries can use it; IF
     * NOT EXISTS lets onUpgrade run it again without error.
     */
    private static final String DATABASE_CREATE_INDEX = "CREATE INDEX IF NOT EXISTS konto_index ON " + TABLE_NAME_KKUMSATZ
            + " (" + COLUMN_ID_KONTO.columnName + ", " + COLUMN_UMSATZ_ABGERECHNET.columnName + " ASC, "
            + COLUMN_BUCHUNGS_DATUM.columnName + " DESC, " + COLUMN_ROW_ID.columnName + " DESC)";

    static {
        // The superclass is initialised before this class, so baseColumnDefinitions is already
        // filled here; this block must also stay below the local field initializers, or
        // LOCAL_COLUMN_DEFINITIONS would still be empty.
        COLUMN_DEFINITIONS.addAll(baseColumnDefinitions);
        COLUMN_DEFINITIONS.addAll(LOCAL_COLUMN_DEFINITIONS);
    }

    /** Column Names. */
    private static final String[] COLUMNS;
    /**
     * CREATE TABLE statement for the current schema, generated once from COLUMN_DEFINITIONS so the
     * schema and the ordinals cannot drift apart.
     */
    private static final String DATABASE_CREATE_KKUMSATZ;

    static {
        // Builds the statement from each definition's name and attributes; for two columns a TEXT
        // and b INTEGER it yields CREATE TABLE 'kkumsatz' ('a' TEXT, 'b' INTEGER);
        StringBuilder buffer = new StringBuilder();
        buffer.append("CREATE TABLE '");
        buffer.append(TABLE_NAME_KKUMSATZ);
        buffer.append("' (");
        COLUMNS = new String[COLUMN_DEFINITIONS.size()];
        for (int i = 0, length = COLUMN_DEFINITIONS.size(); i < length ; i++) {
            ColumnDefinition commonColumnDefinition = COLUMN_DEFINITIONS.get(i);
            buffer.append("'").append(commonColumnDefinition.columnName).append("' ")
                .append(commonColumnDefinition.columnAttributes);
            // The separator goes only between entries, so the last column is followed directly by
            // the closing parenthesis.
            if (i < length - 1) {
                buffer.append(", ");
            }
            COLUMNS[i] = commonColumnDefinition.columnName;
            // The ordinal equals the index in COLUMNS, so a cursor whose projection is COLUMNS can
            // be read by ordinal in cursorToItem.
            commonColumnDefinition.ordinal = i;
        }
        buffer.append(");");
        DATABASE_CREATE_KKUMSATZ = buffer.toString();
    }
    // @formatter:on
    // CHECKSTYLE:ON

    private KKUmsatzTable() {
       // no instantiation
    }

    /**
     * Get the singleton instance of the table.
     * @return The singleton instance.
     */
    public static KKUmsatzTable getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new KKUmsatzTable();
        }
        return instance;
    }

    @Override
    protected String[] getColumns() {
        // Projection for full-row queries; its order matches the ordinals read in cursorToItem.
        return COLUMNS;
    }

    @Override
    protected String[] getSearchItemColumns() {
        // Search queries use the full column set, which includes every column read by
        // loadSearchItemFromCursor.
        return COLUMNS;
    }

    /**
     * The table must exist before the index can be created on it.
     */
    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE_KKUMSATZ);
        database.execSQL(DATABASE_CREATE_INDEX);
    }

    /**
     * Does nothing unless newVersion is greater than oldVersion. The switch on oldVersion falls
     * through from case 1 into case 2, and case 2 rebuilds the table and breaks. Versions 3 to 12
     * break straight away. Any other old version returns early and skips the amount cleanup after
     * the switch, which runs for old versions 1 to 12.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            switch (oldVersion) {
                case 1:  // Rev. 2.5
                    // There is no break, so the 2.5 table created here is handled straight away by
                    // the case 2 steps below.
                    database.execSQL(DATABASE_CREATE_VERSION_2_5);
                // Renames the table, creates the 2.6 layout and copies the rows across, then drops
                // the old table. The copy matches the INSERT column list to the SELECT list by
                // position, so a column added to one list must go at the same position in the
                // other. origin is filled with the name of Umsatz.ORIGIN.UNKNOWN and capabilities
                // with a fixed JSON literal.
                case 2:  // Rev. 2.6
                    // Migration to new betrag type int

                    // Rename the current table to keep its data
                    database.execSQL("ALTER TABLE " + TABLE_NAME_KKUMSATZ + " RENAME TO "
                            + TABLE_NAME_KKUMSATZ + "_OLD");

                    // Create new table with correct new betrag type
                    database.execSQL(DATABASE_CREATE_VERSION_2_6);

                    // Copy old data into the new table with new columns
                    database.execSQL("INSERT INTO kkumsatz('_id', 'idKonto', 'name', 'buchungsDatum', 'betrag', "
                            + "'betragCharting', 'waehrung', 'hasImages', 'uuid', 'referenceId', 'kommentar', "
                            + "'newTurnover', 'last_change', 'category_id', 'belegDatum', 'transaktionsBeschreibung', "
                            + "'originalBetrag', 'originalWaehrung', 'laenderKennzeichen', 'umsatzAbgerechnet', "
                            + "'umrechnungskurs', 'buchungsReferenz', 'gebuehrenSchluessel', 'abrechnungsKennzeichen', "
                            + "'gaaBuchungsReferenz', 'aeeBuchungsReferenz', 'buchungsdatumCalendar', 'origin', "
                            + "'capabilities')"
                            + " SELECT _id, idKonto, name, buchungsDatum, betrag, betragCharting, waehrung, hasImages, "
                            + "NULL, uuid, kommentar, newTurnover, last_change, category_id, belegDatum, "
                            + "transaktionsBeschreibung, originalBetrag, originalWaehrung, laenderKennzeichen, "
                            + "umsatzAbgerechnet, umrechnungskurs, buchungsReferenz, gebuehrenSchluessel, "
                            + "abrechnungsKennzeichen, gaaBuchungsReferenz, aeeBuchungsReferenz, buchungsdatumCalendar, '"
                            + Umsatz.ORIGIN.UNKNOWN.name() + "', "
                            + "'{\"BASE\":0,\"CREDIT\":0}'"
                            + " FROM " + TABLE_NAME_KKUMSATZ + "_OLD");

                    // Drop temp table
                    database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_KKUMSATZ + "_OLD");

                    // Replace data separator in turnover description, the amount conversion will be done below
                    database.execSQL(ALTER_TABLE_REPLACE_DATENFELD_TRENNER);

                    // Create the index, it may exist already
                    database.execSQL(DATABASE_CREATE_INDEX);
                    // Leaving the switch leads on to the amount cleanup below, which still has to
                    // run after this migration.
                    break;

                // For these versions the schema is already current, so only the amount cleanup
                // after the switch is needed.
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
                    // After the switch, commas and then periods are removed from betrag:
                    // "1.234,56" becomes "1.23456" and then "123456", so only the digits and any
                    // sign remain.
                    break;
                // Old versions outside 1 to 12 leave the table untouched, including the amounts.
                default:
                    return;
            }
            // Remove comma from the amounts
            database.execSQL("UPDATE " + TABLE_NAME_KKUMSATZ + " SET " + COLUMN_BETRAG.columnName
                    + " = REPLACE(" + COLUMN_BETRAG.columnName + ", ',', '')");
            // Remove period from the amounts
            database.execSQL("UPDATE " + TABLE_NAME_KKUMSATZ + " SET " + COLUMN_BETRAG.columnName
                    + " = REPLACE(" + COLUMN_BETRAG.columnName + ", '.', '')");
        }
    }

    /**
     * deletes all entries from kk_umsatz table.
     *
     * @param database
     *            the database to use
     * @return true, if all entries where deleted
     */
    public boolean deleteAllKKUmsatz(final SQLiteDatabase database) {
        // Dropping and recreating the table empties it and also recreates the index; the method
        // returns true whenever neither execSQL call throws.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_KKUMSATZ);
        onCreate(database);
        return true;
    }


    /**
     * Build a KKUmsatz from a cursor row.
     *
     * @param cursor
     *            the data set to use
     * @return the extracted Umsatz
     */
    @Override
    public Umsatz cursorToItem(final Cursor cursor) {
        // The cursor must be positioned on a row that contains every column of COLUMNS in
        // definition order, because the fields are read by ordinal and not by name.
        KKUmsatz umsatz = new KKUmsatz();

        // The overload inherited from the superclass fills the shared turnover fields first; the
        // lines below add only the card-specific ones.
        cursorToItem(cursor, umsatz);

        umsatz.setVoucherDateByString(cursor.getString(COLUMN_BELEG_DATUM.ordinal));
        umsatz.setPurpose(cursor.getString(COLUMN_TRANSAKTIONS_BESCHREIBUNG.ordinal));
        umsatz.setOriginalAmountCurrency(cursor.getString(COLUMN_ORIGINAL_WAEHRUNG.ordinal));
        umsatz.setOriginalBetrag(cursor.getString(COLUMN_ORIGINAL_BETRAG.ordinal));
        umsatz.setCountryIndicator(cursor.getLong(COLUMN_LAENDER_KENNZEICHEN.ordinal));
        // Any nonzero stored value counts as booked, matching the 1 and 0 written by
        // createContentValues.
        umsatz.setBooked(cursor.getShort(COLUMN_UMSATZ_ABGERECHNET.ordinal) != 0);
        umsatz.setExchangeRate(cursor.getString(COLUMN_UMRECHNUNGSKURS.ordinal));
        umsatz.setBookingReference(cursor.getString(COLUMN_BUCHUNGS_REFERENZ.ordinal));
        umsatz.setChargesKey(cursor.getString(COLUMN_GEBUEHREN_SCHLUESSEL.ordinal));
        umsatz.setBillingCode(cursor.getString(COLUMN_ABRECHNUNGS_KENNZEICHEN.ordinal));
        umsatz.setGaaBookingReference(cursor.getString(COLUMN_GAA_BUCHUNGS_REFERENZ.ordinal));
        umsatz.setAeeBookingReference(cursor.getString(COLUMN_AEE_BUCHUNGS_REFERENZ.ordinal));
        umsatz.setBookingDate(cursor.getLong(COLUMN_BUCHUNGSDATUM_CALENDAR.ordinal));

        return umsatz;
    }

    /**
     * Creates the database row of a turnover, including the credit card specific columns
     * if the turnover is a KKUmsatz.
     *
     * @param umsatz The KKUmsatz.
     * @return The generated database row.
     */
    @Override
    public ContentValues createContentValues(final Umsatz umsatz) {
        // Starts from the shared columns filled by the superclass, so for any other Umsatz type
        // the result has only those columns.
        ContentValues content = super.createContentValues(umsatz);
        if (umsatz instanceof KKUmsatz) {
            KKUmsatz kkumsatz = (KKUmsatz) umsatz;
            // An exception from any getter ends this block silently; the card columns already put
            // stay in content, and the later ones are left out.
            try {
                // belegDatum
                String belegDatum = kkumsatz.getVoucherDateAsString();
                // Null fields are left out of content rather than stored as null, so an update
                // keeps the value already in the row and an insert leaves the column at its
                // default. Only the booked flag is always written, as 1L or 0L.
                if (belegDatum != null) {
                    content.put(COLUMN_BELEG_DATUM.columnName, belegDatum);
                }
                // transaktionsBeschreibung
                String transaktionsBeschreibung = kkumsatz.getPurpose();
                if (transaktionsBeschreibung != null) {
                    content.put(COLUMN_TRANSAKTIONS_BESCHREIBUNG.columnName, transaktionsBeschreibung);
                }
                // originalBetrag
                String originalBetrag = kkumsatz.getOriginalBetrag();
                if (originalBetrag != null) {
                    content.put(COLUMN_ORIGINAL_BETRAG.columnName, originalBetrag);
                }
                // originalWaehrung
                String originalWaehrung = kkumsatz.getOriginalAmountCurrency();
                if (originalWaehrung != null) {
                    content.put(COLUMN_ORIGINAL_WAEHRUNG.columnName, originalWaehrung);
                }
                // laenderKennzeichen
                Long laenderKennzeichen = kkumsatz.getCountryIndicator();
                if (laenderKennzeichen != null) {
                    content.put(COLUMN_LAENDER_KENNZEICHEN.columnName, laenderKennzeichen);
                }
                // umsatzAbgerechnet
                content.put(COLUMN_UMSATZ_ABGERECHNET.columnName, kkumsatz.getBooked() ? 1L : 0L);
                // umrechnungskurs
                String umrechnungskurs = kkumsatz.getExchangeRate();
                if (umrechnungskurs != null) {
                    content.put(COLUMN_UMRECHNUNGSKURS.columnName, umrechnungskurs);
                }
                // buchungsreferenz
                String buchungsReferenz = kkumsatz.getBookingReference();
                if (buchungsReferenz != null) {
                    content.put(COLUMN_BUCHUNGS_REFERENZ.columnName, buchungsReferenz);
                }
                // gebuehrenschluessel
                String gebuehrenSchluessel = kkumsatz.getChargesKey();
                if (gebuehrenSchluessel != null) {
                    content.put(COLUMN_GEBUEHREN_SCHLUESSEL.columnName, gebuehrenSchluessel);
                }
                // abrechnungskennzeichen
                String abrechnungsKennzeichen = kkumsatz.getBillingCode();
                if (abrechnungsKennzeichen != null) {
                    content.put(COLUMN_ABRECHNUNGS_KENNZEICHEN.columnName, abrechnungsKennzeichen);
                }
                // gaabuchungsreferenz
                String gaaBuchungsReferenz = kkumsatz.getGaaBookingReference();
                if (gaaBuchungsReferenz != null) {
                    content.put(COLUMN_GAA_BUCHUNGS_REFERENZ.columnName, gaaBuchungsReferenz);
                }
                // aeebuchungsreferenz
                String aeeBuchungsReferenz = kkumsatz.getAeeBookingReference();
                if (aeeBuchungsReferenz != null) {
                    content.put(COLUMN_AEE_BUCHUNGS_REFERENZ.columnName, aeeBuchungsReferenz);
                }

                // Stored as a long in the INTEGER column buchungsdatumCalendar, which cursorToItem
                // reads back with getLong.
                Long buchungsdatumCalendar = kkumsatz.getBookingDate();

                if (buchungsdatumCalendar != null) {
                    content.put(COLUMN_BUCHUNGSDATUM_CALENDAR.columnName, buchungsdatumCalendar);
                }

            } catch (Exception e) {
                // do nothing, moving on
            }
        }

        return content;
    }

    /**
     * Loads the booking date of the latest booked turnover.
     *
     * @param aid Id of the account
     * @return booking date of latest booked turnover or null
     */
    @Override
    public Calendar getLatestBookedTurnoverDate(final SQLiteDatabase database,
            final long aid) {
        Cursor cursor = null;
        Calendar result = null;
        String dateString = null;

        // buildConstraint from the superclass supplies the account condition; the extra constraint
        // keeps only booked rows (umsatzAbgerechnet = 1).
        SQLiteUtils.SqlConstraints where = buildConstraint(aid, null, null, null);
        where.add(new SQLiteUtils.SqlConstraint(COLUMN_UMSATZ_ABGERECHNET.columnName, "=", "1"));
        try {
            // Fetches only buchungsDatum, with the direction DESC and the limit "1" passed to
            // selectUmsaetze, so at most one date is returned.
            cursor = selectUmsaetze(database,
                    new String[]{UmsatzTable.COLUMN_BUCHUNGS_DATUM.columnName},
                    where,
                    " DESC ",
                    "1"
            );
            // On an empty cursor isAfterLast is true, so dateString stays null and the method
            // returns null.
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                dateString = cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Parses a stored yyyy-MM-dd string into a Calendar at midnight in the default time zone;
        // only when parsing fails does result keep the current time.
        if (dateString != null) {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            try {
                result = Calendar.getInstance();
                result.setTime(dateFormat.parse(dateString));
            } catch (ParseException e) {
                // keep the current time
            }
        }

        return result;
    }

    public List<IListDto> loadAllKKTurnoverListDtos(SQLiteDatabase database, long aid, Limit limit) {
        // Binds aid to the single placeholder; a null limit adds no LIMIT clause, so every row of
        // the account is loaded.
        return loadCreditTurnoverListDtos(database, aid, COLUMN_ID_KONTO.columnName + " = ?", limit);
    }


    /**
     * Load all credit turnovers that have not been booked yet for given account id.
     *
     * @param aid the account id
     * @return List with Umsatz objects
     */
    @Override
    public List<Umsatz> loadUnbookedTurnovers(final SQLiteDatabase database, final long aid) {
        // Same account constraint, but only unbooked rows (umsatzAbgerechnet = 0).
        SQLiteUtils.SqlConstraints where = buildConstraint(aid, null, null, null);
        where.add(new SQLiteUtils.SqlConstraint(COLUMN_UMSATZ_ABGERECHNET.columnName, "=", "0"));

        // Each row is mapped by cursorToItem, which reads columns by ordinal, so the query must
        // return the full column set in definition order.
        Cursor cursor = selectUmsaetze(database, where, null);
        List<Umsatz> umsatzlist = new ArrayList<Umsatz>();
        try {
            cursor.moveToFirst();
            Umsatz umsatz;
            // Walks the cursor from its first row; an empty cursor gives an empty list.
            while (!cursor.isAfterLast()) {
                umsatz = cursorToItem(cursor);
                umsatzlist.add(umsatz);
                cursor.moveToNext();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return umsatzlist;
    }

    @Override
    public Calendar getOldestUnbookedTurnoverDate(final SQLiteDatabase database, long aid) {
        Cursor cursor = null;
        Calendar result = null;
        String dateString = null;

        // Mirrors getLatestBookedTurnoverDate, but keeps unbooked rows and sorts ascending, so the
        // single date fetched is the oldest one.
        SQLiteUtils.SqlConstraints where = buildConstraint(aid, null, null, null);
        where.add(new SQLiteUtils.SqlConstraint(COLUMN_UMSATZ_ABGERECHNET.columnName, "=", "0"));
        try {
            cursor = selectUmsaetze(database,
                    new String[]{UmsatzTable.COLUMN_BUCHUNGS_DATUM.columnName},
                    where,
                    " ASC ",
                    "1"
            );
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                dateString = cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (dateString != null) {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            try {
                result = Calendar.getInstance();
                result.setTime(dateFormat.parse(dateString));
            } catch (ParseException e) {
                // keep the current time
            }
        }

        return result;
    }

    @Override
    public boolean deleteUnbookedTurnovers(final SQLiteDatabase database, final long aid) {
        // Deletes only unbooked rows of the account; booked rows are kept.
        SQLiteUtils.SqlConstraints where = buildConstraint(aid, null, null, null);
        where.add(new SQLiteUtils.SqlConstraint(COLUMN_UMSATZ_ABGERECHNET.columnName, "=", "0"));
        int result;
        try {
            database.beginTransaction();
            // The cast to Object[] picks the delete overload for a null argument array, which a
            // bare null could not pick unambiguously.
            if (where.getWhereArgs() != null) {
                result = database.delete(getTableName(),
                        where.getWhereClause(),
                        where.getWhereArgs());
            } else {
                result = database.delete(getTableName(),
                        where.getWhereClause(),
                        (Object[]) null);
            }
            // Reached only when delete did not throw; endTransaction in the finally block then
            // commits, and otherwise rolls the transaction back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // True if at least one row was deleted.
        return result > 0;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME_KKUMSATZ;
    }

    @Override
    public String getQueryFilteredOrder() {
        // Unbooked rows (0) come first, then the newest booking date, with the higher row id as a
        // tie-breaker, which is the order konto_index is built on.
        return COLUMN_UMSATZ_ABGERECHNET.columnName + " ASC, "
                + COLUMN_BUCHUNGS_DATUM.columnName + " DESC, "
                + COLUMN_ROW_ID.columnName + " DESC";
    }

    @Override
    public boolean updateUmsatz(final SQLiteDatabase database, Umsatz umsatz) {
        final ContentValues values = createContentValues(umsatz);
        // Matches the row by its _id; because null card fields are left out of the values, their
        // stored values stay as they are. Returns true if a row was changed.
        return database.update(getTableName(), values, COLUMN_ROW_ID.columnName + "= ?",
                new String[]{String.valueOf(umsatz.getId())}) > 0;
    }

    /**
     * Needs to be called when migration is done.
     * @param database the database to do the migration
     * @param oldVersion the app version before migration
     * @param newVersion the app version after migration
     */
    public static void onMigrationDone(final SQLiteDatabase database,
            final AppVersionInfo.AppVersionCode oldVersion, final AppVersionInfo.AppVersionCode newVersion) {
        // Passes this table's name to the shared migration logic.
        UmsatzTable.onMigrationDone(database, oldVersion, newVersion, TABLE_NAME_KKUMSATZ);
    }

    /**
     * Pages through the account's rows whose newTurnover flag is 1; offset and limit are wrapped
     * into a Limit for the SQL LIMIT clause.
     */
    public List<IListDto> loadNewCreditTurnoverListDtosInRange(SQLiteDatabase database, long aid, final int offset, final int limit) {
        return loadCreditTurnoverListDtos(database, aid, COLUMN_NEW_TURNOVER.columnName + " = 1 AND " + COLUMN_ID_KONTO.columnName + " = ?",
                new Limit(offset, limit));
    }

    /**
     * Same as the method above, but for rows whose newTurnover flag is 0.
     */
    public List<IListDto> loadPreviousCreditTurnoverListDtosInRange(SQLiteDatabase database, long aid, final int offset, final int limit) {
        return loadCreditTurnoverListDtos(database, aid, COLUMN_NEW_TURNOVER.columnName + " = 0 AND " + COLUMN_ID_KONTO.columnName + " = ?",
                new Limit(offset, limit));
    }

    /**
     * Projection for list DTOs. The mapper looks columns up by name, so their order here does not
     * matter, but every column it reads must be in this list.
     */
    private static final String[] CREDIT_TURNOVER_LIST_DTO_COLUMNS = { COLUMN_ROW_ID.columnName,
            COLUMN_TRANSAKTIONS_BESCHREIBUNG.columnName, COLUMN_BETRAG.columnName,
            COLUMN_WAEHRUNG.columnName, COLUMN_BUCHUNGS_DATUM.columnName,
            COLUMN_CATEGORY.columnName, COLUMN_HAS_IMAGES.columnName, COLUMN_NEW_TURNOVER.columnName };

    /**
     * selection must contain exactly one placeholder, because the only argument bound to it is
     * aid.
     */
    private List<IListDto> loadCreditTurnoverListDtos(SQLiteDatabase database, long aid, String selection, Limit limit) {
        Cursor cursor = database.query(TABLE_NAME_KKUMSATZ, CREDIT_TURNOVER_LIST_DTO_COLUMNS, selection,
                new String[]{String.valueOf(aid)}, null, null, getQueryFilteredOrder(), limit != null ? limit.toSql() : null);

        List<IListDto> creditTurnoverListDtos = new ArrayList<IListDto>();
        try {
            // moveToNext starts from before the first row, so every row is visited and an empty
            // result gives an empty list.
            while (cursor.moveToNext()) {
                creditTurnoverListDtos.add(loadCreditTurnoverListDtofromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return creditTurnoverListDtos;
    }

    @Override
    protected IListDto loadSearchItemFromCursor(Cursor cursor) {
        return loadCreditTurnoverListDtofromCursor(cursor);
    }

    /**
     * Restricts the match to both the row id and the account, so an id belonging to another
     * account gives null.
     */
    public IListDto loadCreditTurnoverListDto(SQLiteDatabase database, long id, long aid) {
        String selection = COLUMN_ROW_ID.columnName + " = ? AND " + COLUMN_ID_KONTO.columnName + " = ?";
        String[] selectionArgs = new String[]{String.valueOf(id), String.valueOf(aid)};
        // no limit needed, only one result here...
        Cursor cursor = database.query(TABLE_NAME_KKUMSATZ, CREDIT_TURNOVER_LIST_DTO_COLUMNS, selection,
                selectionArgs, null, null, null);
        try {
            // Null when no row matches; the cursor is closed in both cases.
            return cursor.moveToFirst() ? loadCreditTurnoverListDtofromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Columns are found by name with getColumnIndex. hasImages counts as true when it is nonzero,
     * but newTurnover only when it equals exactly 1. betrag is read as a long.
     */
    private IListDto loadCreditTurnoverListDtofromCursor(Cursor cursor) {
        IListDto creditTurnoverListDto = new CreditTurnoverListDto(cursor.getLong(cursor
                .getColumnIndex(COLUMN_ROW_ID.columnName)), cursor.getString(cursor
                .getColumnIndex(COLUMN_TRANSAKTIONS_BESCHREIBUNG.columnName)), cursor.getLong(cursor
                .getColumnIndex(COLUMN_BETRAG.columnName)), cursor.getString(cursor
                .getColumnIndex(COLUMN_WAEHRUNG.columnName)), cursor.getString(cursor
                .getColumnIndex(COLUMN_BUCHUNGS_DATUM.columnName)), cursor.getLong(cursor
                .getColumnIndex(COLUMN_CATEGORY.columnName)), cursor.getInt(cursor
                .getColumnIndex(COLUMN_HAS_IMAGES.columnName)) != 0, cursor.getInt(cursor
                .getColumnIndex(COLUMN_NEW_TURNOVER.columnName)) == 1);
        return creditTurnoverListDto;
    }

}
