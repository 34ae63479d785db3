/*
 * Stores giro turnovers in an SQLCipher table and turns its rows into GiroUmsatz items, list DTOs
 * and autocomplete suggestions. The column definitions register in LOCAL_COLUMN_DEFINITIONS as the
 * class initialises. A static block then appends them after the inherited base columns, gives each
 * its ordinal, and builds COLUMNS and the CREATE statement. As a result cursorToItem reads by
 * position, while the DTO and suggestion readers look columns up by name. Writes pass through
 * createContentValues, which leaves null fields out. Schema creation and upgrades are static, and
 * the monthly chart figures also read kkumsatz and bauspar_umsatz joined to konten.
 */
package com.jaldavik.smob.android.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MergeCursor;

import com.jaldavik.mobile.android.banking.IListDto;
import com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverListDto;
import com.jaldavik.mobile.android.base.app.FeatureManager;
import com.jaldavik.mobile.android.base.data.AppVersionInfo;
import com.jaldavik.mobile.android.base.data.SQLStatementParameter;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.nbfutilities.utils.SQLiteUtils;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.lib.SepaUtils;
import com.jaldavik.smob.android.model.AutoCompleteListItem;
import com.jaldavik.smob.android.model.AutoCompleteSection;
import com.jaldavik.smob.android.model.AutoCompleteSuggestion;
import com.jaldavik.smob.android.model.GiroUmsatz;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.Umsatz;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.O;

/**
 * Overrides getColumns, getSearchItemColumns, cursorToItem, createContentValues and
 * loadSearchItemFromCursor from UmsatzTable to cover the giro-specific columns. The single shared
 * instance is obtained through getInstance.
 */
public class GiroUmsatzTable extends UmsatzTable {

    private static final String TAG = LogUtils.getLogTag(GiroUmsatzTable.class);

    /**
     * Literal table name used by every SQL string here, by the generated CREATE statement and as
     * getTableName's result. DATABASE_CREATE_VERSION_2_5 and 2_6 also spell 'giro_umsatz' inside
     * their text, so a rename has to touch those strings as well.
     */
    public static final String TABLE_NAME_GIRO_UMSATZ = "giro_umsatz";

    /**
     * Alias of the derived table that wraps the three-branch history UNION in
     * loadUniqueSuggestionsBySearchTerm. The outer query qualifies every column with it.
     */
    public static final String UNION_TABLE = "union_table";

    /**
     * Shared output aliases. The template query and the history query both project into these
     * names, which lets cursorToSuggestion read rows from either cursor behind the MergeCursor
     * through getColumnIndex.
     */
    public static final String UNION_COLUMN_BETRAG = "betrag";
    public static final String UNION_COLUMN_BIC = "bic";
    /**
     * Besides aliasing the counterparty name in both suggestion queries, this value also names the
     * index built by ALTER_TABLE_ADD_INDEX. Changing it therefore changes that index's name too.
     */
    public static final String UNION_COLUMN_NAME = "empfaenger";
    public static final String UNION_COLUMN_IBAN = "iban";
    public static final String UNION_COLUMN_VORLAGE = "vorlage";
    public static final String UNION_COLUMN_VWZ = "vwz";
    /**
     * Only the history query projects this alias. It feeds the purpose-code filter in the outer
     * query, and cursorToSuggestion never reads it back.
     */
    public static final String UNION_COLUMN_PCODE = "pCode";

    private static final String COLUMN_VALUTA_FORMATTED = "valutaFormatted";

    /**
     * Full ordered column list, filled by the static block below with base columns first and then
     * the local ones. A column's position in this list becomes its ordinal and its slot in
     * COLUMNS.
     */
    private static final List<ColumnDefinition> COLUMN_DEFINITIONS = new ArrayList<>();

    /**
     * Must be declared before the ColumnDefinition fields below, because static initialisers run
     * in textual order and each field passes this list to add. Declared later, add would receive
     * null. The textual order of those fields therefore fixes the order of the local columns in
     * COLUMNS and in the CREATE statement.
     */
    private static final List<ColumnDefinition> LOCAL_COLUMN_DEFINITIONS = new ArrayList<>();

    /**
     * The column name comes from O.a at class initialisation rather than from a literal. Every
     * statement built from columnName uses whatever that call returns, including the name, nummer
     * and blz index.
     */
    protected static final ColumnDefinition COLUMN_NUMMER = new ColumnDefinition(
            O.a(10997), "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_BLZ = new ColumnDefinition(
            "blz", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_BANK = new ColumnDefinition(
            "bank", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_VWZ = new ColumnDefinition(
            "vwz", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    /**
     * Holds the value date as the ISO 8601 text that createContentValues writes and cursorToItem
     * parses back.
     */
    protected static final ColumnDefinition COLUMN_VALUTA = new ColumnDefinition(
            "valuta", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    /**
     * Earmark flag stored as 1 or 0. Queries here treat 1 as pending (loadUnbookedTurnovers,
     * deleteUnbookedTurnovers) and 0 as booked (getLatestBookedTurnoverDate). It is also the
     * leading descending sort key, so pending rows are listed first.
     */
    public static final ColumnDefinition COLUMN_VORGEMERKT = new ColumnDefinition(
            "vorgemerkt", "INTEGER")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_BUCHUNGSTEXT = new ColumnDefinition(
            "buchungstext", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_BUCHUNGSSCHLUESSEL = new ColumnDefinition(
            "buchungsschluessel", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    /**
     * Mapped to the item's text key in both directions: cursorToItem passes it to setTextKey, and
     * createContentValues writes getTextKey back into it.
     */
    protected static final ColumnDefinition COLUMN_UMSATZART = new ColumnDefinition(
            "umsatzart", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_NAME_SERVICE_RZ = new ColumnDefinition(
            "nameServiceRZ", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_ABWEICHENDER_ZAHLUNGSEMPFANGER = new ColumnDefinition(
            "abweichenderZahlungsempfanger",
            "TEXT").add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_ABWEICHENDER_ZAHLUNGSPFLICHTIGER = new ColumnDefinition(
            "abweichenderZahlungspflichtiger",
            "TEXT").add(LOCAL_COLUMN_DEFINITIONS);

    /**
     * cursorToItem reads this column into the item's obligee id. The separate obligeeId column
     * further down is neither read nor written by the mapping methods here.
     */
    protected static final ColumnDefinition COLUMN_GLAEUBIGER_ID = new ColumnDefinition(
            "glaeubigerId", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_MANDATS_REFERENZ = new ColumnDefinition(
            "mandatsReferenz", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_END_TO_END_REFERENZ = new ColumnDefinition(
            "endToEndReferenz", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_KUNDEN_REFERENZ = new ColumnDefinition(
            "kundenReferenz", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_LASTSCHRIFT_URSPRUNGSBETRAG = new ColumnDefinition(
            "lastschriftUrsprungsbetrag", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_ENTGELT_FREMD = new ColumnDefinition(
            "entgeltFremd", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_ENTGELT_EIGEN = new ColumnDefinition(
            "entgeltEigen", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    /**
     * On existing databases this column is added by the upgrade step for old versions 4 to 7, so
     * it sits at the physical end of the table. A fresh CREATE places it between entgeltEigen and
     * primanota instead. Positional reads depend only on the COLUMNS projection, not on physical
     * order.
     */
    protected static final ColumnDefinition COLUMN_PURPOSE_CODE = new ColumnDefinition(
            "purposeCode", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_PRIMANOTA = new ColumnDefinition(
            "primanota", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    /**
     * Still registered in LOCAL_COLUMN_DEFINITIONS, so it stays in COLUMNS and in the CREATE
     * statement. Removing it would shift the ordinal of every later local column, and with it the
     * positions cursorToItem reads.
     */
    @Deprecated
    protected static final ColumnDefinition COLUMN_STORNO = new ColumnDefinition(
            "storno", "INTEGER")
            .add(LOCAL_COLUMN_DEFINITIONS);

    @Deprecated
    protected static final ColumnDefinition COLUMN_REFERENCE = new ColumnDefinition(
            "reference", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_SWIFT_CODE = new ColumnDefinition(
            "swiftCode", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_REMITTER = new ColumnDefinition(
            "remitter", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_REMITTER_ACCOUNT_NUMBER = new ColumnDefinition(
            "remitterAccountNumber", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_REMITTER_BANKCODE = new ColumnDefinition(
            "remitterBankcode", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_PAYEE = new ColumnDefinition(
            "payee", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_PAYEE_ACCOUNT_NUMBER = new ColumnDefinition(
            "payeeAccountNumber", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_PAYEE_BANKCODE = new ColumnDefinition(
            "payeeBankcode", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_CAMT_BANK_REFERENCE = new ColumnDefinition(
            "camtBankReference", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    /**
     * Like storno and reference, kept in the definition list so it keeps its place in the table
     * and the later ordinals stay unchanged.
     */
    @Deprecated
    protected static final ColumnDefinition COLUMN_OBLIGEE_ID = new ColumnDefinition(
            "obligeeId", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_CAMT_TX_ID = new ColumnDefinition(
            "camtTxId", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_CHEQUE_NUMBER = new ColumnDefinition(
            "chequeNumber", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_CAMT_ADD_INFORMATION = new ColumnDefinition(
            "camtAddInformation", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_TEXTKEY_SUFFIX = new ColumnDefinition(
            "textkeySuffix", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    /**
     * New installs get this column from the CREATE statement, while the upgrade step for old
     * version 3 adds it with ALTER TABLE. The same holds for returnInformation below.
     */
    protected static final ColumnDefinition COLUMN_INSTR_ID = new ColumnDefinition(
            "instrId", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    protected static final ColumnDefinition COLUMN_RETURN_INFORMATION = new ColumnDefinition(
            "returnInformation", "TEXT")
            .add(LOCAL_COLUMN_DEFINITIONS);

    /**
     * Set lazily by getInstance and never reset.
     */
    private static GiroUmsatzTable instance;

    /**
     * Index on idKonto, vorgemerkt DESC, buchungsDatum DESC, _id DESC. After the account column it
     * follows the same key order as getQueryFilteredOrder, so per-account list queries sorted that
     * way can walk it. IF NOT EXISTS lets onCreate and the upgrade path run it repeatedly.
     */
    private static final String DATABASE_CREATE_INDEX = new StringBuilder(
            "CREATE INDEX IF NOT EXISTS konto_index ON ")
            .append(TABLE_NAME_GIRO_UMSATZ)
            .append(" (")
            .append(COLUMN_ID_KONTO.columnName)
            .append(", ")
            .append(COLUMN_VORGEMERKT.columnName)
            .append(" DESC, ")
            .append(COLUMN_BUCHUNGS_DATUM.columnName)
            .append(" DESC, ")
            .append("_id")
            .append(" DESC);").toString();

    /**
     * Index on name, nummer and blz, the three columns the third history branch of the suggestion
     * query selects. It is named UNION_COLUMN_NAME plus '_index'. Because of IF NOT EXISTS, an
     * index that already exists under that name is left as it is.
     */
    private static final String ALTER_TABLE_ADD_INDEX = new StringBuilder(
            "CREATE INDEX IF NOT EXISTS ")
            .append(GiroUmsatzTable.UNION_COLUMN_NAME)
            .append("_index on ")
            .append(TABLE_NAME_GIRO_UMSATZ).append(" (")
            .append(COLUMN_NAME.columnName).append(", ")
            .append(COLUMN_NUMMER.columnName).append(", ")
            .append(COLUMN_BLZ.columnName)
            .append(");").toString();

    // replaces the data field separator (char 31) in the purpose by a line break
    private static final String ALTER_TABLE_REPLACE_DATENFELD_TRENNER =
            new StringBuilder("update ")
                    .append(TABLE_NAME_GIRO_UMSATZ)
                    .append(" set ")
                    .append(COLUMN_VWZ.columnName)
                    .append(" = ")
                    .append("replace (")
                    .append(COLUMN_VWZ.columnName)
                    .append(", char(31), char(13, 10)) where ")
                    .append(COLUMN_VWZ.columnName)
                    .append(" is not null")
                    .toString();

    /**
     * Schema created only when upgrading from version 1. It has no IF NOT EXISTS, so it expects no
     * giro_umsatz table at that version, and the fall-through into the next case migrates it at
     * once. Unlike the 2.6 layout, betrag is TEXT here and camtVwz exists.
     */
    private static final String DATABASE_CREATE_VERSION_2_5 = "CREATE TABLE 'giro_umsatz' ("
            + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "'idKonto' INTEGER NOT NULL DEFAULT 0, "
            + "'name' TEXT, "
            + "'buchungsDatum' TEXT, "
            + "'betrag' TEXT, "
            + "'betragCharting' INTEGER, "
            + "'waehrung' TEXT, "
            + "'hasImages' INTEGER, "
            + "'uuid' TEXT, "
            + "'kommentar' TEXT, "
            + "'newTurnover' INTEGER, "
            + "'last_change' INTEGER, "
            + "'category_id' INTEGER DEFAULT 0, "
            + "'nummer' TEXT, "
            + "'blz' TEXT, "
            + "'bank' TEXT, "
            + "'vwz' TEXT, "
            + "'valuta' TEXT, "
            + "'vorgemerkt' INTEGER, "
            + "'buchungstext' TEXT, "
            + "'buchungsschluessel' TEXT, "
            + "'umsatzart' TEXT, "
            + "'nameServiceRZ' TEXT, "
            + "'camtVwz' TEXT, "
            + "'abweichenderZahlungsempfanger' TEXT, "
            + "'abweichenderZahlungspflichtiger' TEXT, "
            + "'glaeubigerId' TEXT, "
            + "'mandatsReferenz' TEXT, "
            + "'endToEndReferenz' TEXT, "
            + "'kundenReferenz' TEXT, "
            + "'lastschriftUrsprungsbetrag' TEXT, "
            + "'entgeltFremd' TEXT, "
            + "'entgeltEigen' TEXT);";

    /**
     * Target layout of the version 2 migration. Betrag becomes INTEGER; origin, capabilities (with
     * a JSON default) and referenceId are added; camtVwz is gone. Columns such as instrId,
     * returnInformation and purposeCode are not included here and come from the later ALTER TABLE
     * steps.
     */
    private static final String DATABASE_CREATE_VERSION_2_6 = "CREATE TABLE 'giro_umsatz' ("
            + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "'idKonto' INTEGER NOT NULL DEFAULT 0, "
            + "'name' TEXT, "
            + "'buchungsDatum' TEXT, "
            + "'betrag' INTEGER, "
            + "'betragCharting' INTEGER, "
            + "'waehrung' TEXT, "
            + "'hasImages' INTEGER, "
            + "'uuid' TEXT, "
            + "'kommentar' TEXT, "
            + "'newTurnover' INTEGER, "
            + "'last_change' INTEGER DEFAULT 0, "
            + "'category_id' INTEGER DEFAULT 0, "

            + "'origin' TEXT, "
            + "'capabilities' TEXT default '{\"BASE\":0,\"GIRO\":0}', "
            + "'referenceId' TEXT, "

            + "'nummer' TEXT, "
            + "'blz' TEXT, "
            + "'bank' TEXT, "
            + "'vwz' TEXT, "
            + "'valuta' TEXT, "
            + "'vorgemerkt' INTEGER, "
            + "'buchungstext' TEXT, "
            + "'buchungsschluessel' TEXT, "
            + "'umsatzart' TEXT, "
            + "'nameServiceRZ' TEXT, "
            + "'abweichenderZahlungsempfanger' TEXT, "
            + "'abweichenderZahlungspflichtiger' TEXT, "
            + "'glaeubigerId' TEXT, "
            + "'mandatsReferenz' TEXT, "
            + "'endToEndReferenz' TEXT, "
            + "'kundenReferenz' TEXT, "
            + "'lastschriftUrsprungsbetrag' TEXT, "
            + "'entgeltFremd' TEXT, "
            + "'entgeltEigen' TEXT, "
            + "'primanota' TEXT, "
            + "'storno' INTEGER, " //deprecated
            //deprecated
            + "'reference' TEXT, "
            + "'swiftCode' TEXT, "
            + "'remitter' TEXT, "
            + "'remitterAccountNumber' TEXT, "
            + "'remitterBankcode' TEXT, "
            + "'payee' TEXT, "
            + "'payeeAccountNumber' TEXT, "
            + "'payeeBankcode' TEXT, "
            + "'camtBankReference' TEXT, "
            + "'obligeeId' TEXT, "
            + "'camtTxId' TEXT, "
            + "'chequeNumber' TEXT, "
            + "'camtAddInformation' TEXT, "
            + "'textkeySuffix' TEXT"
            + ");";

    /**
     * Projection of every column in ordinal order, returned by getColumns. COLUMNS[def.ordinal] is
     * always def.columnName.
     */
    private static final String[] COLUMNS;
    /**
     * CREATE statement for new installs, generated from COLUMN_DEFINITIONS so that it always lists
     * the same columns in the same order as COLUMNS.
     */
    private static final String DATABASE_CREATE_GIRO_UMSATZ;

    static {
        // Base columns go first, so with n of them they take ordinals 0 to n-1 and the local
        // columns start at n. The superclass is initialised before this block runs, so
        // baseColumnDefinitions is already set up.
        COLUMN_DEFINITIONS.addAll(baseColumnDefinitions);
        COLUMN_DEFINITIONS.addAll(LOCAL_COLUMN_DEFINITIONS);

        // Collects one entry per column, the quoted name followed by its attributes, as in 'blz'
        // TEXT, separated by commas.
        final StringBuilder sb = new StringBuilder("CREATE TABLE '" + TABLE_NAME_GIRO_UMSATZ + "' (");

        COLUMNS = new String[COLUMN_DEFINITIONS.size()];
        ColumnDefinition def;
        int size = COLUMN_DEFINITIONS.size();

        // With k base columns, COLUMN_NUMMER becomes entry and ordinal k, COLUMN_BLZ becomes k+1,
        // and so on. The comma goes only between entries, so the statement closes with ");" and no
        // trailing separator.
        for (int i = 0; i < size; i++) {
            def = COLUMN_DEFINITIONS.get(i);

            sb.append("'" + def.columnName + "' " + def.columnAttributes);
            if (i < size - 1)
                sb.append(", ");
            COLUMNS[i] = def.columnName;
            // Stores the position in the shared static definition. cursorToItem's positional reads
            // depend on this, and Java runs the block before the class is first used.
            def.ordinal = i;
        }
        DATABASE_CREATE_GIRO_UMSATZ = sb.append(");").toString();
    }

    /**
     * simple constructor.
     */
    private GiroUmsatzTable() {
    }

    /**
     * returns the singleton instance of this class.
     *
     * @return the singleton instance of this class.
     */
    public static GiroUmsatzTable getInstance() {
        // Created on the first call and returned unchanged afterwards. The private constructor
        // makes this the only way to get an instance.
        if (instance == null) {
            instance = new GiroUmsatzTable();
        }
        return instance;
    }


    @Override
    protected String[] getSearchItemColumns() {
        // Contains every column loadItemFromCursor reads by name, so rows fetched with this
        // projection can go through loadSearchItemFromCursor. If a column were missing here,
        // getColumnIndex would return -1 for it.
        return GIROTURNOVERLISTDTO_SEARCH_COLUMNS;
    }

    @Override
    protected String[] getColumns() {
        // Returns the array built in the static block, in ordinal order, which is what
        // cursorToItem's positional reads expect.
        return COLUMNS;
    }

    /**
     * Called when the database is created for the first time. This is where the creation of tables and the initial
     * population of the tables should happen.
     *
     * @param db The database.
     */
    public static void onCreate(SQLiteDatabase db) {

        // The table has to exist before the two indexes that refer to it can be created.
        db.execSQL(DATABASE_CREATE_GIRO_UMSATZ);
        db.execSQL(ALTER_TABLE_ADD_INDEX);
        db.execSQL(DATABASE_CREATE_INDEX);
    }

    /**
     * Called when the database needs to be upgraded. The implementation should use this method to drop tables, add
     * tables, or do anything else it needs to upgrade to the new schema version.
     *
     * @param db         The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    public static void onUpgrade(final SQLiteDatabase db, int oldVersion,
                                 int newVersion) {


        // Steps are cumulative: the cases have no break, so control enters at oldVersion and runs
        // every later step in turn. From 3, for example, it runs the CAMT updates, the two ADD
        // COLUMNs and the purposeCode column, then reaches the break and rewrites betrag. Any
        // oldVersion outside 1 to 12 returns through default with nothing done. Nothing at all
        // runs unless newVersion exceeds oldVersion.
        if (newVersion > oldVersion) {
            switch (oldVersion) {
                case 1:
                    // Creates the 2.5 table, then falls straight into the version 2 migration
                    // below.
                    db.execSQL(DATABASE_CREATE_VERSION_2_5);
                case 2:
                    // Renaming keeps the old rows available for copying into the new layout. In
                    // SQLite the table's indexes move along with the renamed table.
                    db.execSQL("ALTER TABLE " + TABLE_NAME_GIRO_UMSATZ + " RENAME TO " + TABLE_NAME_GIRO_UMSATZ + "_OLD");
                    db.execSQL(DATABASE_CREATE_VERSION_2_6);
                    // INSERT ... SELECT pairs the target column list and the select list by
                    // position, so the two lists must always be changed together. Every copied row
                    // gets the name of Umsatz.ORIGIN.UNKNOWN as origin and the same capabilities
                    // JSON as the 2.6 column default. camtVwz is not carried over.
                    db.execSQL("INSERT INTO " + TABLE_NAME_GIRO_UMSATZ + "('_id', 'idKonto', "
                            + "'name', 'buchungsDatum', "
                            + "'betrag', 'betragCharting', 'waehrung', "
                            + "'hasImages', 'uuid', 'referenceId','kommentar', "
                            + "'newTurnover', 'last_change', "
                            + "'category_id', 'nummer', "
                            + "'blz', 'bank', "
                            + "'vwz', 'valuta', "
                            + "'vorgemerkt', 'buchungstext', "
                            + "'buchungsschluessel', 'umsatzart', "
                            + "'nameServiceRZ', 'abweichenderZahlungsempfanger', "
                            + "'abweichenderZahlungspflichtiger', 'glaeubigerId', "
                            + "'mandatsReferenz', 'endToEndReferenz', "
                            + "'kundenReferenz', 'lastschriftUrsprungsbetrag', "
                            + "'entgeltFremd', 'entgeltEigen', "
                            + "'origin', 'capabilities"
                            + "') SELECT _id, idKonto, name"
                            + ", buchungsDatum, betrag, betragCharting"
                            + ", waehrung, hasImages, " + "NULL, "
                            + "uuid, kommentar, "
                            + "newTurnover, last_change, "
                            + "category_id, nummer, "
                            + "blz, bank, "
                            + "vwz, valuta, "
                            + "vorgemerkt, buchungstext, "
                            + "buchungsschluessel, umsatzart, "
                            + "nameServiceRZ, abweichenderZahlungsempfanger, "
                            + "abweichenderZahlungspflichtiger, glaeubigerId, "
                            + "mandatsReferenz, endToEndReferenz, "
                            + "kundenReferenz, lastschriftUrsprungsbetrag, "
                            + "entgeltFremd, entgeltEigen, '"
                            + Umsatz.ORIGIN.UNKNOWN.name() + "', '{\"BASE\":0,\"GIRO\":0}' FROM "
                            + TABLE_NAME_GIRO_UMSATZ + "_OLD");
                    // Dropping the renamed copy also drops the indexes that moved with it.
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_GIRO_UMSATZ + "_OLD");
                    // Runs after the copy, so the separator replacement applies to the rows now in
                    // the new table. When reading, cleanPurpose later turns the resulting CRLF
                    // line breaks into spaces.
                    db.execSQL(ALTER_TABLE_REPLACE_DATENFELD_TRENNER);
                    // Both indexes are created again because the earlier ones were dropped
                    // together with the _OLD table.
                    db.execSQL(ALTER_TABLE_ADD_INDEX);
                    db.execSQL(DATABASE_CREATE_INDEX);
                // Moves text of CAMT-origin rows between columns, then adds instrId and
                // returnInformation as text columns.
                case 3:
                    // Must run before the next statement. It first moves camtAddInformation into
                    // camtBankReference and clears it. That way, the buchungstext value moved into
                    // camtAddInformation next is not moved a second time.
                    db.execSQL("UPDATE " + TABLE_NAME_GIRO_UMSATZ + // NON-NLS
                            " SET camtBankReference=camtAddInformation, camtAddInformation=null WHERE origin='CAMT' AND camtAddInformation IS NOT NULL");
                    db.execSQL("UPDATE " + TABLE_NAME_GIRO_UMSATZ + // NON-NLS
                            " SET camtAddInformation=buchungstext, buchungstext=null WHERE origin='CAMT' AND buchungstext IS NOT NULL");
                    //INSTR_ID
                    db.execSQL("ALTER TABLE " + TABLE_NAME_GIRO_UMSATZ + " ADD COLUMN " + COLUMN_INSTR_ID.columnName + " text");
                    //RETURN_INFORMATION
                    db.execSQL("ALTER TABLE " + TABLE_NAME_GIRO_UMSATZ + " ADD COLUMN " + COLUMN_RETURN_INFORMATION.columnName + " text");


                case 4:
                case 5:
                case 6:
                case 7:
                    // Reached by every upgrade that starts at version 1 through 7, each of which
                    // gets the purposeCode column on its way up.
                    db.execSQL("ALTER TABLE " + TABLE_NAME_GIRO_UMSATZ + " ADD COLUMN " + COLUMN_PURPOSE_CODE.columnName + " text");

                // No schema change for these versions; the break leads on to the betrag rewrite
                // below.
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    break;
                // Starting versions outside the known range skip every step, including the betrag
                // rewrite.
                default:
                    return;
            }
            // Strips '.' and then ',' from every amount. For example, '1.234,56' becomes '1234,56'
            // after the first statement and '123456' after the second. A value already free of
            // both characters comes out with the same digits, so repeating this on later upgrades
            // changes nothing.
            db.execSQL("UPDATE " + TABLE_NAME_GIRO_UMSATZ + " SET " + COLUMN_BETRAG.columnName + " = REPLACE(" + COLUMN_BETRAG.columnName + ", '.', '')");
            db.execSQL("UPDATE " + TABLE_NAME_GIRO_UMSATZ + " SET " + COLUMN_BETRAG.columnName + " = REPLACE(" + COLUMN_BETRAG.columnName + ", ',', '')");
        }
    }

    /**
     * Deletes all giro turnovers from the database by recreating the table.
     *
     * @param db The database.
     * @return always true.
     */
    public static boolean deleteAllGiroUmsatz(SQLiteDatabase db) {
        // Dropping the table removes its indexes as well, and onCreate rebuilds both from the
        // current definitions. A failing execSQL surfaces as an exception rather than as a false
        // result.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_GIRO_UMSATZ);
        onCreate(db);
        return true;
    }

    @Override
    public Umsatz cursorToItem(final Cursor cursor) {
        // Reads the local columns by ordinal, so the cursor must project COLUMNS in order, for
        // example through getColumns. A cursor built from GIROTURNOVERLISTDTO_COLUMNS would hand
        // these reads the wrong columns.
        GiroUmsatz u = new GiroUmsatz();

        u.setAccountNumber(cursor.getString(GiroUmsatzTable.COLUMN_NUMMER.ordinal));
        u.setBankCode(cursor.getString(GiroUmsatzTable.COLUMN_BLZ.ordinal));
        u.setBank(cursor.getString(GiroUmsatzTable.COLUMN_BANK.ordinal));
        // Parses the ISO 8601 text written by createContentValues back into the item's value date.
        u.setValuta(DateUtils.convertIso8601ToDate(cursor.getString(GiroUmsatzTable.COLUMN_VALUTA.ordinal)));
        // Any non-zero stored value counts as earmarked, which matches the 1 or 0 written by
        // createContentValues.
        u.setEarmarked(cursor.getShort(GiroUmsatzTable.COLUMN_VORGEMERKT.ordinal) != 0);
        u.setBookingText(cursor.getString(GiroUmsatzTable.COLUMN_BUCHUNGSTEXT.ordinal));
        u.setBookingKey(cursor.getString(GiroUmsatzTable.COLUMN_BUCHUNGSSCHLUESSEL.ordinal));
        u.setTextKey(cursor.getString(GiroUmsatzTable.COLUMN_UMSATZART.ordinal));
        u.setTextKeySuffix(cursor.getString(GiroUmsatzTable.COLUMN_TEXTKEY_SUFFIX.ordinal));
        u.setNameServiceRZ(cursor.getString(GiroUmsatzTable.COLUMN_NAME_SERVICE_RZ.ordinal));
        // Only this read path cleans the purpose with cleanPurpose; createContentValues stores
        // getPurpose exactly as given.
        u.setPurpose(cleanPurpose(cursor.getString(GiroUmsatzTable.COLUMN_VWZ.ordinal)));

        u.setPayeeDivergent(cursor.getString(GiroUmsatzTable.COLUMN_ABWEICHENDER_ZAHLUNGSEMPFANGER.ordinal));
        u.setRemitterDivergent(cursor.getString(GiroUmsatzTable.COLUMN_ABWEICHENDER_ZAHLUNGSPFLICHTIGER.ordinal));
        // Obligee id, mref, eref and kref map onto the German-named columns. createContentValues
        // writes the same getters back into the same columns, so each pair must change together.
        u.setObligeeId(cursor.getString(GiroUmsatzTable.COLUMN_GLAEUBIGER_ID.ordinal));
        u.setMref(cursor.getString(GiroUmsatzTable.COLUMN_MANDATS_REFERENZ.ordinal));
        u.setEref(cursor.getString(GiroUmsatzTable.COLUMN_END_TO_END_REFERENZ.ordinal));
        u.setKref(cursor.getString(GiroUmsatzTable.COLUMN_KUNDEN_REFERENZ.ordinal));
        u.setLastschriftUrsprungsbetrag(cursor.getString(GiroUmsatzTable.COLUMN_LASTSCHRIFT_URSPRUNGSBETRAG.ordinal));
        u.setEntgeltFremd(cursor.getString(GiroUmsatzTable.COLUMN_ENTGELT_FREMD.ordinal));
        u.setEntgeltEigen(cursor.getString(GiroUmsatzTable.COLUMN_ENTGELT_EIGEN.ordinal));

        u.setPrimanota(cursor.getString(GiroUmsatzTable.COLUMN_PRIMANOTA.ordinal));
        u.setPurposeCode(cursor.getString(GiroUmsatzTable.COLUMN_PURPOSE_CODE.ordinal));

        u.setSwiftCode(cursor.getString(GiroUmsatzTable.COLUMN_SWIFT_CODE.ordinal));
        u.setRemitter(cursor.getString(GiroUmsatzTable.COLUMN_REMITTER.ordinal));
        u.setRemitterAccountNumber(cursor.getString(GiroUmsatzTable.COLUMN_REMITTER_ACCOUNT_NUMBER.ordinal));
        u.setRemitterBankCode(cursor.getString(GiroUmsatzTable.COLUMN_REMITTER_BANKCODE.ordinal));
        u.setPayee(cursor.getString(GiroUmsatzTable.COLUMN_PAYEE.ordinal));
        u.setPayeeAccountNumber(cursor.getString(GiroUmsatzTable.COLUMN_PAYEE_ACCOUNT_NUMBER.ordinal));
        u.setPayeeBankCode(cursor.getString(GiroUmsatzTable.COLUMN_PAYEE_BANKCODE.ordinal));
        u.setCamtBankReference(cursor.getString(GiroUmsatzTable.COLUMN_CAMT_BANK_REFERENCE.ordinal));
        u.setCamtTxId(cursor.getString(GiroUmsatzTable.COLUMN_CAMT_TX_ID.ordinal));
        u.setChequeNumber(cursor.getString(GiroUmsatzTable.COLUMN_CHEQUE_NUMBER.ordinal));
        u.setCamtAddInformation(cursor.getString(GiroUmsatzTable.COLUMN_CAMT_ADD_INFORMATION.ordinal));

        u.setInstrID(cursor.getString(GiroUmsatzTable.COLUMN_INSTR_ID.ordinal));
        u.setReturnInformation(cursor.getString(GiroUmsatzTable.COLUMN_RETURN_INFORMATION.ordinal));

        // The base columns are handled by the superclass overload, which receives the same
        // GiroUmsatz; its return value is not used.
        cursorToItem(cursor, u);

        return u;
    }

    @Override
    public ContentValues createContentValues(final Umsatz item) {

        // Starts from the base values built by the superclass and adds local columns only for
        // GiroUmsatz items, so any other Umsatz yields just the base values. Null fields are left
        // out. An update through these values therefore keeps the stored column instead of
        // clearing it.
        ContentValues content = super.createContentValues(item);
        if (item instanceof GiroUmsatz) {
            GiroUmsatz u = (GiroUmsatz) item;
            try {
                String tmp = u.getAccountNumber();
                if (tmp != null) {
                    content.put(COLUMN_NUMMER.columnName, tmp);
                }

                tmp = u.getBankCode();
                if (tmp != null) {
                    content.put(COLUMN_BLZ.columnName, tmp);
                }

                tmp = u.getBank();
                if (tmp != null) {
                    content.put(COLUMN_BANK.columnName, tmp);
                }

                tmp = u.getValuta();
                if (tmp != null) {
                    content.put(COLUMN_VALUTA.columnName, DateUtils.convertDateToIso8601(tmp));
                }

                // Always written as 1 or 0, so every insert or update sets the earmark flag, even
                // when the other local fields are empty.
                content.put(COLUMN_VORGEMERKT.columnName, u.getEarmarked() ? 1L : 0);

                tmp = u.getBookingText();
                if (tmp != null) {
                    content.put(COLUMN_BUCHUNGSTEXT.columnName, tmp);
                }

                tmp = u.getBookingKey();
                if (tmp != null) {
                    content.put(COLUMN_BUCHUNGSSCHLUESSEL.columnName, tmp);
                }

                tmp = u.getTextKey();
                if (tmp != null) {
                    content.put(COLUMN_UMSATZART.columnName, tmp);
                }

                tmp = u.getPurposeCode();
                if (tmp != null) {
                    content.put(COLUMN_PURPOSE_CODE.columnName, tmp);
                }

                tmp = u.getNameServiceRZ();
                if (tmp != null) {
                    content.put(COLUMN_NAME_SERVICE_RZ.columnName, tmp);
                }

                tmp = u.getPurpose();
                if (tmp != null) {
                    content.put(COLUMN_VWZ.columnName, tmp);
                }

                tmp = u.getPayeeDivergent();
                if (tmp != null) {
                    content.put(COLUMN_ABWEICHENDER_ZAHLUNGSEMPFANGER.columnName, tmp);
                }

                tmp = u.getRemitterDivergent();
                if (tmp != null) {
                    content.put(COLUMN_ABWEICHENDER_ZAHLUNGSPFLICHTIGER.columnName, tmp);
                }

                tmp = u.getObligeeId();
                if (tmp != null) {
                    content.put(COLUMN_GLAEUBIGER_ID.columnName, tmp);
                }

                tmp = u.getMref();
                if (tmp != null) {
                    content.put(COLUMN_MANDATS_REFERENZ.columnName, tmp);
                }

                tmp = u.getEref();
                if (tmp != null) {
                    content.put(COLUMN_END_TO_END_REFERENZ.columnName, tmp);
                }

                tmp = u.getKref();
                if (tmp != null) {
                    content.put(COLUMN_KUNDEN_REFERENZ.columnName, tmp);
                }

                tmp = u.getLastschriftUrsprungsbetrag();
                if (tmp != null) {
                    content.put(COLUMN_LASTSCHRIFT_URSPRUNGSBETRAG.columnName, tmp);
                }

                tmp = u.getEntgeltFremd();
                if (tmp != null) {
                    content.put(COLUMN_ENTGELT_FREMD.columnName, tmp);
                }

                tmp = u.getEntgeltEigen();
                if (tmp != null) {
                    content.put(COLUMN_ENTGELT_EIGEN.columnName, tmp);
                }

                tmp = u.getPrimanota();
                if (tmp != null) {
                    content.put(COLUMN_PRIMANOTA.columnName, tmp);
                }

                // Same null-skipping rule as the explicit checks above, applied through putValue.
                putValue(content, u.getSwiftCode(), COLUMN_SWIFT_CODE);
                putValue(content, u.getRemitter(), COLUMN_REMITTER);
                putValue(content, u.getRemitterAccountNumber(), COLUMN_REMITTER_ACCOUNT_NUMBER);
                putValue(content, u.getRemitterBankCode(), COLUMN_REMITTER_BANKCODE);
                putValue(content, u.getPayee(), COLUMN_PAYEE);
                putValue(content, u.getPayeeAccountNumber(), COLUMN_PAYEE_ACCOUNT_NUMBER);
                putValue(content, u.getPayeeBankCode(), COLUMN_PAYEE_BANKCODE);
                putValue(content, u.getCamtBankReference(), COLUMN_CAMT_BANK_REFERENCE);
                putValue(content, u.getCamtTxId(), COLUMN_CAMT_TX_ID);
                putValue(content, u.getChequeNumber(), COLUMN_CHEQUE_NUMBER);
                putValue(content, u.getCamtAddInformation(), COLUMN_CAMT_ADD_INFORMATION);
                putValue(content, u.getTextKeySuffix(), COLUMN_TEXTKEY_SUFFIX);
                putValue(content, u.getInstrID(), COLUMN_INSTR_ID);
                putValue(content, u.getReturnInformation(), COLUMN_RETURN_INFORMATION);

            } catch (Exception e) {
            }
        }


        return content;
    }

    /**
     * Puts the value only when none of the three arguments is null, so absent fields never
     * overwrite stored ones.
     */
    private void putValue(ContentValues contentValues, String value, ColumnDefinition columnDefinition) {
        if (contentValues != null && value != null && columnDefinition != null) {
            contentValues.put(columnDefinition.columnName, value);
        }
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public Calendar getLatestBookedTurnoverDate(final SQLiteDatabase database, final long accountId) {
        Cursor cursor = null;
        String latestTurnoverDateString = null;
        Calendar latestTurnoverDate = null;

        // Restricts the query to the account through buildConstraint and to booked rows through
        // vorgemerkt = 0.
        final SQLiteUtils.SqlConstraints sqlConstraints = buildConstraint(
                accountId, null, null, null);
        sqlConstraints.add(new SQLiteUtils.SqlConstraint(COLUMN_VORGEMERKT.columnName,
                "=", "0"));

        try {
            // Asks selectUmsaetze for just the booking-date column, with ' DESC ' as the order
            // argument and '1' as the limit, so at most one row comes back.
            cursor = selectUmsaetze(database, new String[]{COLUMN_BUCHUNGS_DATUM.columnName},
                    sqlConstraints, " DESC ", "1");

            cursor.moveToFirst();

            // Reads the first row, if there is one, and leaves the loop at once. On an empty
            // cursor the string stays null and the method returns null.
            while (!cursor.isAfterLast()) {
                latestTurnoverDateString = cursor.getString(0);
                cursor.moveToNext();
                break;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // The booking date is parsed as yyyy-MM-dd into a Calendar in the default time zone.
        if (latestTurnoverDateString != null) {
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.getDefault());
            try {
                latestTurnoverDate = Calendar.getInstance();
                latestTurnoverDate.setTime(simpleDateFormat.parse(latestTurnoverDateString));
            } catch (final ParseException e) {
            }
        }

        return latestTurnoverDate;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Umsatz> loadUnbookedTurnovers(final SQLiteDatabase database, final long accountId) {

        Cursor cursor = null;
        final SQLiteUtils.SqlConstraints sqlConstraints = buildConstraint(
                accountId, null, null, null);
        // Limits the query to pending rows of the given account, that is vorgemerkt = 1.
        sqlConstraints.add(new SQLiteUtils.SqlConstraint(COLUMN_VORGEMERKT.columnName,
                "=", "1"));

        // Each row goes through cursorToItem, so this query must return the full ordered column
        // set. An account without pending rows yields an empty list.
        cursor = selectUmsaetze(database, sqlConstraints, null);

        final List<Umsatz> turnovers = new ArrayList<>();

        try {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                final Umsatz item = cursorToItem(cursor);
                turnovers.add(item);
                cursor.moveToNext();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return turnovers;
    }

    @Override
    public List<AutoCompleteListItem> loadUniqueSuggestionsBySearchTerm(SQLiteDatabase db, String searchTerm) {
        final String TABLE_NAME_GIRO_UMSATZ = getTableName();
        final List<Cursor> suggestionsCursors = new ArrayList<>();
        // Wraps the term in % for a contains match with LIKE. A % or _ inside the term also acts
        // as a wildcard, and a null term becomes the literal text null between the wildcards.
        final String sql_search = ("%" + searchTerm + "%");
        final FeatureManager featureManager = BankingApplication.getInstance().getFeatureManager();

        //alle vorlagen
        // we have to filter for duplicates with the returning result
        if (featureManager.isVorlagensucheInEmpfaengerAutoCompleteEnabled()) {

            // Template suggestions, fetched only when the feature is enabled. The term is matched
            // against name, IBAN, BIC, amount and purpose. Rows are grouped case-insensitively by
            // name together with IBAN and BIC, so repeated templates collapse, and each is marked
            // with vorlage = 1.
            Cursor suggestionsCursor = db.rawQuery(new StringBuilder("SELECT DISTINCT ")
                            .append("vorlagen").append(".").append(VorlagenTable.Properties.COLUMN_EMPF_NAME.columnName).append(" AS ").append(UNION_COLUMN_NAME).append(", ")
                            .append("vorlagen").append(".").append(VorlagenTable.Properties.COLUMN_EMPF_IBAN.columnName).append(" AS ").append(UNION_COLUMN_IBAN).append(", ")
                            .append("vorlagen").append(".").append(VorlagenTable.Properties.COLUMN_EMPF_BIC.columnName).append(" AS ").append(UNION_COLUMN_BIC).append(", ")
                            .append("vorlagen").append(".").append(VorlagenTable.Properties.COLUMN_BETRAG.columnName).append(" AS ").append(UNION_COLUMN_BETRAG).append(", ")
                            .append("vorlagen").append(".").append(VorlagenTable.Properties.COLUMN_VERWENDUNGSZWECK.columnName).append(" AS ").append(UNION_COLUMN_VWZ).append(", ")
                            .append("1 AS ").append(UNION_COLUMN_VORLAGE)
                            .append(" FROM ").append("vorlagen")
                            .append(" WHERE ")
                            .append(UNION_COLUMN_NAME).append(" LIKE ? OR ")
                            .append(UNION_COLUMN_IBAN).append(" LIKE ? OR ")
                            .append(UNION_COLUMN_BIC).append(" LIKE ? OR ")
                            .append(UNION_COLUMN_BETRAG).append(" LIKE ? OR ")
                            .append(UNION_COLUMN_VWZ).append(" LIKE ?")
                            .append(" GROUP BY LOWER(").append(UNION_COLUMN_NAME).append("), ").append(UNION_COLUMN_IBAN).append(", ").append(UNION_COLUMN_BIC).append(" ")
                            .append(" ORDER BY LOWER(").append(UNION_COLUMN_NAME).append(") ASC")
                            .toString(),
                    new String[]{sql_search, sql_search, sql_search, sql_search, sql_search});
            // Added first, so template rows come before history rows in the merged cursor.
            suggestionsCursors.add(suggestionsCursor);
        }


        // Column names for the three history branches: payee fields for outgoing rows, remitter
        // fields for incoming rows, and name, nummer and blz as a third source.
        String revertTransactionsPayee = GiroUmsatzTable.COLUMN_PAYEE.columnName;
        String revertTransactionsPayeeAccount = GiroUmsatzTable.COLUMN_PAYEE_ACCOUNT_NUMBER.columnName;
        String revertTransactionsPayeeBank = GiroUmsatzTable.COLUMN_PAYEE_BANKCODE.columnName;
        String revertTransactionsPCode = GiroUmsatzTable.COLUMN_PURPOSE_CODE.columnName;
        String revertTransactionsPurpose = GiroUmsatzTable.COLUMN_VWZ.columnName;
        String standardTransactionsRemitter = GiroUmsatzTable.COLUMN_REMITTER.columnName;
        String standardTransactionsRemitterAccount = GiroUmsatzTable.COLUMN_REMITTER_ACCOUNT_NUMBER.columnName;
        String standardTransactionsRemitterBank = GiroUmsatzTable.COLUMN_REMITTER_BANKCODE.columnName;
        String revertTransactionsName = GiroUmsatzTable.COLUMN_NAME.columnName;
        String revertTransactionsNumber = GiroUmsatzTable.COLUMN_NUMMER.columnName;
        String revertTransactionsBlz = GiroUmsatzTable.COLUMN_BLZ.columnName;

        // Builds the history source as a three-way UNION. Rows with betragCharting below zero
        // contribute payee data, rows above zero contribute remitter data, and every row with a
        // name contributes name, nummer and blz. A row whose betragCharting is zero enters only
        // through the third branch. UNION drops rows that are identical in all seven columns.
        String unionTable = new StringBuilder("SELECT ")
                .append(TABLE_NAME_GIRO_UMSATZ).append(".").append(revertTransactionsPayee).append(" AS ").append(UNION_COLUMN_NAME).append(", ")
                .append(TABLE_NAME_GIRO_UMSATZ).append(".").append(revertTransactionsPayeeAccount).append(" AS ").append(UNION_COLUMN_IBAN).append(", ")
                .append(TABLE_NAME_GIRO_UMSATZ).append(".").append(revertTransactionsPayeeBank).append(" AS ").append(UNION_COLUMN_BIC).append(", ")
                .append(TABLE_NAME_GIRO_UMSATZ).append(".").append(revertTransactionsPCode).append(" AS ").append(UNION_COLUMN_PCODE).append(", ")
                .append("0 AS ").append(UNION_COLUMN_VORLAGE).append(", ")
                .append("null AS ").append(UNION_COLUMN_BETRAG).append(", ")
                .append(TABLE_NAME_GIRO_UMSATZ).append(".").append(revertTransactionsPurpose).append(" AS ").append(UNION_COLUMN_VWZ)
                .append(" FROM ").append(TABLE_NAME_GIRO_UMSATZ)
                .append(" WHERE ").append(TABLE_NAME_GIRO_UMSATZ).append(".").append(GiroUmsatzTable.COLUMN_BETRAG_CHARTING.columnName).append(" < 0")
                .append(" UNION ")
                .append("SELECT ")
                .append(TABLE_NAME_GIRO_UMSATZ).append(".").append(standardTransactionsRemitter).append(" AS ").append(UNION_COLUMN_NAME).append(", ")
                .append(TABLE_NAME_GIRO_UMSATZ).append(".").append(standardTransactionsRemitterAccount).append(" AS ").append(UNION_COLUMN_IBAN).append(", ")
                .append(TABLE_NAME_GIRO_UMSATZ).append(".").append(standardTransactionsRemitterBank).append(" AS ").append(UNION_COLUMN_BIC).append(", ")
                .append(TABLE_NAME_GIRO_UMSATZ).append(".").append(revertTransactionsPCode).append(" AS ").append(UNION_COLUMN_PCODE).append(", ")
                .append("0 AS ").append(UNION_COLUMN_VORLAGE).append(", ")
                .append("null AS ").append(UNION_COLUMN_BETRAG).append(", ")
                .append(TABLE_NAME_GIRO_UMSATZ).append(".").append(revertTransactionsPurpose).append(" AS ").append(UNION_COLUMN_VWZ)
                .append(" FROM ").append(TABLE_NAME_GIRO_UMSATZ)
                .append(" WHERE ").append(TABLE_NAME_GIRO_UMSATZ).append(".").append(GiroUmsatzTable.COLUMN_BETRAG_CHARTING.columnName).append(" > 0")

                .append(" UNION ")

                .append("SELECT ")
                .append(TABLE_NAME_GIRO_UMSATZ).append(".").append(revertTransactionsName).append(" AS ").append(UNION_COLUMN_NAME).append(", ")
                .append(TABLE_NAME_GIRO_UMSATZ).append(".").append(revertTransactionsNumber).append(" AS ").append(UNION_COLUMN_IBAN).append(", ")
                .append(TABLE_NAME_GIRO_UMSATZ).append(".").append(revertTransactionsBlz).append(" AS ").append(UNION_COLUMN_BIC).append(", ")
                .append(TABLE_NAME_GIRO_UMSATZ).append(".").append(revertTransactionsPCode).append(" AS ").append(UNION_COLUMN_PCODE).append(", ")
                .append("0 AS ").append(UNION_COLUMN_VORLAGE).append(", ")
                .append("null AS ").append(UNION_COLUMN_BETRAG).append(", ")
                .append(TABLE_NAME_GIRO_UMSATZ).append(".").append(revertTransactionsPurpose).append(" AS ").append(UNION_COLUMN_VWZ)
                .append(" FROM ").append(TABLE_NAME_GIRO_UMSATZ)
                .append(" WHERE ").append(GiroUmsatzTable.COLUMN_NAME.columnName).append(" IS NOT NULL")
                .toString();

        // A row passes when its pCode is null or not in the listed codes and when its name or IBAN
        // contains the term. A row is excluded when isGermanIban is 1 (first two characters,
        // uppercased, equal DE), its 8th character is '5' and its 13th is '9', counting from 1 in
        // substr. Survivors are grouped case-insensitively by name with IBAN and BIC, then sorted
        // by lowercased name.
        suggestionsCursors.add(db.rawQuery(new StringBuilder("SELECT ")
                        .append(UNION_TABLE).append(".").append(UNION_COLUMN_NAME).append(", ")
                        .append(UNION_TABLE).append(".").append(UNION_COLUMN_IBAN).append(", ")
                        .append(UNION_TABLE).append(".").append(UNION_COLUMN_BIC).append(", ")
                        .append(UNION_TABLE).append(".").append(UNION_COLUMN_VORLAGE).append(", ")
                        .append(UNION_TABLE).append(".").append(UNION_COLUMN_BETRAG).append(", ")
                        .append(UNION_TABLE).append(".").append(UNION_COLUMN_VWZ).append(", ")
                        .append(UNION_TABLE).append(".").append(UNION_COLUMN_PCODE).append(", ")
                        .append("case when UPPER(substr(").append(UNION_TABLE).append(".").append(UNION_COLUMN_IBAN).append(",1,2))").append(" like ").append("'DE'").
                                append(" then 1").append(" else 0").append(" end as isGermanIban")
                        .append(" FROM ").append("(").append(unionTable).append(") AS ").append(UNION_TABLE)
                        .append(" WHERE ")
                        .append("(").append(UNION_TABLE).append(".").append(UNION_COLUMN_PCODE).append(" is null OR ")
                        .append(UNION_TABLE).append(".").append(UNION_COLUMN_PCODE).append(" not in ").append("('CDCB','CDCD','CDCS','CSDB','DEPT','POPE','CCRD','CDBL','ICCP','IDCP','CDDP','CDQC','ETUP','MTUP','CGDD','CBLK','FCOL')) AND ")
                        .append("case when (isGermanIban")
                        .append(" AND ").append("substr(").append(UNION_TABLE).append(".").append(UNION_COLUMN_IBAN).append(",8,1) == ").append("'5'")
                        .append(" AND ").append("substr(").append(UNION_TABLE).append(".").append(UNION_COLUMN_IBAN).append(",13,1) ==").append("'9'").append(") then 0 else 1 end")
                        .append(" AND (")
                        .append(UNION_TABLE).append(".").append(UNION_COLUMN_NAME).append(" LIKE ? OR ")
                        .append(UNION_TABLE).append(".").append(UNION_COLUMN_IBAN).append(" LIKE ?)")
                        .append(" GROUP BY LOWER(").append(UNION_TABLE).append(".").append(UNION_COLUMN_NAME).append("), ")
                        .append(UNION_TABLE).append(".").append(UNION_COLUMN_IBAN).append(", ")
                        .append(UNION_TABLE).append(".").append(UNION_COLUMN_BIC).append(" ")
                        .append(" ORDER BY LOWER(").append(UNION_TABLE).append(".").append(UNION_COLUMN_NAME).append(") ASC")
                        .toString(),
                new String[]{sql_search, sql_search}
        ));

        // Joins the template cursor, if any, and the history cursor. The merged cursor serves each
        // row from its own cursor, whose column layout differs between the two parts, which is why
        // cursorToSuggestion looks columns up by name.
        Cursor[] c = suggestionsCursors.toArray(new Cursor[suggestionsCursors.size()]);

        AutoCompleteSuggestion suggestion;

        MergeCursor mC = new MergeCursor(c);

        boolean vorlagen_header = false;
        boolean historie_header = false;

        final List<AutoCompleteListItem> suggestions = new ArrayList<>();

        try {
            mC.moveToFirst();

            // Skips a suggestion equal to one already collected, as decided by
            // AutoCompleteSuggestion's equals.
            while (!mC.isAfterLast()) {
                suggestion = cursorToSuggestion(mC);
                if (!suggestions.contains(suggestion)) {
                    // With templates enabled, a header is inserted before the first template row
                    // (AutoCompleteSection(false)) and another before the first history row
                    // (AutoCompleteSection(true)). Templates are merged first, so the headers
                    // appear in that order. With the feature off, no headers are added.
                    if (featureManager.isVorlagensucheInEmpfaengerAutoCompleteEnabled()) {
                        if (suggestion.isVorlage() && !vorlagen_header) {
                            suggestions.add(new AutoCompleteSection(false));
                            vorlagen_header = true;
                        }
                        if (!suggestion.isVorlage() && !historie_header) {
                            suggestions.add(new AutoCompleteSection(true));
                            historie_header = true;
                        }
                    }
                    suggestions.add(suggestion);
                }
                mC.moveToNext();
            }
        } finally {
            // Closing the merged cursor also closes every cursor it wraps.
            mC.close();
        }

        return suggestions;
    }

    /**
     * Reads by column name because template and history cursors have different column layouts. The
     * IBAN alias holds either an IBAN or, from the third history branch, an account number.
     */
    private AutoCompleteSuggestion cursorToSuggestion(Cursor cursor) {
        AutoCompleteSuggestion suggestion = new AutoCompleteSuggestion();

        suggestion.setEmpfaenger(cursor.getString(cursor.getColumnIndex(UNION_COLUMN_NAME)));

        // A value that passes SepaUtils.validateIbanFormat is kept as IBAN and BIC. Anything else,
        // read from the same two columns, becomes account number and bank code.
        suggestion.setSepa(SepaUtils.validateIbanFormat(cursor.getString(cursor.getColumnIndex(UNION_COLUMN_IBAN))));

        if (suggestion.isSepa()) {
            suggestion.setIban(cursor.getString(cursor.getColumnIndex(UNION_COLUMN_IBAN)));
            suggestion.setBic(cursor.getString(cursor.getColumnIndex(UNION_COLUMN_BIC)));
        } else {
            suggestion.setKto(cursor.getString(cursor.getColumnIndex(UNION_COLUMN_IBAN)));
            suggestion.setBlz(cursor.getString(cursor.getColumnIndex(UNION_COLUMN_BIC)));
        }

        // Template fields are read only when the feature is on. History rows carry vorlage 0 and a
        // null amount.
        if (BankingApplication.getInstance().getFeatureManager().isVorlagensucheInEmpfaengerAutoCompleteEnabled()) {
            suggestion.setVorlage(cursor.getInt(cursor.getColumnIndex(UNION_COLUMN_VORLAGE)));
            suggestion.setBetrag(cursor.getString(cursor.getColumnIndex(UNION_COLUMN_BETRAG)));
            suggestion.setVwz(cursor.getString(cursor.getColumnIndex(UNION_COLUMN_VWZ)));
        }

        return suggestion;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Calendar getOldestUnbookedTurnoverDate(SQLiteDatabase database, long accountId) {

        Cursor cursor = null;
        String latestTurnoverDateString = null;
        Calendar latestTurnoverDate = null;

        final SQLiteUtils.SqlConstraints sqlConstraints = buildConstraint(
                accountId, null, null, null);
        // Same query shape as getLatestBookedTurnoverDate, but restricted to vorgemerkt = 1 and
        // sorted ascending, so the single row returned holds the earliest pending booking date.
        sqlConstraints.add(new SQLiteUtils.SqlConstraint(COLUMN_VORGEMERKT.columnName,
                "=", "1"));

        try {
            cursor = selectUmsaetze(database, new String[]{COLUMN_BUCHUNGS_DATUM.columnName},
                    sqlConstraints, " ASC ", "1");

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                latestTurnoverDateString = cursor.getString(0);
                cursor.moveToNext();
                break;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (latestTurnoverDateString != null) {
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.getDefault());
            try {
                latestTurnoverDate = Calendar.getInstance();
                latestTurnoverDate.setTime(simpleDateFormat.parse(latestTurnoverDateString));
            } catch (final ParseException e) {
            }
        }

        return latestTurnoverDate;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean deleteUnbookedTurnovers(SQLiteDatabase database, long accountId) {
        boolean success = false;
        int affected = 0;

        final SQLiteUtils.SqlConstraints sqlConstraints = buildConstraint(accountId, null,
                null, null);

        sqlConstraints.add(new SQLiteUtils.SqlConstraint(COLUMN_VORGEMERKT.columnName,
                "=", "1"));

        try {
            // Runs the delete inside a transaction. If delete throws, endTransaction in finally
            // runs without setTransactionSuccessful, and the transaction is rolled back.
            database.beginTransaction();
            // Binds the where arguments when there are any. Otherwise the cast gives null an array
            // type, so the call resolves to a single delete overload.
            if (sqlConstraints.getWhereArgs() != null) {
                affected = database.delete(getTableName(),
                        sqlConstraints.getWhereClause(),
                        sqlConstraints.getWhereArgs());
            } else {
                affected = database.delete(getTableName(),
                        sqlConstraints.getWhereClause(), (Object[]) null);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        // True only when at least one pending row was deleted. An account without pending rows
        // yields false even though nothing failed.
        success = affected > 0;

        return success;
    }

    /**
     * <p>
     * Gets the ORDER BY string.
     * </p>
     *
     * @return an ORDER BY string.
     */
    @Override
    public String getQueryFilteredOrder() {

        // Produces vorgemerkt DESC, buchungsDatum DESC, then row id DESC. Pending rows (1) come
        // before booked ones (0), the newest booking date comes first, and on equal dates the
        // later-inserted row comes first.
        final StringBuilder builder = new StringBuilder(COLUMN_VORGEMERKT.columnName);
        builder.append(" DESC");
        builder.append(", ");
        builder.append(COLUMN_BUCHUNGS_DATUM.columnName);
        builder.append(" DESC");
        builder.append(", ");
        builder.append(COLUMN_ROW_ID.columnName);
        builder.append(" DESC");

        return builder.toString();
    }

    @Override
    public boolean updateUmsatz(SQLiteDatabase database, Umsatz umsatz) {

        // Updates the row whose id is umsatz.getId(). Fields that are null on the item are absent
        // from the values and keep their stored content. Returns false when no row has that id.
        ContentValues values = createContentValues(umsatz);
        int affectedRows = database.update(getTableName(), values,
                COLUMN_ROW_ID.columnName + "= ?", new String[]{String.valueOf(umsatz.getId())});
        return affectedRows > 0;
    }

    public static void onMigrationDone(SQLiteDatabase db, AppVersionInfo.AppVersionCode oldAppVersion, AppVersionInfo.AppVersionCode newAppVersion) {
        // Delegates to the inherited overload, passing this table's name.
        onMigrationDone(db, oldAppVersion, newAppVersion, TABLE_NAME_GIRO_UMSATZ);
    }

    public long loadMonthHighestPositiveAmount(final SQLiteDatabase database,
                                               final String month, final String year, final Konto konto,
                                               final Calendar selectedDate, final SQLStatementParameter account,
                                               final int removeIgnored) {

        Cursor cursor = null;
        long betrag = 0;
        final StringBuilder stringbuilder;
        List<String> args = null;
        String[] args_array = null;
        // Single-account mode, keyed by konto's account number matched against konten. For each of
        // the three turnover tables it sums positive betragCharting per booking day in the given
        // month and year. The outer MAX then picks the largest of those per-table daily sums; for
        // example, giro day sums 500 and 1200 plus a kkumsatz day sum of 300 give 1200.
        if (konto != null) {
            // strftime returns the month as two digits and the year as four, compared as text, so
            // month must be zero-padded: '03' matches but '3' never does.
            cursor = database.rawQuery(
                    "SELECT MAX(betrag)"
                            + " FROM (SELECT SUM(a."
                            + COLUMN_BETRAG_CHARTING.columnName
                            + ")"
                            + " AS betrag, "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + " AS day FROM "
                            + TABLE_NAME_GIRO_UMSATZ
                            + " a,"
                            + "konten"
                            + " b WHERE a."
                            + COLUMN_ID_KONTO.columnName
                            + " = b." + KontenTable.Properties.COLUMN_ID.columnName
                            + " AND b." + KontenTable.Properties.COLUMN_NUMMER.columnName + "=? AND strftime('%m', " + COLUMN_BUCHUNGS_DATUM.columnName + ")=? AND "
                            + "strftime('%Y', "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + ")=? AND "
                            + COLUMN_BETRAG_CHARTING.columnName
                            + " > 0 "
                            + "GROUP BY day"
                            + " UNION "
                            + "SELECT SUM(a."
                            + COLUMN_BETRAG_CHARTING.columnName
                            + ")"
                            + " AS betrag, "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + " AS day FROM "
                            + "kkumsatz"
                            + " a,"
                            + "konten"
                            + " b WHERE a."
                            + COLUMN_ID_KONTO.columnName
                            + " = b." + KontenTable.Properties.COLUMN_ID.columnName
                            + " AND b." + KontenTable.Properties.COLUMN_NUMMER.columnName + "=? AND strftime('%m', " + COLUMN_BUCHUNGS_DATUM.columnName + ")=? AND "
                            + "strftime('%Y', "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + ")=? AND "
                            + COLUMN_BETRAG_CHARTING.columnName
                            + " > 0 "
                            + "GROUP BY day"
                            + " UNION "
                            + "SELECT SUM(a."
                            + COLUMN_BETRAG_CHARTING.columnName
                            + ")"
                            + " AS betrag, "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + " AS day FROM "
                            + "bauspar_umsatz"
                            + " a,"
                            + "konten"
                            + " b WHERE a."
                            + COLUMN_ID_KONTO.columnName
                            + " = b." + KontenTable.Properties.COLUMN_ID.columnName
                            + " AND b." + KontenTable.Properties.COLUMN_NUMMER.columnName + "=? AND strftime('%m', " + COLUMN_BUCHUNGS_DATUM.columnName + ")=? AND "
                            + "strftime('%Y', "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + ")=? AND "
                            + COLUMN_BETRAG_CHARTING.columnName
                            + " > 0 "
                            + "GROUP BY day"
                            + ")", new String[]{konto.getAccountNumber(), month, year,
                            konto.getAccountNumber(), month, year,
                            konto.getAccountNumber(), month, year});

            try {
                cursor.moveToFirst();

                // The aggregate yields one row, whose value the loop keeps. betrag stays 0 when
                // neither branch runs a query.
                while (!cursor.isAfterLast()) {
                    betrag = cursor.getLong(0);
                    cursor.moveToNext();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (removeIgnored != 0) {

            // Multi-account mode, used only when konto is null and removeIgnored is non-zero;
            // otherwise nothing is queried and 0 is returned. The account filter is
            // account.getStatement's SQL text, and its placeholders are bound from getParameter.
            args = new ArrayList<>();

            stringbuilder = new StringBuilder("SELECT MAX(betrag2) FROM (");
            stringbuilder.append("SELECT SUM(betrag) AS betrag2 FROM (");
            stringbuilder.append("SELECT (((strftime('%s',");
            stringbuilder.append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")");
            // days is the whole-day offset of the booking date from selectedDate. strftime('%s')
            // yields seconds, and three integer divisions turn them into days: 172800 seconds
            // become 2880 minutes, then 48 hours, then 2 days.
            stringbuilder.append(" - strftime('%s',?))/60)/60)/24 AS days, ");
            stringbuilder.append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(" AS betrag FROM ").append(TABLE_NAME_GIRO_UMSATZ).append(" a, ").append("konten")
                    .append(" b WHERE a.").append(COLUMN_ID_KONTO.columnName).append("= b.").append(KontenTable.Properties.COLUMN_ID.columnName);
            stringbuilder.append(" AND ").append(account.getStatement());
            stringbuilder.append(" AND ");
            stringbuilder.append("strftime('%m', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ");
            stringbuilder.append("strftime('%Y', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ").append(COLUMN_BETRAG_CHARTING.columnName);
            // UNION ALL keeps every row from the three tables even when rows repeat. The outer
            // GROUP BY days can then add same-day amounts from all three tables into one daily
            // sum.
            stringbuilder.append(" > 0 UNION ALL ");
            stringbuilder.append("SELECT (((strftime('%s',").append(COLUMN_BUCHUNGS_DATUM.columnName).append(")");
            stringbuilder.append(" - strftime('%s',?))/60)/60)/24 AS days, ");
            stringbuilder.append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(" AS betrag FROM ").append("kkumsatz").append(" a, ").append("konten")
                    .append(" b WHERE a.").append(COLUMN_ID_KONTO.columnName).append("= b.").append(KontenTable.Properties.COLUMN_ID.columnName);
            stringbuilder.append(" AND ").append(account.getStatement());
            stringbuilder.append(" AND ");
            stringbuilder.append("strftime('%m', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ");
            stringbuilder.append("strftime('%Y', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ").append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(" > 0 UNION ALL ");
            stringbuilder.append("SELECT (((strftime('%s',").append(COLUMN_BUCHUNGS_DATUM.columnName).append(")");
            stringbuilder.append(" - strftime('%s',?))/60)/60)/24 AS days, ");
            stringbuilder.append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(" AS betrag FROM ").append("bauspar_umsatz").append(" a, ").append("konten")
                    .append(" b WHERE a.").append(COLUMN_ID_KONTO.columnName).append("= b.").append(KontenTable.Properties.COLUMN_ID.columnName);
            stringbuilder.append(" AND ").append(account.getStatement());
            stringbuilder.append(" AND ");
            stringbuilder.append("strftime('%m', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ");
            stringbuilder.append("strftime('%Y', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ").append(COLUMN_BETRAG_CHARTING.columnName);
            // Groups the combined rows by day offset and takes the largest daily sum.
            stringbuilder.append(" > 0) GROUP BY days)");

            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // selectedDate is formatted as yyyy-MM-dd so that strftime('%s', ?) can parse it.
            final String strDate = simpleDateFormat.format(selectedDate.getTime());

            // Arguments follow each subquery's placeholder order: first the date for the days
            // expression, then account's parameters, then month and year, repeated for all three
            // subqueries. The statement must have exactly as many placeholders as getParameter
            // returns.
            args.add(strDate);
            args.addAll(Arrays.asList(account.getParameter()));
            args.add(month);
            args.add(year);
            args.add(strDate);
            args.addAll(Arrays.asList(account.getParameter()));
            args.add(month);
            args.add(year);
            args.add(strDate);
            args.addAll(Arrays.asList(account.getParameter()));
            args.add(month);
            args.add(year);

            args_array = args.toArray(new String[]{});
            cursor = database.rawQuery(stringbuilder.toString(), args_array);
            try {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    betrag = cursor.getLong(0);
                    cursor.moveToNext();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return betrag;
    }

    public long loadMonthHighestNegativeAmount(final SQLiteDatabase database,
                                               final String month, final String year, final Konto konto,
                                               final Calendar selectedDate, final SQLStatementParameter account,
                                               final int removeIgnored) {
        Cursor cursor = null;
        long betrag = 0;

        final StringBuilder stringbuilder;
        List<String> args = null;
        String[] args_array = null;

        // Outgoing-amount mirror of loadMonthHighestPositiveAmount. It keeps betragCharting below
        // zero, and MIN returns the most negative per-table daily sum; for example, day sums of
        // -40 and -250 give -250.
        if (konto != null) {
            cursor = database.rawQuery(
                    "SELECT MIN(betrag)"
                            + " FROM("
                            + "SELECT SUM(a."
                            + COLUMN_BETRAG_CHARTING.columnName
                            + ")"
                            + " AS betrag, "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + " AS day FROM "
                            + TABLE_NAME_GIRO_UMSATZ
                            + " a,"
                            + "konten"
                            + " b WHERE a."
                            + COLUMN_ID_KONTO.columnName
                            + "=b." + KontenTable.Properties.COLUMN_ID.columnName
                            + " AND b." + KontenTable.Properties.COLUMN_NUMMER.columnName + "=? AND strftime('%m', " + COLUMN_BUCHUNGS_DATUM.columnName + ")=? AND "
                            + "strftime('%Y', "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + ")=? AND "
                            + COLUMN_BETRAG_CHARTING.columnName
                            + " < 0 "
                            + "GROUP BY day"
                            + " UNION "
                            + "SELECT SUM(a."
                            + COLUMN_BETRAG_CHARTING.columnName
                            + ")"
                            + " AS betrag, "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + " AS day FROM "
                            + "kkumsatz"
                            + " a,"
                            + "konten"
                            + " b WHERE a."
                            + COLUMN_ID_KONTO.columnName
                            + "=b." + KontenTable.Properties.COLUMN_ID.columnName
                            + " AND b." + KontenTable.Properties.COLUMN_NUMMER.columnName + "=? AND strftime('%m', " + COLUMN_BUCHUNGS_DATUM.columnName + ")=? AND "
                            + "strftime('%Y', "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + ")=? AND "
                            + COLUMN_BETRAG_CHARTING.columnName
                            + " < 0 "
                            + "GROUP BY day"
                            + " UNION "
                            + "SELECT SUM(a."
                            + COLUMN_BETRAG_CHARTING.columnName
                            + ")"
                            + " AS betrag, "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + " AS day FROM "
                            + "bauspar_umsatz"
                            + " a,"
                            + "konten"
                            + " b WHERE a."
                            + COLUMN_ID_KONTO.columnName
                            + "=b." + KontenTable.Properties.COLUMN_ID.columnName
                            + " AND b." + KontenTable.Properties.COLUMN_NUMMER.columnName + "=? AND strftime('%m', " + COLUMN_BUCHUNGS_DATUM.columnName + ")=? AND "
                            + "strftime('%Y', "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + ")=? AND "
                            + COLUMN_BETRAG_CHARTING.columnName
                            + " < 0 "
                            + "GROUP BY day"
                            + ")", new String[]{konto.getAccountNumber(), month, year,
                            konto.getAccountNumber(), month, year,
                            konto.getAccountNumber(), month, year});

            try {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    betrag = cursor.getLong(0);
                    cursor.moveToNext();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (removeIgnored != 0) {

            // Multi-account counterpart: takes day offsets from selectedDate, combines the three
            // tables with UNION ALL, sums per day and returns the smallest, most negative, daily
            // sum.
            stringbuilder = new StringBuilder("SELECT MIN(betrag2) FROM (");
            stringbuilder.append("SELECT SUM(betrag) AS betrag2 FROM (");
            stringbuilder.append("SELECT (((strftime('%s',");
            stringbuilder.append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")");
            stringbuilder.append(" - strftime('%s',?))/60)/60)/24 AS days, ");
            stringbuilder.append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(" AS betrag FROM ").append(TABLE_NAME_GIRO_UMSATZ).append(" a, ").append("konten")
                    .append(" b WHERE a.").append(COLUMN_ID_KONTO.columnName).append("= b.").append(KontenTable.Properties.COLUMN_ID.columnName);
            stringbuilder.append(" AND ").append(account.getStatement());
            stringbuilder.append(" AND ");
            stringbuilder.append("strftime('%m', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ");
            stringbuilder.append("strftime('%Y', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ").append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(" < 0 UNION ALL ");
            stringbuilder.append("SELECT (((strftime('%s',").append(COLUMN_BUCHUNGS_DATUM.columnName).append(")");
            stringbuilder.append(" - strftime('%s',?))/60)/60)/24 AS days, ");
            stringbuilder.append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(" AS betrag FROM ").append("kkumsatz").append(" a, ").append("konten")
                    .append(" b WHERE a.").append(COLUMN_ID_KONTO.columnName).append("= b.").append(KontenTable.Properties.COLUMN_ID.columnName);
            stringbuilder.append(" AND ").append(account.getStatement());
            stringbuilder.append(" AND ");
            stringbuilder.append("strftime('%m', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ");
            stringbuilder.append("strftime('%Y', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ").append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(" < 0 UNION ALL ");
            stringbuilder.append("SELECT (((strftime('%s',").append(COLUMN_BUCHUNGS_DATUM.columnName).append(")");
            stringbuilder.append(" - strftime('%s',?))/60)/60)/24 AS days, ");
            stringbuilder.append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(" AS betrag FROM ").append("bauspar_umsatz").append(" a, ").append("konten")
                    .append(" b WHERE a.").append(COLUMN_ID_KONTO.columnName).append("= b.").append(KontenTable.Properties.COLUMN_ID.columnName);
            stringbuilder.append(" AND ").append(account.getStatement());
            stringbuilder.append(" AND ");
            stringbuilder.append("strftime('%m', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ");
            stringbuilder.append("strftime('%Y', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ").append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(" < 0 ) GROUP BY days)");

            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            final String strDate = simpleDateFormat.format(selectedDate.getTime());

            // Same argument order as the positive variant: date, account parameters, month and
            // year, repeated three times.
            args = new ArrayList<>();
            args.add(strDate);
            args.addAll(Arrays.asList(account.getParameter()));
            args.add(month);
            args.add(year);
            args.add(strDate);
            args.addAll(Arrays.asList(account.getParameter()));
            args.add(month);
            args.add(year);
            args.add(strDate);
            args.addAll(Arrays.asList(account.getParameter()));
            args.add(month);
            args.add(year);

            args_array = args.toArray(new String[]{});

            cursor = database.rawQuery(stringbuilder.toString(), args_array);
            try {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    betrag = cursor.getLong(0);
                    cursor.moveToNext();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return betrag;
    }


    public long loadSumPositiveAmountPerMonth(final SQLiteDatabase database,
                                              final String month, final String year, final Konto konto,
                                              final SQLStatementParameter account,
                                              final int removeIgnored) {

        Cursor cursor = null;
        long betrag = 0;

        final StringBuilder stringbuilder;
        List<String> args = null;
        String[] args_array = null;

        // Sums the month's positive betragCharting per table, then adds the three table sums
        // together. UNION ALL matters here: with plain UNION, two tables with equal sums of 300
        // each would collapse into one row and give 300 instead of 600.
        if (konto != null) {
            cursor = database.rawQuery(
                    "SELECT SUM(betrag)"
                            + " FROM ("
                            + "SELECT SUM(a."
                            + COLUMN_BETRAG_CHARTING.columnName
                            + ")"
                            + " AS betrag FROM "
                            + TABLE_NAME_GIRO_UMSATZ
                            + " a,"
                            + "konten"
                            + " b WHERE a."
                            + COLUMN_ID_KONTO.columnName
                            + "= b." + KontenTable.Properties.COLUMN_ID.columnName
                            + " AND b." + KontenTable.Properties.COLUMN_NUMMER.columnName + "=? AND strftime('%m', " + COLUMN_BUCHUNGS_DATUM.columnName + ")=? AND "
                            + "strftime('%Y', "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + ")=? AND "
                            + COLUMN_BETRAG_CHARTING.columnName
                            + " > 0 "
                            + "UNION ALL "
                            + "SELECT SUM( a."
                            + COLUMN_BETRAG_CHARTING.columnName
                            + ")"
                            + " AS betrag FROM "
                            + "kkumsatz"
                            + " a,"
                            + "konten"
                            + " b WHERE a."
                            + COLUMN_ID_KONTO.columnName
                            + "= b." + KontenTable.Properties.COLUMN_ID.columnName
                            + " AND b." + KontenTable.Properties.COLUMN_NUMMER.columnName + "=? AND strftime('%m', " + COLUMN_BUCHUNGS_DATUM.columnName + ")=? AND "
                            + "strftime('%Y', "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + ")=? AND "
                            + COLUMN_BETRAG_CHARTING.columnName
                            + " > 0 "
                            + "UNION ALL "
                            + "SELECT SUM( a."
                            + COLUMN_BETRAG_CHARTING.columnName
                            + ")"
                            + " AS betrag FROM "
                            + "bauspar_umsatz"
                            + " a,"
                            + "konten"
                            + " b WHERE a."
                            + COLUMN_ID_KONTO.columnName
                            + "= b." + KontenTable.Properties.COLUMN_ID.columnName
                            + " AND b." + KontenTable.Properties.COLUMN_NUMMER.columnName + "=? AND strftime('%m', " + COLUMN_BUCHUNGS_DATUM.columnName + ")=? AND "
                            + "strftime('%Y', "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + ")=? AND "
                            + COLUMN_BETRAG_CHARTING.columnName
                            + " > 0)", new String[]{konto.getAccountNumber(), month, year,
                            konto.getAccountNumber(), month, year,
                            konto.getAccountNumber(), month, year});

            try {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    betrag = cursor.getLong(0);
                    cursor.moveToNext();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (removeIgnored != 0) {

            // Multi-account version of the three per-table sums, filtered by account's statement.
            // There is no date placeholder here, so each subquery binds only the account
            // parameters, month and year.
            stringbuilder = new StringBuilder("SELECT SUM(betrag) FROM (");
            stringbuilder.append("SELECT SUM( a.");
            stringbuilder.append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(") AS betrag FROM ").append(TABLE_NAME_GIRO_UMSATZ).append(" a,")
                    .append("konten").append(" b WHERE a.").append(COLUMN_ID_KONTO.columnName).append("= b.").append(KontenTable.Properties.COLUMN_ID.columnName);
            stringbuilder.append(" AND ").append(account.getStatement());
            stringbuilder.append(" AND ");
            stringbuilder.append("strftime('%m', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ");
            stringbuilder.append("strftime('%Y', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ").append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(" > 0 UNION ALL ");
            stringbuilder.append("SELECT SUM( a.").append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(") AS betrag FROM ").append("kkumsatz").append(" a,")
                    .append("konten").append(" b WHERE a.").append(COLUMN_ID_KONTO.columnName).append("= b.").append(KontenTable.Properties.COLUMN_ID.columnName);
            stringbuilder.append(" AND ").append(account.getStatement());
            stringbuilder.append(" AND ");
            stringbuilder.append("strftime('%m', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ");
            stringbuilder.append("strftime('%Y', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ").append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(" > 0 UNION ALL ");
            stringbuilder.append("SELECT SUM( a.").append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(") AS betrag FROM ").append("bauspar_umsatz")
                    .append(" a,").append("konten").append(" b WHERE a.").append(COLUMN_ID_KONTO.columnName).append("= b.").append(KontenTable.Properties.COLUMN_ID.columnName);
            stringbuilder.append(" AND ").append(account.getStatement());
            stringbuilder.append(" AND ");
            stringbuilder.append("strftime('%m', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ");
            stringbuilder.append("strftime('%Y', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ").append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(" > 0)");

            args = new ArrayList<>();

            args.addAll(Arrays.asList(account.getParameter()));
            args.add(month);
            args.add(year);
            args.addAll(Arrays.asList(account.getParameter()));
            args.add(month);
            args.add(year);
            args.addAll(Arrays.asList(account.getParameter()));
            args.add(month);
            args.add(year);

            args_array = args.toArray(new String[]{});
            cursor = database.rawQuery(stringbuilder.toString(), args_array
            );

            try {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    betrag = cursor.getLong(0);
                    cursor.moveToNext();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return betrag;
    }

    public long loadSumNegativAmountPerMonth(final SQLiteDatabase database,
                                             final String month, final String year, final Konto konto,
                                             final SQLStatementParameter account,
                                             final int removeIgnored) {
        Cursor cursor = null;
        long betrag = 0;

        final StringBuilder stringbuilder;
        List<String> args = null;
        String[] args_array = null;

        // Negative counterpart of loadSumPositiveAmountPerMonth. It adds the per-table sums of
        // betragCharting below zero, so the result is zero or negative.
        if (konto != null) {
            cursor = database.rawQuery(
                    "SELECT SUM(betrag)"
                            + " FROM ("
                            + "SELECT SUM( a."
                            + COLUMN_BETRAG_CHARTING.columnName
                            + ")"
                            + " AS betrag FROM "
                            + TABLE_NAME_GIRO_UMSATZ
                            + " a,"
                            + "konten"
                            + " b WHERE a."
                            + COLUMN_ID_KONTO.columnName
                            + "= b." + KontenTable.Properties.COLUMN_ID.columnName
                            + " AND b." + KontenTable.Properties.COLUMN_NUMMER.columnName + "=? AND strftime('%m', " + COLUMN_BUCHUNGS_DATUM.columnName + ")=? AND "
                            + "strftime('%Y', "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + ")=? AND "
                            + COLUMN_BETRAG_CHARTING.columnName
                            + " < 0 "
                            + "UNION ALL "
                            + "SELECT SUM( a."
                            + COLUMN_BETRAG_CHARTING.columnName
                            + ")"
                            + " AS betrag FROM "
                            + "kkumsatz"
                            + " a,"
                            + "konten"
                            + " b WHERE a."
                            + COLUMN_ID_KONTO.columnName
                            + "= b." + KontenTable.Properties.COLUMN_ID.columnName
                            + " AND b." + KontenTable.Properties.COLUMN_NUMMER.columnName + "=? AND strftime('%m', " + COLUMN_BUCHUNGS_DATUM.columnName + ")=? AND "
                            + "strftime('%Y', "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + ")=? AND "
                            + COLUMN_BETRAG_CHARTING.columnName
                            + " < 0 "
                            + "UNION ALL "
                            + "SELECT SUM( a."
                            + COLUMN_BETRAG_CHARTING.columnName
                            + ")"
                            + " AS betrag FROM "
                            + "bauspar_umsatz"
                            + " a,"
                            + "konten"
                            + " b WHERE a."
                            + COLUMN_ID_KONTO.columnName
                            + "= b." + KontenTable.Properties.COLUMN_ID.columnName
                            + " AND b." + KontenTable.Properties.COLUMN_NUMMER.columnName + "=? AND strftime('%m', " + COLUMN_BUCHUNGS_DATUM.columnName + ")=? AND "
                            + "strftime('%Y', "
                            + COLUMN_BUCHUNGS_DATUM.columnName
                            + ")=? AND "
                            + COLUMN_BETRAG_CHARTING.columnName
                            + " < 0)", new String[]{konto.getAccountNumber(), month, year,
                            konto.getAccountNumber(), month, year,
                            konto.getAccountNumber(), month, year});

            try {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    betrag = cursor.getLong(0);
                    cursor.moveToNext();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (removeIgnored != 0) {

            // Multi-account negative sum, built the same way as the positive one but with '< 0'.
            stringbuilder = new StringBuilder("SELECT SUM(betrag) FROM (");
            stringbuilder.append("SELECT SUM( a.");
            stringbuilder.append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(") AS betrag FROM ").append(TABLE_NAME_GIRO_UMSATZ).append(" a, ")
                    .append("konten").append(" b WHERE a.").append(COLUMN_ID_KONTO.columnName).append("= b.").append(KontenTable.Properties.COLUMN_ID.columnName);
            stringbuilder.append(" AND ").append(account.getStatement());
            stringbuilder.append(" AND ");
            stringbuilder.append("strftime('%m', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ");
            stringbuilder.append("strftime('%Y', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ").append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(" < 0 UNION ALL ");
            stringbuilder.append("SELECT SUM( a.").append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(") AS betrag FROM ").append("kkumsatz").append(" a, ")
                    .append("konten").append(" b WHERE a.").append(COLUMN_ID_KONTO.columnName).append("= b.").append(KontenTable.Properties.COLUMN_ID.columnName);
            stringbuilder.append(" AND ").append(account.getStatement());
            stringbuilder.append(" AND ");
            stringbuilder.append("strftime('%m', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ");
            stringbuilder.append("strftime('%Y', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ").append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(" < 0 UNION ALL ");
            stringbuilder.append("SELECT SUM( a.").append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(") AS betrag FROM ").append("bauspar_umsatz")
                    .append(" a, ").append("konten").append(" b WHERE a.").append(COLUMN_ID_KONTO.columnName).append("= b.").append(KontenTable.Properties.COLUMN_ID.columnName);
            stringbuilder.append(" AND ").append(account.getStatement());
            stringbuilder.append(" AND ");
            stringbuilder.append("strftime('%m', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ");
            stringbuilder.append("strftime('%Y', ").append(COLUMN_BUCHUNGS_DATUM.columnName);
            stringbuilder.append(")=? AND ").append(COLUMN_BETRAG_CHARTING.columnName);
            stringbuilder.append(" < 0)");

            args = new ArrayList<>();

            args.addAll(Arrays.asList(account.getParameter()));
            args.add(month);
            args.add(year);
            args.addAll(Arrays.asList(account.getParameter()));
            args.add(month);
            args.add(year);
            args.addAll(Arrays.asList(account.getParameter()));
            args.add(month);
            args.add(year);

            args_array = args.toArray(new String[]{});
            cursor = database.rawQuery(stringbuilder.toString(), args_array
            );

            try {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    betrag = cursor.getLong(0);
                    cursor.moveToNext();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return betrag;
    }

    public List<IListDto> loadEarmarkedGiroTurnoverListDtosInRange(SQLiteDatabase db, long accountId, int offset, int limit) {
        // Pending rows of the account, paged by offset and limit, in the order given by
        // getQueryFilteredOrder.
        String selection = COLUMN_VORGEMERKT.columnName + " = 1 AND " + COLUMN_ID_KONTO.columnName + " = ?";
        return loadGiroTurnoverListDtos(db, accountId, selection, new Limit(offset, limit));
    }

    public List<IListDto> loadNewGiroTurnoverListDtosInRange(SQLiteDatabase db, long accountId, int offset, int limit) {
        // Booked rows still flagged as new. When both flags hold only 0 or 1, this query, the
        // earmarked one and the previous one split an account's rows into three disjoint groups.
        String selection = COLUMN_VORGEMERKT.columnName + " = 0 AND " + COLUMN_NEW_TURNOVER.columnName + " = 1 AND " + COLUMN_ID_KONTO.columnName + " = ?";
        return loadGiroTurnoverListDtos(db, accountId, selection, new Limit(offset, limit));
    }

    public List<IListDto> loadPreviousGiroTurnoverListDtosInRange(SQLiteDatabase db, long accountId, int offset, int limit) {
        // Booked rows that are no longer flagged as new.
        String selection = COLUMN_VORGEMERKT.columnName + " = 0 AND " + COLUMN_NEW_TURNOVER.columnName + " = 0 AND " + COLUMN_ID_KONTO.columnName + " = ?";
        return loadGiroTurnoverListDtos(db, accountId, selection, new Limit(offset, limit));
    }

    public List<IListDto> loadAllGiroTurnoverListDtos(SQLiteDatabase db, long accountId, Limit limit) {
        // Every row of the account; passing a null limit returns all of them.
        String selection = COLUMN_ID_KONTO.columnName + " = ?";
        return loadGiroTurnoverListDtos(db, accountId, selection, limit);
    }

    private List<IListDto> loadGiroTurnoverListDtos(SQLiteDatabase db, long accountId, String selection, Limit limit) {
        String[] selectionArgs = new String[]{String.valueOf(accountId)};
        // A null Limit passes null to query, which applies no limit.
        String limitToString = (limit != null) ? limit.toSql() : null;

        // Projects only the twenty DTO columns, which loadItemFromCursor reads by name, and sorts
        // with getQueryFilteredOrder. The single ? in selection is bound to accountId.
        Cursor c = db.query(getTableName(), GIROTURNOVERLISTDTO_COLUMNS, selection, selectionArgs,
                null, null, getQueryFilteredOrder(), limitToString);
        List<IListDto> structs = new ArrayList<>();

        try {
            // Calling moveToNext from the initial position before the first row visits every row;
            // an empty result yields an empty list.
            while (c.moveToNext()) {
                structs.add(loadItemFromCursor(c));
            }
        } finally {
            c.close();
        }

        return structs;
    }

    /**
     * returns all umsaetze to a bank account in between certain number of days from now
     *
     * @param accountId the  bank account id
     * @param days      the numbers of days till now
     */
    public List<IListDto> loadGiroTurnoverListDtos(SQLiteDatabase database, long accountId, int days) {
        List<IListDto> structs = new ArrayList<>();

        // Converts the window to seconds so it can be compared with strftime('%s') differences; 30
        // days gives 2592000.
        long daysToSeconds = TimeUnit.DAYS.toSeconds(days);
        // Keeps rows whose booking date lies at most days times 86400 seconds before the start of
        // today, where date('now') is midnight in UTC. Rows dated after today give a negative
        // difference and are included too.
        String raw_sql = "SELECT * FROM " + TABLE_NAME_GIRO_UMSATZ + " WHERE " + COLUMN_ID_KONTO.columnName + " = " + accountId + " AND " +
                "(strftime('%s', date('now')) - strftime('%s'," + COLUMN_BUCHUNGS_DATUM.columnName + ")) <= " + daysToSeconds;
        // SELECT * includes every column loadItemFromCursor looks up by name. Try-with-resources
        // closes the cursor even if converting a row throws.
        try (Cursor c = database.rawQuery(raw_sql, new String[0])) {
            while (c.moveToNext()) {
                structs.add(loadItemFromCursor(c));
            }
        }
        return structs;
    }

    private IListDto loadItemFromCursor(Cursor c) {
        // Builds the DTO by column name, so projection order is irrelevant but all twenty columns
        // must be present. hasImages, vorgemerkt and newTurnover count as true only when exactly
        // 1, and the purpose is cleaned as in cursorToItem.
        GiroTurnoverListDto struct = new GiroTurnoverListDto(
                c.getLong(c.getColumnIndex(COLUMN_ROW_ID.columnName)),
                c.getString(c.getColumnIndex(COLUMN_BUCHUNGS_DATUM.columnName)),
                c.getString(c.getColumnIndex(COLUMN_REMITTER.columnName)),
                c.getString(c.getColumnIndex(COLUMN_PAYEE.columnName)),
                c.getString(c.getColumnIndex(COLUMN_ABWEICHENDER_ZAHLUNGSEMPFANGER.columnName)),
                c.getString(c.getColumnIndex(COLUMN_NAME.columnName)),
                c.getLong(c.getColumnIndex(COLUMN_BETRAG.columnName)),
                c.getString(c.getColumnIndex(COLUMN_WAEHRUNG.columnName)),
                c.getString(c.getColumnIndex(COLUMN_UMSATZART.columnName)),
                c.getString(c.getColumnIndex(COLUMN_CAMT_ADD_INFORMATION.columnName)),
                c.getString(c.getColumnIndex(COLUMN_PURPOSE_CODE.columnName)),
                cleanPurpose(c.getString(c.getColumnIndex(COLUMN_VWZ.columnName))),
                c.getString(c.getColumnIndex(COLUMN_BUCHUNGSTEXT.columnName)),
                c.getString(c.getColumnIndex(COLUMN_RETURN_INFORMATION.columnName)),
                c.getInt(c.getColumnIndex(COLUMN_HAS_IMAGES.columnName)) == 1,
                c.getLong(c.getColumnIndex(COLUMN_CATEGORY.columnName)),
                c.getString(c.getColumnIndex(COLUMN_PAYEE_ACCOUNT_NUMBER.columnName)),
                c.getString(c.getColumnIndex(COLUMN_REMITTER_ACCOUNT_NUMBER.columnName)),
                c.getInt(c.getColumnIndex(COLUMN_VORGEMERKT.columnName)) == 1,
                c.getInt(c.getColumnIndex(COLUMN_NEW_TURNOVER.columnName)) == 1);
        return struct;
    }

    @Override
    protected IListDto loadSearchItemFromCursor(Cursor c) {
        // Search results use the same conversion. This works because the search projection
        // includes every column loadItemFromCursor reads.
        return loadItemFromCursor(c);
    }


    public IListDto loadGiroTurnoverListDto(SQLiteDatabase db, long turnoverId, long accountId) {
        // Row id and account must match together, so an id that belongs to another account returns
        // null.
        String selection = new StringBuilder(COLUMN_ROW_ID.columnName)
                .append(" = ?")
                .append(" AND ")
                .append(COLUMN_ID_KONTO.columnName)
                .append(" = ?")
                .toString();
        String[] selectionArgs = new String[]{String.valueOf(turnoverId), String.valueOf(accountId)};
        Cursor c = db.query(getTableName(), GIROTURNOVERLISTDTO_COLUMNS, selection, selectionArgs, null, null, null);
        try {
            // Only the first matching row is converted. With no match, the method returns null
            // after the cursor is closed.
            if (c.moveToFirst()) {
                return loadItemFromCursor(c);
            }
        } finally {
            c.close();
        }

        return null;
    }

    private static final String[] GIROTURNOVERLISTDTO_COLUMNS;
    private static final String[] GIROTURNOVERLISTDTO_SEARCH_COLUMNS;

    static {
        // Static initialisers run in textual order, so this block runs after the first static
        // block and all field initialisers above it. The order of this array does not matter,
        // because loadItemFromCursor reads by name.
        String[] columns = new String[20];
        columns[0] = COLUMN_ROW_ID.columnName;
        columns[1] = COLUMN_BUCHUNGS_DATUM.columnName;
        columns[2] = COLUMN_REMITTER.columnName;
        columns[3] = COLUMN_PAYEE.columnName;
        columns[4] = COLUMN_ABWEICHENDER_ZAHLUNGSEMPFANGER.columnName;
        columns[5] = COLUMN_NAME.columnName;
        columns[6] = COLUMN_BETRAG.columnName;
        columns[7] = COLUMN_WAEHRUNG.columnName;
        columns[8] = COLUMN_UMSATZART.columnName;
        columns[9] = COLUMN_CAMT_ADD_INFORMATION.columnName;
        columns[10] = COLUMN_PURPOSE_CODE.columnName;
        columns[11] = COLUMN_VWZ.columnName;
        columns[12] = COLUMN_BUCHUNGSTEXT.columnName;
        columns[13] = COLUMN_RETURN_INFORMATION.columnName;
        columns[14] = COLUMN_HAS_IMAGES.columnName;
        columns[15] = COLUMN_CATEGORY.columnName;
        columns[16] = COLUMN_VORGEMERKT.columnName;
        columns[17] = COLUMN_NEW_TURNOVER.columnName;
        columns[18] = COLUMN_REMITTER_ACCOUNT_NUMBER.columnName;
        columns[19] = COLUMN_PAYEE_ACCOUNT_NUMBER.columnName;

        GIROTURNOVERLISTDTO_COLUMNS = columns;

        // Returned by getSearchItemColumns. It holds all twenty columns of
        // GIROTURNOVERLISTDTO_COLUMNS plus further base, reference and bank-code columns.
        GIROTURNOVERLISTDTO_SEARCH_COLUMNS = new String[]{
                COLUMN_PAYEE.columnName,
                COLUMN_ABWEICHENDER_ZAHLUNGSPFLICHTIGER.columnName,
                COLUMN_ABWEICHENDER_ZAHLUNGSEMPFANGER.columnName,
                COLUMN_REMITTER.columnName,
                COLUMN_CAMT_ADD_INFORMATION.columnName,
                COLUMN_BUCHUNGSTEXT.columnName,
                COLUMN_VWZ.columnName,
                COLUMN_UMSATZART.columnName,
                COLUMN_VORGEMERKT.columnName,

                COLUMN_ROW_ID.columnName,
                COLUMN_ID_KONTO.columnName,
                COLUMN_NAME.columnName,
                COLUMN_BUCHUNGS_DATUM.columnName,
                COLUMN_WAEHRUNG.columnName,
                COLUMN_BETRAG.columnName,
                COLUMN_HAS_IMAGES.columnName,
                COLUMN_REFERENCE_ID.columnName,
                COLUMN_KOMMENTAR.columnName,
                COLUMN_NEW_TURNOVER.columnName,
                COLUMN_LAST_CHANGE.columnName,
                COLUMN_CATEGORY.columnName,
                COLUMN_ORIGIN.columnName,
                COLUMN_CAPABILITIES.columnName,
                COLUMN_REMITTER_ACCOUNT_NUMBER.columnName,
                COLUMN_BLZ.columnName,
                COLUMN_REMITTER_BANKCODE.columnName,
                COLUMN_PAYEE_ACCOUNT_NUMBER.columnName,
                COLUMN_PAYEE_BANKCODE.columnName,
                COLUMN_PURPOSE_CODE.columnName,
                COLUMN_RETURN_INFORMATION.columnName
        };
    }

    @Override
    public String getTableName() {
        // Returns the same literal that the SQL strings in this class use directly, so the two
        // must always agree.
        return TABLE_NAME_GIRO_UMSATZ;
    }

    private String cleanPurpose(String purpose) {
        //remove useless data from human-readable purpose text
        String clean = null;

        // Null or empty input is returned unchanged. Otherwise line breaks become spaces,
        // everything from the first 'DATUM ' on is cut, and the rest is trimmed. For example,
        // 'Rent\r\nDATUM x' becomes 'Rent DATUM x', the marker is found at index 5, and the result
        // is 'Rent'.
        if (purpose != null && !purpose.isEmpty()) {
            // replaceAll takes a regex, but \r\n contains no special characters, so each CRLF pair
            // is replaced while a lone \r or \n stays as it is.
            clean = purpose.replaceAll("\r\n", " ");
            int index = clean.indexOf("DATUM ");
            // The match is case-sensitive and only the first occurrence counts. Index 0 means the
            // text starts with the marker, so nothing is kept.
            if (index == 0) {
                //skip it
                clean = "";
            } else if (index > 0) {
                clean = clean.substring(0, index);
            }
            clean = clean.trim();
        }
        // clean is null only when purpose was null or empty, so those inputs come back exactly as
        // given.
        return clean != null ? clean : purpose;
    }
}
