/*
 * Builds and runs filtered, optionally paged SQLCipher queries over per-account turnover tables,
 * sharing one selection builder between the row query and the count query. getSelection starts
 * from a caller-supplied template bound to the account id. When a non-empty filter and match
 * columns are given, it appends an OR group of LIKE tests, one per column. Search terms are
 * normalised per column: currency symbols become codes, account numbers lose whitespace and
 * amounts lose separators. For the turnover-type column it also matches GVC codes whose localised
 * resource label contains the filter.
 */
package com.jaldavik.smob.android.data.model;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;

import com.jaldavik.mobile.android.base.data.SQLStatementParameter;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

/**
 * Hilfklasse um bei mehreren Table sich bietende
 * gleiche Methoden
 */
public abstract class TableHelper {

    /**
     * With a private constructor on an abstract class, nothing outside can create or extend it, so
     * only the static methods are usable.
     */
    private TableHelper() {

    }

    /**
     * Methode um Umsätze zu filtern
     * 
     * @param range
     *            auf so viele Ergebnisse
     * @param min
     *            von diesem Offest um dann diese Anzahl an Ergebnisse liefern
     * @return Cursor mit gefundenen Umsätzen
     */
    public static Cursor queryFilteredTurnovers(String tableName, SQLiteDatabase db,
            String filter, Konto konto, String selectionTemplate, String order, String[] allColumns,
            SQLStatementParameter filterAdditional, int range, int min) {
        // The full column list also serves as the match columns, so the free-text filter is tested
        // against every selected column.
        SQLStatementParameter narrowedSelection = getSelection(filter, konto, selectionTemplate,
                allColumns);

        if (filterAdditional != null) {
            // The extra condition is appended after the account and filter part, so its parameters
            // follow theirs in binding order.
            narrowedSelection = narrowedSelection.append(filterAdditional);
        }

        // A range of 0 means no paging, and min is ignored.
        if (range == 0) {
            return db.query(tableName, allColumns, narrowedSelection.getStatement(),
                    narrowedSelection.getParameter(), null, null, order);
        }

        // The limit string "min, range" is read by SQLite as offset then count; for example, min
        // 20 and range 10 return rows 21 to 30.
        return db.query(
                tableName,
                allColumns,
                narrowedSelection.getStatement(),
                narrowedSelection.getParameter(),
                null,
                null,
                order,
                min + ", "
                        + range);
    }

    /**
     * Methode um die Anzahl der Umsätze zu zählen
     * 
     * @return Cursor mit den Spalten allColumns über die gefilterten Umsätze
     */
    public static Cursor countFilteredTurnovers(String tableName, SQLiteDatabase db,
            String filter, Konto konto, String selectionTemplate, String[] matchColumns,
            String[] allColumns) {
        // The filter is tested only against matchColumns, while the projection is whatever
        // allColumns the caller passes.
        SQLStatementParameter narrowedSelection = getSelection(filter, konto, selectionTemplate,
                matchColumns);
        return db.query(
                tableName,
                allColumns,
                narrowedSelection.getStatement(),
                narrowedSelection.getParameter(),
                null,
                null,
                null);
    }

    /**
     * Baut die Selektion für die Umsatzabfrage eines Kontos
     * 
     * @return SQLStatementParameter
     */
    private static SQLStatementParameter getSelection(String filter, Konto konto,
            String selectionTemplate, String[] matchColumns) {

        StringBuilder selection = new StringBuilder();
        List<String> selectionArguments = new ArrayList<String>();
        selection.append(selectionTemplate).append(StringTable.getString(784));
        // The account id is always the first bound argument, so it fills the first placeholder in
        // the template plus the appended StringTable fragment.
        selectionArguments.add(Long.toString(konto.getId()));

        // A null column array counts as zero columns, so no filter group is added.
        int matchColumnsAmount = matchColumns == null ? 0 : matchColumns.length;

        if (filter != null && !filter.isEmpty() && matchColumnsAmount > 0) {
            selection.append(" AND (");

            for (int i = 0; i < matchColumnsAmount; i++) {
                if (i != 0) {
                    selection.append(" OR ");
                }
                String column = matchColumns[i];
                // check for "x as y"
                String lowerCase = column.toLowerCase();
                // An aliased column such as "a.name AS n" is reduced to its alias: " as " is found
                // at 6, plus 4 gives 10, leaving "n". If nothing follows the alias keyword, the
                // column is kept unchanged.
                int index = lowerCase.indexOf(" as ");
                if (index != -1) {
                    index += " as ".length();
                    if (index < column.length()) {
                        column = column.substring(index);
                    }
                }
                selection.append(column + " LIKE ?");

                // A filter starting with "#" binds "%%" for every column. This matches any
                // non-null value, so only the GVC clause narrows the result.
                if (!filter.startsWith("#")) {
                    filter = translateSpecialCharacter(filter);
                    if (column.equals(GiroUmsatzTable.COLUMN_REMITTER_ACCOUNT_NUMBER.columnName)
                            || column.equals(GiroUmsatzTable.COLUMN_PAYEE_ACCOUNT_NUMBER.columnName)) {
                        // Whitespace is stripped, so "DE12 3456" is bound as "%DE123456%".
                        selectionArguments.add("%" + filter.replaceAll("\\s+", "") + "%");
                    }
                    else if (column.equals(GiroUmsatzTable.COLUMN_BETRAG.columnName)) {
                        // Example: "-0,50 €" becomes "-0,50", then "-050", and removing the first
                        // zero gives "%-50%". Likewise "1.234,56" becomes "%123456%".
                        String amount = filter.replace("€", "").trim();
                        amount = amount.replace(".", "");
                        amount = amount.replace(",", "");
                        if (amount.startsWith("0") || amount.startsWith("-0")) {
                            amount = amount.replaceFirst("0", "");
                        }
                        selectionArguments.add("%" + amount + "%");
                    }
                    else {
                        selectionArguments.add("%" + filter + "%");
                    }
                }
                else {
                    selectionArguments.add("%%");
                }

                // The GVC lookup receives the filter as it stands here: translated, or still
                // carrying its leading "#".
                if (column.equals(GiroUmsatzTable.COLUMN_UMSATZART.columnName)) {
                    Set<String> gvcCodes = gvcFilterToGvcCode(filter);
                    if ((gvcCodes != null) && !gvcCodes.isEmpty()) {
                        selection.append(" OR ");
                        // One placeholder per code, for example three codes give "IN (?,?,?)". The
                        // codes are added immediately afterwards, so their order matches the
                        // placeholders.
                        selection.append(column + " IN ("
                                + StringUtils.join(",", Collections.nCopies(gvcCodes.size(), "?"))
                                + ")");
                        selectionArguments.addAll(gvcCodes);
                    }
                }
            }
            selection.append(")");
        }

        return new SQLStatementParameter(selection.toString(),
                selectionArguments.toArray(new String[] {}));
    }

    /**
     * Methode um weit verbreitete Währungssymbole für die Suche zu übersetzen
     * (ermöglicht z.B. das Suchen nach "€" wenn die Währung "EUR" ist).
     * 
     * @return Übersetzter String
     */
    private static String translateSpecialCharacter(String filter) {
        // Only an exact match is translated, so "10 €" stays unchanged.
        switch (filter) {
            case "€":
                return "EUR";
            case "$":
                return "USD";
            case "£":
                return "GBP";
            case "¥":
                return "JPY";
            default:
                return filter;
        }
    }

    /**
     * Methode die anhand eines Filters alle passenden GvcCodes ermittelt.
     * 
     * @param filter
     *            Der gewünschte Filter
     * @return Ein Set aller passenden GvcCodes als String
     */
    private static Set<String> gvcFilterToGvcCode(String filter) {
        Set<String> gvcCodes = new HashSet<String>();

        // Sollte der Filter null sein, wird ein leeres Set zurückgeliefert.
        if (filter == null) {
            return gvcCodes;
        }

        // The application context supplies resources because this helper is static and holds no
        // context of its own.
        Resources res = BankingApplication.getContext().getResources();
        // Laden der Liste der GvcCodes
        TypedArray list = res.obtainTypedArray(R.array.gvc_codes);
        // Ein Objekt wird angelegt, welches gesamt GvcCodes und Bezeichnung
        // enthält
        Map<String, String> gvcCodeToText = new HashMap<String, String>();

        try {
            for (int i = 0; i < list.length(); i++) {
                // Entries that are not resource references yield -1 and are skipped.
                int stringId = list.getResourceId(i, -1);
                if (stringId != -1) {
                    // The code is the resource entry name without its first four characters. Equal
                    // codes overwrite earlier labels.
                    String stringCode = res.getResourceEntryName(stringId).substring(4);
                    String translatedName = res.getString(stringId);
                    gvcCodeToText.put(stringCode, translatedName);
                }
            }

            for (Map.Entry<String, String> entry : gvcCodeToText.entrySet()) {
                // The match is a case-insensitive substring test on the localised label.
                if (entry.getValue().toLowerCase()
                        .contains(filter.toLowerCase())) {
                    gvcCodes.add(entry.getKey());
                }
            }

        }
        catch (Resources.NotFoundException e) {
            // A missing resource yields null, which getSelection treats like an empty set, so no
            // IN clause is added.
            return null;
        }
        finally {
            // The typed array is recycled in finally, even when the null return above is taken.
            list.recycle();
        }

        return gvcCodes;
    }
}
