/*
 * Maps GirogoKarte objects to rows of one SQLCipher table and back. onCreate and onUpgrade build
 * and migrate the table. insert and update turn a card into ContentValues through
 * createContentValues, and selectAll reads every row through queryAll and rebuilds cards by column
 * position. Properties is the contract between these paths: its ordinals must match the projection
 * order in queryAll, and its names build the create statement. Dates are stored as HBCI date
 * strings; a card whose dates do not give exactly eight characters is refused on insert and
 * deleted during upgrade.
 */
package com.jaldavik.smob.android.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.ColumnProperty;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.model.GirogoKarte;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;
import hbci.parser.types.HbciDate;

import java.util.Date;
import java.util.UUID;
import java.util.Vector;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.O;

/**
 * Static helper with no mutable state, so every method works only on the database handle passed in
 * and leaves transactions to the caller.
 */
public class KontoKartenTable {

    private static final String TAG = LogUtils.getLogTag(KontoKartenTable.class);
    /**
     * Every statement and query here targets this one table name.
     */
    private static final String TABLE_NAME_GIROGOKARTEN = "girogokarten";

    // Table layout as created by upgrades from database version 1
    private static final String DATABASE_CREATE_VERSION_2_5 = "create table girogokarten (_id integer primary key autoincrement, sortid integer, kartenart integer, kartennummer text, kartenfolgenummer text, kurzblz text, kartenbezeichnung text, karteninhaber text, gueltigab integer, gueltigbis integer, kartenlimit text, bemerkungen text, geoblocking_info text, abolade_vertrag_vorhanden integer, abolade_abbuchungskonto text, abolade_moegliche_abbuchungskonten text, abolade_betrag_waehrung text, abolade_betrag text, abolade_betrag_min text, abolade_betrag_max text, autragsidentifikation text, account text, uuid text, last_change integer);";

    /**
     * Current schema, built from the Properties names so the create statement and the lookups stay
     * in step; its leading text comes from O.a(4046). No column declares a default, so any field
     * that createContentValues skips on insert is stored as NULL.
     */
    private static final String DATABASE_CREATE_GIROGOKARTEN = O.a(4046) + Properties.COLUMN_ROWID.columnName
            + " integer primary key autoincrement, " + Properties.KEY_SORTID.columnName + " integer, " + Properties.COLUMN_KARTENART.columnName + " integer, "
            + Properties.COLUMN_NUMMER.columnName + " text, " + Properties.COLUMN_FOLGENUMMER.columnName + " text, " + Properties.COLUMN_KURZ_BLZ.columnName + " text, "
            + Properties.COLUMN_BEZEICHNUNG.columnName + " text, " + Properties.COLUMN_INHABER.columnName + " text, " + Properties.COLUMN_GUELTIG_AB.columnName + " integer, "
            + Properties.COLUMN_GUELTIG_BIS.columnName + " integer, " + Properties.COLUMN_LIMIT.columnName + " text, " + Properties.COLUMN_BEMERKUNGEN.columnName + " text, "
            + Properties.COLUMN_GEOBLOCKING_INFORMATIONEN.columnName + " text, " + Properties.COLUMN_ABOLADEVERTRAG_VORHANDEN.columnName + " integer, "
            + Properties.COLUMN_ABOLADE_ABBUCHUNGSKONTO.columnName + " text, " + Properties.COLUMN_ABOLADE_MOEGLICHE_ABBUCHUNGSKONTEN.columnName + " text, "
            + Properties.COLUMN_ABOLADE_BETRAG_WAEHRUNG.columnName + " text, " + Properties.COLUMN_ABOLADE_BETRAG.columnName + " text, "
            + Properties.COLUMN_ABOLADE_BETRAG_MIN.columnName + " text, " + Properties.COLUMN_ABOLADE_BETRAG_MAX.columnName + " text, "
            + Properties.COLUMN_AUFTRAGSIDENTIFIKATION.columnName + " text, " + Properties.COLUMN_ACCOUNT.columnName + " text, " + Properties.COLUMN_UUID.columnName
            + " text, " + Properties.COLUMN_LAST_CHANGE.columnName + " integer);";

    /**
     * Purges rows whose stored date text is not eight characters long, the same rule that
     * validateCard applies before an insert. In SQLite, length of NULL is NULL and the comparison
     * is then not true, so rows with a missing date survive this delete.
     */
    private static final String DELETE_INVALID_CARDS = "DELETE from " + TABLE_NAME_GIROGOKARTEN + " WHERE " + "length(" + Properties.COLUMN_GUELTIG_AB.columnName + ") != 8 OR " +
            "length(" + Properties.COLUMN_GUELTIG_BIS.columnName + ") != 8;";

    /**
     * ordinal is the column's position in the queryAll projection, and selectAll reads cursor
     * values by that position. columnName is the SQL name. Adding a column needs a new ordinal
     * here, a matching entry in the projection and in the create statement, and an upgrade step.
     */
    public static class Properties {
        /**
         * The row id name comes from O.a(12514); update uses it in its where clause and selectAll
         * reads it into the card id.
         */
        public static final ColumnProperty COLUMN_ROWID = new ColumnProperty(0, O.a(12514));
        public static final ColumnProperty KEY_SORTID = new ColumnProperty(1, "sortid");
        public static final ColumnProperty COLUMN_KARTENART = new ColumnProperty(2, "kartenart");
        public static final ColumnProperty COLUMN_NUMMER = new ColumnProperty(3, "kartennummer");
        public static final ColumnProperty COLUMN_FOLGENUMMER = new ColumnProperty(4, "kartenfolgenummer");
        public static final ColumnProperty COLUMN_KURZ_BLZ = new ColumnProperty(5, "kurzblz");
        public static final ColumnProperty COLUMN_BEZEICHNUNG = new ColumnProperty(6, "kartenbezeichnung");
        public static final ColumnProperty COLUMN_INHABER = new ColumnProperty(7, "karteninhaber");
        public static final ColumnProperty COLUMN_GUELTIG_AB = new ColumnProperty(8, "gueltigab");
        public static final ColumnProperty COLUMN_GUELTIG_BIS = new ColumnProperty(9, "gueltigbis");
        public static final ColumnProperty COLUMN_LIMIT = new ColumnProperty(10, "kartenlimit");
        public static final ColumnProperty COLUMN_BEMERKUNGEN = new ColumnProperty(11, "bemerkungen");
        public static final ColumnProperty COLUMN_GEOBLOCKING_INFORMATIONEN = new ColumnProperty(12, "geoblocking_info");
        public static final ColumnProperty COLUMN_ABOLADEVERTRAG_VORHANDEN = new ColumnProperty(13, "abolade_vertrag_vorhanden");
        public static final ColumnProperty COLUMN_ABOLADE_ABBUCHUNGSKONTO = new ColumnProperty(14, "abolade_abbuchungskonto");
        public static final ColumnProperty COLUMN_ABOLADE_MOEGLICHE_ABBUCHUNGSKONTEN = new ColumnProperty(15, "abolade_moegliche_abbuchungskonten");
        public static final ColumnProperty COLUMN_ABOLADE_BETRAG_WAEHRUNG = new ColumnProperty(16, "abolade_betrag_waehrung");
        public static final ColumnProperty COLUMN_ABOLADE_BETRAG = new ColumnProperty(17, "abolade_betrag");
        public static final ColumnProperty COLUMN_ABOLADE_BETRAG_MIN = new ColumnProperty(18, "abolade_betrag_min");
        public static final ColumnProperty COLUMN_ABOLADE_BETRAG_MAX = new ColumnProperty(19, "abolade_betrag_max");
        public static final ColumnProperty COLUMN_AUFTRAGSIDENTIFIKATION = new ColumnProperty(20, "autragsidentifikation");
        public static final ColumnProperty COLUMN_ACCOUNT = new ColumnProperty(21, "account");
        public static final ColumnProperty COLUMN_UUID = new ColumnProperty(22, "uuid");
        public static final ColumnProperty COLUMN_LAST_CHANGE = new ColumnProperty(23, "last_change");
    }

    /**
     * The projection lists all 24 columns in ordinal order, so cursor index n is the column whose
     * Properties ordinal is n. Rows come back ordered by sortid, which createContentValues never
     * writes, so rows inserted here keep sortid NULL unless set elsewhere.
     */
    public static Cursor queryAll(SQLiteDatabase db) {
        return db.query(TABLE_NAME_GIROGOKARTEN, new String[]{Properties.COLUMN_ROWID.columnName, Properties.KEY_SORTID.columnName, Properties.COLUMN_KARTENART.columnName,
                Properties.COLUMN_NUMMER.columnName, Properties.COLUMN_FOLGENUMMER.columnName, Properties.COLUMN_KURZ_BLZ.columnName, Properties.COLUMN_BEZEICHNUNG.columnName,
                Properties.COLUMN_INHABER.columnName, Properties.COLUMN_GUELTIG_AB.columnName, Properties.COLUMN_GUELTIG_BIS.columnName, Properties.COLUMN_LIMIT.columnName,
                Properties.COLUMN_BEMERKUNGEN.columnName, Properties.COLUMN_GEOBLOCKING_INFORMATIONEN.columnName, Properties.COLUMN_ABOLADEVERTRAG_VORHANDEN.columnName,
                Properties.COLUMN_ABOLADE_ABBUCHUNGSKONTO.columnName, Properties.COLUMN_ABOLADE_MOEGLICHE_ABBUCHUNGSKONTEN.columnName, Properties.COLUMN_ABOLADE_BETRAG_WAEHRUNG
                .columnName, Properties.COLUMN_ABOLADE_BETRAG.columnName, Properties.COLUMN_ABOLADE_BETRAG_MIN.columnName, Properties.COLUMN_ABOLADE_BETRAG_MAX.columnName,
                Properties.COLUMN_AUFTRAGSIDENTIFIKATION.columnName, Properties.COLUMN_ACCOUNT.columnName, Properties.COLUMN_UUID.columnName, Properties.COLUMN_LAST_CHANGE
                .columnName}, null, null, null, null, Properties.KEY_SORTID.columnName, null);
    }

    /**
     * Also called by deleteAll to rebuild the table after it is dropped.
     */
    public static void onCreate(final SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE_GIROGOKARTEN);
    }

    /**
     * Does nothing when the version does not increase. The cases deliberately fall through, so
     * every version from 1 to 8 ends with the purge of invalid dates, and versions 9 and above
     * change nothing.
     */
    public static void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        if (newVersion > oldVersion) {
            switch (oldVersion) {
                case 1:
                    // Upgrading from version 1 first creates the table with the older fixed layout
                    // and then falls through to the purge below, which finds nothing to delete in
                    // the new, empty table.
                    db.execSQL(DATABASE_CREATE_VERSION_2_5);
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    db.execSQL(DELETE_INVALID_CARDS);
            }
        }
    }

    /**
     * Matches the row by karte.getId(). Only the columns that createContentValues includes are
     * written, so a field that is null on the card leaves its stored value unchanged rather than
     * clearing it. Always returns true; the affected-row count from db.update is not checked, so a
     * missing row still reports success.
     */
    public static boolean update(SQLiteDatabase db, GirogoKarte karte) {
        db.update(TABLE_NAME_GIROGOKARTEN, (createContentValues(karte)), Properties.COLUMN_ROWID.columnName + "= ?", new String[]{String.valueOf(karte.getId())});
        return true;
    }

    /**
     * Drops the table and recreates it with the current layout, which also resets autoincrement
     * ids. deleteAllRows clears the rows but keeps the table and its schema.
     */
    public static boolean deleteAll(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_GIROGOKARTEN);
        onCreate(db);
        return true;
    }

    public static boolean deleteAllRows(SQLiteDatabase db) {
        db.execSQL("DELETE FROM " + TABLE_NAME_GIROGOKARTEN);
        return true;
    }

    /**
     * Rejects a card before writing when either date fails validateCard and returns false. On
     * success the new row id from db.insert is not copied back to the card.
     */
    public static boolean insert(SQLiteDatabase db, GirogoKarte karte) {
        if (KontoKartenTable.validateCard(karte)) {
            db.insert(TABLE_NAME_GIROGOKARTEN, null, createContentValues(karte));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds one card per row in sortid order and returns an empty vector for an empty table. Each
     * field is read by its Properties ordinal, so this depends on the projection order in
     * queryAll.
     */
    public static Vector<GirogoKarte> selectAll(SQLiteDatabase db) {
        Cursor cursor = null;
        Vector<GirogoKarte> resultVec = new Vector<GirogoKarte>();
        try {

            cursor = queryAll(db);
            if (cursor.moveToFirst()) {
                do {
                    GirogoKarte karte = new GirogoKarte();
                    karte.setId(cursor.getInt(Properties.COLUMN_ROWID.ordinal));
                    karte.setKartenart(cursor.getInt(Properties.COLUMN_KARTENART.ordinal));
                    karte.setKartennummer(cursor.getString(Properties.COLUMN_NUMMER.ordinal));
                    karte.setKartenfolgenummer(cursor.getString(Properties.COLUMN_FOLGENUMMER.ordinal));
                    karte.setKurzBlz(cursor.getString(Properties.COLUMN_KURZ_BLZ.ordinal));
                    karte.setKartenbezeichnung(cursor.getString(Properties.COLUMN_BEZEICHNUNG.ordinal));
                    karte.setInhaber(cursor.getString(Properties.COLUMN_INHABER.ordinal));
                    // Date text stored by createContentValues is parsed back into calendars
                    // through HbciDate.
                    karte.setGueltigAb(new HbciDate(cursor.getString(Properties.COLUMN_GUELTIG_AB.ordinal)).getCalendar());
                    karte.setGueltigBis(new HbciDate(cursor.getString(Properties.COLUMN_GUELTIG_BIS.ordinal)).getCalendar());
                    final Betrag1 betrag = new Betrag1();
                    // The table has no currency column of its own for the limit, so the limit
                    // takes its currency from the shared abolade currency column. If the limit
                    // text is NULL, the card keeps whatever limit it had on construction.
                    final String value2 = cursor.getString(Properties.COLUMN_LIMIT.ordinal);
                    if (value2 != null) {
                        betrag.wert = new BDecimal(value2);
                        betrag.waehrung = cursor.getString(Properties.COLUMN_ABOLADE_BETRAG_WAEHRUNG.ordinal);
                        karte.setKartenlimit(betrag);
                    }
                    karte.setBemerkungen(cursor.getString(Properties.COLUMN_BEMERKUNGEN.ordinal));
                    // The boolean is stored as an integer, so any value above zero reads back as
                    // true.
                    if (cursor.getInt(Properties.COLUMN_ABOLADEVERTRAG_VORHANDEN.ordinal) > 0) {
                        karte.setAboLadeVertragVorhanden(true);
                    } else {
                        karte.setAboLadeVertragVorhanden(false);
                    }
                    karte.setAboLadeAbbuchungsonto(GirogoKarte.deserializeAbbuchungsKonto(cursor.getString(Properties.COLUMN_ABOLADE_ABBUCHUNGSKONTO.ordinal)));
                    karte.setAboLadeMoeglicheAbbuchungsonten(GirogoKarte.deserializeMoeglicheAbbuchungsKonten(cursor.getString(Properties.COLUMN_ABOLADE_MOEGLICHE_ABBUCHUNGSKONTEN.ordinal)));
                    final Betrag1 aboLadeBetrag = new Betrag1();
                    // The amount, minimum and maximum follow the same pattern: each is set only
                    // when its text is present, and all three share one stored currency.
                    final String value = cursor.getString(Properties.COLUMN_ABOLADE_BETRAG.ordinal);
                    if (value != null) {
                        aboLadeBetrag.wert = new BDecimal(value);
                        aboLadeBetrag.waehrung = cursor.getString(Properties.COLUMN_ABOLADE_BETRAG_WAEHRUNG.ordinal);
                        karte.setAboLadeBetrag(aboLadeBetrag);
                    }
                    final Betrag1 minBetrag = new Betrag1();
                    final String value3 = cursor.getString(Properties.COLUMN_ABOLADE_BETRAG_MIN.ordinal);
                    if (value3 != null) {
                        minBetrag.wert = new BDecimal(value3);
                        minBetrag.waehrung = cursor.getString(Properties.COLUMN_ABOLADE_BETRAG_WAEHRUNG.ordinal);
                        karte.setAboLadeMinBetrag(minBetrag);
                    }
                    final Betrag1 maxBetrag = new Betrag1();
                    final String value4 = cursor.getString(Properties.COLUMN_ABOLADE_BETRAG_MAX.ordinal);
                    if (value4 != null) {
                        maxBetrag.wert = new BDecimal(value4);
                        maxBetrag.waehrung = cursor.getString(Properties.COLUMN_ABOLADE_BETRAG_WAEHRUNG.ordinal);
                        karte.setAboLadeMaxBetrag(maxBetrag);
                    }

                    karte.setAuftragsidentifikation(cursor.getString(Properties.COLUMN_AUFTRAGSIDENTIFIKATION.ordinal));
                    karte.setKartenBenutzerkennung(cursor.getString(Properties.COLUMN_ACCOUNT.ordinal));

                    // Zero means no timestamp was stored, so setLastChange is called only for a
                    // positive epoch-millisecond value.
                    final long lastChange = cursor.getLong(Properties.COLUMN_LAST_CHANGE.ordinal);
                    if (lastChange > 0) {
                        karte.setLastChange(new Date(lastChange));
                    }

                    // UUID.fromString throws IllegalArgumentException for text that is not in UUID
                    // form, which ends the whole read. The finally block still closes the cursor.
                    final String uuid = cursor.getString(Properties.COLUMN_UUID.ordinal);
                    if (uuid != null) {
                        karte.setUuid(UUID.fromString(uuid));
                    }

                    resultVec.add(karte);
                } while (cursor.moveToNext());
            }
        } finally {
            // Closes the cursor even when building a card throws partway through the rows.
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultVec;
    }

    /**
     * Adds only the fields that are present, so the same values serve both insert and partial
     * update. Neither the row id nor sortid is ever written here.
     */
    private static ContentValues createContentValues(GirogoKarte karte) {
        ContentValues values = new ContentValues();
        // A kartenart of -1 counts as unset and is left out, like the null checks on the other
        // fields.
        if (karte.getKartenart() != -1) {
            values.put(Properties.COLUMN_KARTENART.columnName, karte.getKartenart());
        }
        if (karte.getKartennummer() != null) {
            values.put(Properties.COLUMN_NUMMER.columnName, karte.getKartennummer());
        }
        if (karte.getKartenfolgenummer() != null) {
            values.put(Properties.COLUMN_FOLGENUMMER.columnName, karte.getKartenfolgenummer());
        }
        if (karte.getKurzBlz() != null) {
            values.put(Properties.COLUMN_KURZ_BLZ.columnName, karte.getKurzBlz());
        }
        if (karte.getKartenbezeichnung() != null) {
            values.put(Properties.COLUMN_BEZEICHNUNG.columnName, karte.getKartenbezeichnung());
        }
        if (karte.getInhaber() != null) {
            values.put(Properties.COLUMN_INHABER.columnName, karte.getInhaber());
        }
        if (karte.getGueltigAb() != null) {
            values.put(Properties.COLUMN_GUELTIG_AB.columnName, new HbciDate(karte.getGueltigAb()).toHbciString());
        }
        if (karte.getGueltigBis() != null) {
            values.put(Properties.COLUMN_GUELTIG_BIS.columnName, new HbciDate(karte.getGueltigBis()).toHbciString());
        }
        if ((karte.getKartenlimit() != null) && (karte.getKartenlimit().wert != null)) {
            values.put(Properties.COLUMN_LIMIT.columnName, karte.getKartenlimit().wert.toString());
        }
        if (karte.getBemerkungen() != null) {
            values.put(Properties.COLUMN_BEMERKUNGEN.columnName, karte.getBemerkungen());
        }
        // The geoblocking column is always overwritten with an empty string, so it carries no
        // information from the card.
        values.put(Properties.COLUMN_GEOBLOCKING_INFORMATIONEN.columnName, "");
        // ContentValues stores the boolean, and SQLite keeps it as 1 or 0, which selectAll turns
        // back into true or false.
        values.put(Properties.COLUMN_ABOLADEVERTRAG_VORHANDEN.columnName, karte.isAboLadeVertragVorhanden());
        if (karte.getAboLadeAbbuchungsonto() != null) {
            values.put(Properties.COLUMN_ABOLADE_ABBUCHUNGSKONTO.columnName, GirogoKarte.serializeAbbuchungsKonto(karte.getAboLadeAbbuchungsonto()));
        }
        // An empty list is left out just like null, so after insert the column stays NULL, and
        // after update it keeps its previous value.
        if ((karte.getAboLadeMoeglicheAbbuchungsonten() != null) && !karte.getAboLadeMoeglicheAbbuchungsonten().isEmpty()) {
            values.put(Properties.COLUMN_ABOLADE_MOEGLICHE_ABBUCHUNGSKONTEN.columnName, GirogoKarte.serializeMoeglicheAbbuchungsKonten(karte.getAboLadeMoeglicheAbbuchungsonten()));
        }
        if (karte.getAboLadeBetrag() != null) {
            if (karte.getAboLadeBetrag().wert != null) {
                values.put(Properties.COLUMN_ABOLADE_BETRAG.columnName, karte.getAboLadeBetrag().wert.toString());
            }
            // All three amounts write the same currency column, in the order amount, minimum,
            // maximum. The last non-null currency wins: with amount EUR, minimum null and maximum
            // USD, the stored currency is USD.
            if (karte.getAboLadeBetrag().waehrung != null) {
                values.put(Properties.COLUMN_ABOLADE_BETRAG_WAEHRUNG.columnName, karte.getAboLadeBetrag().waehrung);
            }
        }
        if (karte.getAboLadeMinBetrag() != null) {
            if (karte.getAboLadeMinBetrag().wert != null) {
                values.put(Properties.COLUMN_ABOLADE_BETRAG_MIN.columnName, karte.getAboLadeMinBetrag().wert.toString());
            }
            if (karte.getAboLadeMinBetrag().waehrung != null) {
                values.put(Properties.COLUMN_ABOLADE_BETRAG_WAEHRUNG.columnName, karte.getAboLadeMinBetrag().waehrung);
            }
        }
        if (karte.getAboLadeMaxBetrag() != null) {
            if (karte.getAboLadeMaxBetrag().wert != null) {
                values.put(Properties.COLUMN_ABOLADE_BETRAG_MAX.columnName, karte.getAboLadeMaxBetrag().wert.toString());
            }
            if (karte.getAboLadeMaxBetrag().waehrung != null) {
                values.put(Properties.COLUMN_ABOLADE_BETRAG_WAEHRUNG.columnName, karte.getAboLadeMaxBetrag().waehrung);
            }
        }
        if (karte.getAuftragsidentifikation() != null) {
            values.put(Properties.COLUMN_AUFTRAGSIDENTIFIKATION.columnName, karte.getAuftragsidentifikation());
        }
        if (karte.getKartenBenutzerkennung() != null) {
            values.put(Properties.COLUMN_ACCOUNT.columnName, karte.getKartenBenutzerkennung());
        }

        // Stored as epoch milliseconds; selectAll treats 0 as absent.
        if (karte.getLastChange() != null) {
            values.put(Properties.COLUMN_LAST_CHANGE.columnName, karte.getLastChange().getTime());
        }

        if (karte.getUuid() != null) {
            values.put(Properties.COLUMN_UUID.columnName, karte.getUuid().toString());
        }

        return values;
    }

    /**
     * Both dates must give eight-character HBCI strings, the same rule as DELETE_INVALID_CARDS.
     * Each check is evaluated even when an earlier one has already failed. The result is true only
     * if both pass.
     */
    public static boolean validateCard(final GirogoKarte c) {
        boolean allValid = true;
        final boolean gueltigAbValid = (new HbciDate(c.getGueltigAb())).toHbciString().length() == 8;
        allValid = allValid && gueltigAbValid;
        final boolean gueltigBisValid = (new HbciDate(c.getGueltigBis())).toHbciString().length() == 8;
        allValid = allValid && gueltigBisValid;

        return allValid;
    }
}
