/*
 * Stores the turnover rows of a building-savings contract in the table bauspar_umsatz and reads
 * them back either as BausparUmsatz objects or as BLCTurnoverListDto entries for the nested detail
 * list. Static initializers put the inherited base columns and then the local columns into one
 * list, give each definition its ordinal and build the CREATE statement from it. cursorToItem
 * reads local columns by these ordinals, so its cursor must hold all COLUMNS in that order, while
 * the DTO readers look columns up by name. onCreate, onUpgrade and deleteAllBausparUmsatz shape
 * the schema; the load methods query by account and optional extra constraint, and each cursor is
 * closed after use.
 */
package com.jaldavik.smob.android.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.banking.IListDto;
import com.jaldavik.mobile.android.banking.blcturnover.BLCTurnoverListDto;
import com.jaldavik.mobile.android.base.data.AppVersionInfo;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.nbfutilities.utils.SQLiteUtils;
import com.jaldavik.smob.android.model.BausparUmsatz;
import com.jaldavik.smob.android.model.Umsatz;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.O;

/**
 * Zusatzinformation zu den Umsaetzen eines Bausparvertrages (verschachtelte
 * Detailansicht)
 */
public class BausparUmsatzTable extends UmsatzTable {
    /** Log-TAG */
    private static final String TAG = LogUtils
            .getLogTag(BausparUmsatzTable.class);

    /**
     * Table name used by every generated statement, the upgrade SQL, the count query and the
     * queries run through getTableName.
     */
    public static final String TABLE_NAME_BAUSPAR_UMSATZ = "bauspar_umsatz";

    /** Befehl zum Generieren der Tabelle im Modell 2.5 */
    private static final String DATABASE_CREATE_VERSION_2_5 = "CREATE TABLE "
            + "'" + TABLE_NAME_BAUSPAR_UMSATZ + "' "
            + "("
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
            + "'typ' INTEGER, " // Phase
            + "'wertstellungsdatum' TEXT, "
            + "'buchungstext' TEXT"
            + ");";

    /** Befehl zum Generieren der Tabelle ab Modell 2.6 */
    private static final String DATABASE_CREATE_VERSION_2_6 = "CREATE TABLE "
            + "'" + TABLE_NAME_BAUSPAR_UMSATZ + "' "
            + "("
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
            + "'origin' TEXT, " // Herkunft des Datensatzes
            + "'capabilities' TEXT default '{\"BASE\":0,\"GIRO\":0}', "
            + "'referenceId' TEXT, "
            + "'typ' INTEGER, " // Phase
            + "'wertstellungsdatum' TEXT, "
            + "'buchungstext' TEXT, "
            + "'vwz' TEXT, "
            + "'primanota' TEXT, "
            + "'storno' INTEGER, "
            + "'earmarked' INTEGER, "
            + "'textKey' TEXT, "
            + "'textKeySuffix' TEXT, "
            + "'buchungsschluessel' TEXT, "
            + "'reference' TEXT"
            + ");";

    // @formatter:off
    private static final List<ColumnDefinition> COLUMN_DEFINITIONS = new ArrayList<ColumnDefinition>();
    /**
     * Columns that only this table has. Each ColumnDefinition below appends itself with add(...)
     * while the class initializes, so declaration order fixes their order after the base columns.
     * Both lists must be declared above those fields, because static fields initialize in textual
     * order and add would otherwise get null.
     */
    private static final List<ColumnDefinition> LOCAL_COLUMN_DEFINITIONS = new ArrayList<ColumnDefinition>();
    
    /**
     * Holds the phase as an integer, as produced by getTypForPhase. The name comes from O.a, and
     * code elsewhere in this class refers to it only through columnName.
     */
    private static final ColumnDefinition COLUMN_TYP = new ColumnDefinition(O.a(19033), "INTEGER")
            .add(LOCAL_COLUMN_DEFINITIONS);
    private static final ColumnDefinition COLUMN_WERTSTELLUNGSDATUM = new ColumnDefinition(
            "wertstellungsdatum", "TEXT").add(LOCAL_COLUMN_DEFINITIONS);
    private static final ColumnDefinition COLUMN_BUCHUNGSTEXT = new ColumnDefinition(
            "buchungstext", "TEXT").add(LOCAL_COLUMN_DEFINITIONS);
    /** @deprecated not supported anymore */
    @Deprecated
    protected static final ColumnDefinition COLUMN_PRIMANOTA = new ColumnDefinition("primanota", "TEXT").add(LOCAL_COLUMN_DEFINITIONS);
    /** @deprecated not supported anymore */
    @Deprecated
    protected static final ColumnDefinition COLUMN_STORNO = new ColumnDefinition("storno", "INTEGER").add(LOCAL_COLUMN_DEFINITIONS);
    /** @deprecated not supported anymore */
    @Deprecated
    public static final ColumnDefinition COLUMN_EARMARKED = new ColumnDefinition("earmarked", "INTEGER").add(LOCAL_COLUMN_DEFINITIONS);
    /** @deprecated not supported anymore */
    @Deprecated
    protected static final ColumnDefinition COLUMN_TEXTKEY = new ColumnDefinition("textKey", "TEXT").add(LOCAL_COLUMN_DEFINITIONS);
    /** @deprecated not supported anymore */
    @Deprecated
    protected static final ColumnDefinition COLUMN_TEXTKEY_SUFFIX = new ColumnDefinition("textKeySuffix", "TEXT").add(LOCAL_COLUMN_DEFINITIONS);
    /** @deprecated not supported anymore */
    @Deprecated
    protected static final ColumnDefinition COLUMN_BUCHUNGSSCHLUESSEL = new ColumnDefinition("buchungsschluessel", "TEXT").add(LOCAL_COLUMN_DEFINITIONS);
    /** @deprecated not supported anymore */
    @Deprecated
    protected static final ColumnDefinition COLUMN_REFERENCE = new ColumnDefinition("reference", "TEXT").add(LOCAL_COLUMN_DEFINITIONS);
    /** @deprecated not supported anymore */
    @Deprecated
    protected static final ColumnDefinition COLUMN_INSTR_ID = new ColumnDefinition("instrId", "TEXT").add(LOCAL_COLUMN_DEFINITIONS);

    static {
        // Runs after all column fields above have added themselves and before the next static
        // block reads the list. Base columns come first, so their ordinals start at 0 and the
        // local ones follow.
        COLUMN_DEFINITIONS.addAll(UmsatzTable.baseColumnDefinitions);
        COLUMN_DEFINITIONS.addAll(LOCAL_COLUMN_DEFINITIONS);
    }

    private static final String[] COLUMNS;

    private static final String DATABASE_CREATE_BAUSPAR_UMSATZ;
    
    static {
        // Builds the current CREATE statement from the column list. Example with two columns a
        // INTEGER and b TEXT: the loop appends 'a' INTEGER, then a comma because 0 < 1, then 'b'
        // TEXT with no comma, giving CREATE TABLE 'bauspar_umsatz' ('a' INTEGER, 'b' TEXT);.
        StringBuilder statementBuilder = new StringBuilder("CREATE TABLE " + "'" + TABLE_NAME_BAUSPAR_UMSATZ + "' "
                + "(");
        COLUMNS = new String[COLUMN_DEFINITIONS.size()];
        int i = 0;
        final int size = COLUMN_DEFINITIONS.size();
        for (ColumnDefinition columnDefinition : COLUMN_DEFINITIONS) {
            statementBuilder.append("'" + columnDefinition.columnName + "' " + columnDefinition.columnAttributes);
            if (i < size - 1) statementBuilder.append(", ");
            // Sets each definition's ordinal to its position here, which is the index cursorToItem
            // uses when reading a row queried with COLUMNS.
            columnDefinition.ordinal = i;
            COLUMNS[i] = columnDefinition.columnName;
            i++;
        }
        DATABASE_CREATE_BAUSPAR_UMSATZ = statementBuilder.append(");").toString();
    }
    
    /**
     * Spalten der Tabelle "bauspar_umsatz", die fuer BLCTurnoverListDtos verwendet werden
     */
    private static final String[] BLC_TURNOVER_LIST_DTO_COLUMNS = { 
        COLUMN_TYP.columnName,
        COLUMN_WERTSTELLUNGSDATUM.columnName,
        COLUMN_BUCHUNGSTEXT.columnName,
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
        COLUMN_CATEGORY.columnName,
        COLUMN_ORIGIN.columnName
        };

    /**
     * Same columns as the list DTO columns; the search rows are read by
     * cursorToBLCTurnoverListDto, which finds each column by name.
     */
    private static final String[] BLC_TURNOVER_LIST_DTO_SEARCH_COLUMNS = {
            COLUMN_TYP.columnName,
            COLUMN_WERTSTELLUNGSDATUM.columnName,
            COLUMN_BUCHUNGSTEXT.columnName,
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
            COLUMN_CATEGORY.columnName,
            COLUMN_ORIGIN.columnName
    };
    
    /** Anzahl der ermittelten Umsaetze */
    private static final String COUNT_WITH_ID_AND_TYPE = "select count(_id) from "
            + TABLE_NAME_BAUSPAR_UMSATZ + " where idKonto=? and typ=?";

    /** instanz der tabelle */
    private static BausparUmsatzTable instance;

    /**
     * Gibt die Instanz der Tabelle zurueck
     * 
     * @return Instanz der Tabelle
     */
    public static BausparUmsatzTable getInstance() {
        // The instance is made on the first call and returned unchanged on every later call.
        if (instance == null) {
            instance = new BausparUmsatzTable();
        }
        return instance;
    }
    
    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private BausparUmsatzTable() {
    }

    /** {@inheritDoc} */
    @Override
    public String getTableName() {
        return TABLE_NAME_BAUSPAR_UMSATZ;
    }

    @Override
    protected String[] getColumns() {
        // Full column array in ordinal order, matching the positions read by cursorToItem.
        return COLUMNS;
    }

    @Override
    protected String[] getSearchItemColumns() {
        return BLC_TURNOVER_LIST_DTO_SEARCH_COLUMNS;
    }

    /**
     * erzeugt die Tabelle im ersten mal
     * 
     * @param db
     *            Datenbank
     */
    public static void onCreate(final SQLiteDatabase db) {
        // Uses the generated statement, so a new database gets the current layout from
        // COLUMN_DEFINITIONS and not the versioned statements.
        db.execSQL(DATABASE_CREATE_BAUSPAR_UMSATZ);
    }

    // Schrittweises Upgrade ab der alten Version; die Faelle fallen bewusst durch.
    public static void onUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion) {
        // Only upgrades act; equal versions or a downgrade leave the table untouched.
        if (newVersion > oldVersion) {
            switch (oldVersion) {
            // Version 1 first creates the 2.5 layout and falls through to case 2, which rebuilds
            // it as 2.6. Example: oldVersion 2 runs the rebuild, then case 3 adds instrId, then
            // the amount cleanup of cases 4 to 12, then stops at break; oldVersion 13 or higher
            // hits default and changes nothing.
            case 1:
                db.execSQL(DATABASE_CREATE_VERSION_2_5);
            case 2:
                // Renaming keeps the existing rows so they can be copied into the new layout
                // created next.
                db.execSQL("ALTER TABLE " + TABLE_NAME_BAUSPAR_UMSATZ
                        + " RENAME TO " + TABLE_NAME_BAUSPAR_UMSATZ + "_OLD");

                db.execSQL(DATABASE_CREATE_VERSION_2_6);

                // Column lists line up pairwise: the new uuid gets NULL and the new referenceId
                // gets the old uuid, origin is set to the name of ORIGIN.UNKNOWN and capabilities
                // to a fixed JSON literal, while the remaining columns keep their values, _id
                // included.
                db.execSQL("INSERT INTO "
                        + TABLE_NAME_BAUSPAR_UMSATZ
                        + "('_id', 'idKonto', 'name', 'buchungsDatum', 'betrag', 'betragCharting', "
                        + "'waehrung', 'hasImages', 'uuid', 'referenceId', 'kommentar', 'newTurnover', "
                        + "'last_change', 'category_id', 'typ', 'wertstellungsdatum', 'buchungstext', "
                        + "'origin', 'capabilities') "
                        + "SELECT "
                        + "_id, idKonto, name, buchungsDatum, betrag, betragCharting, waehrung, hasImages, "
                        + "NULL, " // bisherige uuid wird zur referenceId
                        + "uuid, kommentar, newTurnover, last_change, category_id, typ, "
                        + "wertstellungsdatum, buchungstext, '"
                        + Umsatz.ORIGIN.UNKNOWN.name()
                        + "', '{\"BASE\":0,\"BLC\":0}' FROM "
                        + TABLE_NAME_BAUSPAR_UMSATZ + "_OLD");

                // The old table is dropped only after its rows were copied.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_BAUSPAR_UMSATZ
                        + "_OLD");
            case 3:
                // Adds the instrId column defined above, with type text.
                db.execSQL("ALTER TABLE bauspar_umsatz ADD COLUMN " + COLUMN_INSTR_ID.columnName + " text");
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10: 
            case 11:
            case 12:
                // Trennzeichen aus den Betraegen entfernen
                db.execSQL("UPDATE " + TABLE_NAME_BAUSPAR_UMSATZ + " SET "
                        + COLUMN_BETRAG.columnName + " = REPLACE("
                        + COLUMN_BETRAG.columnName + ", ',', '')");
                // Second pass strips dots after the first stripped commas, so both 1.234,56 and
                // 1,234.56 become 123456.
                db.execSQL("UPDATE " + TABLE_NAME_BAUSPAR_UMSATZ + " SET "
                        + COLUMN_BETRAG.columnName + " = REPLACE("
                        + COLUMN_BETRAG.columnName + ", '.', '')");
                // Ends the fall-through chain after the last upgrade step.
                break;
            default:
                break;
            }
        }
    }

    /**
     * Empties the table by dropping and recreating it with the current layout. The result is
     * always true; an SQL failure surfaces as an exception from execSQL instead.
     */
    public static boolean deleteAllBausparUmsatz(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_BAUSPAR_UMSATZ);

        // direkt wieder neu anlegen
        BausparUmsatzTable.onCreate(db);
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public Umsatz cursorToItem(final Cursor cursor) {
        final BausparUmsatz umsatz = new BausparUmsatz();

        // The base class fills the shared fields first; the three local fields are then read by
        // ordinal, so the cursor must carry COLUMNS in ordinal order.
        cursorToItem(cursor, umsatz);
        umsatz.setPhase(cursor.getInt(COLUMN_TYP.ordinal));

        umsatz.setValutaDateString(cursor.getString(COLUMN_WERTSTELLUNGSDATUM
                .ordinal));
        umsatz.setBookingText(cursor.getString(COLUMN_BUCHUNGSTEXT.ordinal));

        return umsatz;
    }

    /** {@inheritDoc} */
    @Override
    public ContentValues createContentValues(final Umsatz umsatz) {
        // Starts from the base values; a plain Umsatz that is not a BausparUmsatz gets only those.
        final ContentValues values = super.createContentValues(umsatz);
        if (umsatz instanceof BausparUmsatz) {
            final BausparUmsatz bausparUmsatz = (BausparUmsatz) umsatz;

            // Phase is always put. A null valuta date or booking text is left out, so an insert
            // stores NULL there and an update keeps the stored value. An exception here is
            // swallowed and the values put so far are returned.
            try {
                values.put(COLUMN_TYP.columnName,
                        bausparUmsatz.getPhase());

                String wertstellungsdatum = bausparUmsatz
                        .getValutaDateString();
                if (wertstellungsdatum != null) {
                    values.put(COLUMN_WERTSTELLUNGSDATUM.columnName,
                            wertstellungsdatum);
                }

                String buchungstext = bausparUmsatz.getBookingText();
                if (buchungstext != null) {
                    values.put(COLUMN_BUCHUNGSTEXT.columnName,
                            buchungstext);
                }

            } catch (Exception e) {
                // Do nothing
            }
        }
        return values;
    }

    @Override
    public String getQueryFilteredOrder() {
        // Highest _id first; typ is a second sort key that only matters for rows with equal _id.
        return COLUMN_ROW_ID.columnName + " DESC, "
                + COLUMN_TYP.columnName + " ASC";
    }
    
    public static void onMigrationDone(SQLiteDatabase db,
            AppVersionInfo.AppVersionCode oldAppVersion, AppVersionInfo.AppVersionCode newAppVersion) {
        // Passes this table's name to the shared migration logic in UmsatzTable.
        UmsatzTable.onMigrationDone(db, oldAppVersion, newAppVersion, TABLE_NAME_BAUSPAR_UMSATZ);
    }

    /**
     * Liefert alle Umsaetze eines einzelnen Kontos aus einem definierten Bereich.
     * 
     * @param accountId Konto-ID, zu der die Umsaetze geliefert werden sollen
     * @param sqlConstraint Einschraenkung der Umsaetze (optional)
     * @param offset Offset fuer die Abfrage
     * @param limit Maximale Anzahl an zu holenden Umsaetzen
     * @return Liste mit den verschachtelten Umsaetzen in Form von {@link BLCTurnoverListDto}
     */
    public List<IListDto> loadUmsaetzeInRange(SQLiteDatabase db, final long accountId, final SQLiteUtils.SqlConstraint sqlConstraint, int offset, int limit) {
        // Copies the column array so the query gets its own array rather than the static one.
        final String[] columns = new String[BLC_TURNOVER_LIST_DTO_COLUMNS.length];
        for (int i = 0; i < BLC_TURNOVER_LIST_DTO_COLUMNS.length; i ++) {
            columns[i] = BLC_TURNOVER_LIST_DTO_COLUMNS[i];
        }
        SQLiteUtils.SqlConstraints sqlConstraints = new SQLiteUtils.SqlConstraints();
        // The account constraint is always added; a caller's constraint, when present, is added to
        // the same set, and its value goes into the where arguments.
        sqlConstraints.add(new SQLiteUtils.SqlConstraint(COLUMN_ID_KONTO.columnName,
                "=", String.valueOf(accountId)));
        if (sqlConstraint != null) {
            sqlConstraints.add(sqlConstraint);
        }
        Cursor cursor;
        // A limit of 0 means no limit, and then the offset is ignored too.
        if (limit == 0) {
            cursor = db.query(getTableName(), columns, sqlConstraints.getWhereClause(),
                    sqlConstraints.getWhereArgs(), null, null, getQueryFilteredOrder());
        } else {
            // The limit string is offset and count, e.g. offset 20 and limit 10 give "20, 10",
            // which SQLite reads as skipping 20 rows and returning the next 10.
            cursor = db.query(getTableName(), columns, sqlConstraints.getWhereClause(),
                    sqlConstraints.getWhereArgs(), null, null, getQueryFilteredOrder(), offset + ", " + limit);
        }

        return getBLCTurnoverListDtoListFromCursor(cursor);
    }

    private List<IListDto> getBLCTurnoverListDtoListFromCursor(final Cursor cursor) {
        final List<IListDto> retList = new ArrayList<IListDto>();
        try {
            // On an empty cursor isAfterLast is true right away, so the result is an empty list.
            // The finally block closes the cursor even when building a DTO throws.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final IListDto turnOverBLC = cursorToBLCTurnoverListDto(cursor);
                retList.add(turnOverBLC);
                cursor.moveToNext();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retList;
    }

    /**
     * Liest einen Umsatz eines Bausparvertrags aus dem Cursor
     * 
     * @param cursor
     *            Cursor
     * @return gefuellter Umsatz
     */
    private BLCTurnoverListDto cursorToBLCTurnoverListDto(final Cursor cursor) {
        // Columns are found by name, so this works for both the list and the search column arrays
        // whatever their order. The amount and the typ are read as long values.
        return new BLCTurnoverListDto(cursor.getLong(cursor.getColumnIndex(COLUMN_ROW_ID
                .columnName)), cursor.getString(cursor
                .getColumnIndex(COLUMN_BUCHUNGS_DATUM.columnName)),
                cursor.getString(cursor
                        .getColumnIndex(COLUMN_BUCHUNGSTEXT.columnName)),
                cursor.getLong(cursor.getColumnIndex(COLUMN_BETRAG.columnName)),
                cursor.getString(cursor
                        .getColumnIndex(COLUMN_WAEHRUNG.columnName)),
                cursor.getLong(cursor
                        .getColumnIndex(COLUMN_TYP.columnName)));
    }

    @Override
    protected IListDto loadSearchItemFromCursor(Cursor searchCursor) {
        // Search hits are turned into the same DTO as the list rows.
        return cursorToBLCTurnoverListDto(searchCursor);
    }

    // =========================================================================
    // Blc-Methoden
    // =========================================================================

    /**
     * Liest die Anzahl der Umsaetze fuer einen Bausparvertrag aus der Datenbank, die zu einer bestimmten Phase gehoeren
     * 
     * @param db Datenbank
     * @param vertragId Vertragsnummer
     * @param phase Phase, fuer die Anzahl der Umsaetze ermittelt werden soll
     * @return Anzahl der Umsaetze, -1 im Fehlerfall
     */
    public static int countUmsaetze(SQLiteDatabase db, final long vertragId, final IListDto.TYPE phase) {
        Cursor cursor = null;
        try {
            // Binds the account id and the stored typ value; e.g. phase BLC_LOAN binds "3".
            cursor = db.rawQuery(COUNT_WITH_ID_AND_TYPE, new String[] {
                    String.valueOf(vertragId),
                    String.valueOf(getTypForPhase(phase)) });
            // Returns -1 when the query yields no row; otherwise column 0 holds the count.
            if (cursor == null || !cursor.moveToFirst()) {
                return -1;
            }
            return cursor.getInt(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Liest alle Umsaetze zu einem Vertrag und Phase
     *
     * @param accountId Konto, zu dem die Umsaetze gehoeren
     * @param phase Phase der Bausparvertrages
     * @param offset Offset fuer die zu liefernden Umsaetze
     * @param limit Maximale Anzahl an zu liefernden Umsaetzen
     * @return Liste mit verschachtelten Umsaetzen, die angefragt
     *         wurden
     */
    public List<IListDto> selectUmsaetzeForPhase(SQLiteDatabase db, final long accountId, final IListDto.TYPE phase, int offset, int limit) {
        // Eigentlich wollen wir nur ueber die Phase filtern, aber wir muessen
        // ja noch den Bezug zur Bausparvertragsnummer herstellen
        return loadUmsaetzeInRange(db, accountId, new SQLiteUtils.SqlConstraint(COLUMN_TYP.columnName,
                "=", String.valueOf(getTypForPhase(phase))), offset, limit);
    }
    
    /**
     * Liest alle Umsaetze zu einem Vertrag, cross-phase
     *
     * @param accountId Konto, zu dem die Umsaetze gehoeren
     * @return Liste mit verschachtelten Umsaetzen, die angefragt
     *         wurden
     */
    public List<IListDto> loadAllBLCTUrnoverListDtos(SQLiteDatabase db, final long accountId) {
        // No extra constraint and limit 0, so every row of the account is returned, highest _id
        // first.
        return loadUmsaetzeInRange(db, accountId, null, 0, 0);
    }

    /**
     * Laedt einen {@link BLCTurnoverListDto}
     * @param rowId ID des zu ladenden Eintrags
     * @param kontoId ID dessen Kontos, welcher der Umsatz angehoert
     * @return BLCTurnoverListDto
     */
    public IListDto loadBLCTurnoverListDto(SQLiteDatabase db, final long rowId, long kontoId) {
        final String[] columns = new String[BLC_TURNOVER_LIST_DTO_COLUMNS.length];
        for (int i = 0; i < BLC_TURNOVER_LIST_DTO_COLUMNS.length; i ++) {
            columns[i] = BLC_TURNOVER_LIST_DTO_COLUMNS[i];
        }
        SQLiteUtils.SqlConstraints sqlConstraints = new SQLiteUtils.SqlConstraints();
        SQLiteUtils.SqlConstraint constraint1 = new SQLiteUtils.SqlConstraint(COLUMN_ID_KONTO.columnName, "=", String.valueOf(kontoId));
        SQLiteUtils.SqlConstraint constraint2 = new SQLiteUtils.SqlConstraint(COLUMN_ROW_ID.columnName, "=", String.valueOf(rowId));
        sqlConstraints.add(constraint1);
        sqlConstraints.add(constraint2);
        // Filters on both account and row id, so a row id from another account gives no hit.
        final Cursor cursor = db.query(getTableName(), columns, sqlConstraints.getWhereClause(),
                sqlConstraints.getWhereArgs(), null, null, getQueryFilteredOrder());
        try {
            // Only the first row is converted; with no match the cursor is still closed and null
            // is returned.
            if (cursor.moveToFirst()) {
                return cursorToBLCTurnoverListDto(cursor);
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Liefert fuer die SQL-Statements die Bezeichnung, in der die Phase in der Datenbank abgelegt ist
     * 
     * @param phase Phase des Vertrages 
     * @return Name der Phase als Integer
     */
    private static int getTypForPhase(final IListDto.TYPE phase) {
        // A null phase throws a NullPointerException in this switch. Any phase other than the
        // three listed gives -1, so queries then match only rows stored with typ -1.
        switch (phase) {
        case BLC_CREDIT:
            return 2;
        case BLC_EFFICIENT:
            return 1;
        case BLC_LOAN:
            return 3;
        }
        return -1;
    }
}
