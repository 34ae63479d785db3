/*
 * Looks up bank codes (blz), bank names and BICs in a SQLite bank table that is copied from the
 * app's assets. The first getInstance call builds the singleton, which copies the bundled file
 * through the nested open helper unless a stored preference shows the copy was already made for
 * the installed app version. All later queries open a readable database through that same helper.
 * The search query behind the filter provider sorts Sparkasse and BW-Bank entries first, then code
 * matches before name matches before BIC matches.
 */
package com.jaldavik.smob.android.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.FilterQueryProvider;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.lib.CursorUtils;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.smob.android.lib.HbciUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.strings.StringTable;

public final class BlzBicDbHelper {

    /**
     * Column positions in the cursor returned by getCursor: blz, bankname, bic, _id, sortkey,
     * isSparkasseOrBWBank. Position 3 holds _id and has no constant.
     */
    public static final int INDEX_BLZ = 0;// blz
    public static final int INDEX_BANKNAME = 1;// bankname
    public static final int INDEX_BIC = 2;// bic
    public static final int INDEX_SORTKEY = 4;// sortkey
    public static final int INDEX_IS_SPARKASSE = 5;// isSparkasseOrBWBank
    private static final String DB_NAME = "bank.db";
    private static final int DB_VERSION = 4;
    private static BlzBicDbHelper instance;
    private Context ctx;
    private BlzBicDatabaseHelper mOpenHelper;

    private BlzBicDbHelper() {
        super();
    }

    /**
     * Only the first call creates the instance and triggers the database copy; later calls return
     * it and ignore the given context.
     */
    public static BlzBicDbHelper getInstance(Context ctx) {
        if (null == instance) {
            instance = new BlzBicDbHelper();
            instance.initDB(ctx);
            instance.ctx = ctx;
        }

        return instance;
    }

    /**
     * An IOException from the copy is swallowed, so the instance is still created and later
     * queries run against whatever database file is already there.
     */
    private void initDB(Context ctx) {
        mOpenHelper = new BlzBicDatabaseHelper(ctx);

        try {
            mOpenHelper.copyDataBase();
            if (mOpenHelper != null) {
                mOpenHelper.close();
            }

        } catch (IOException e) {
            // the bundled database could not be copied; go on without it
        }
    }

    public Context getContext() {
        return ctx;
    }

    /**
     * Returns Bankname, Blz, Bic for Search in BankList
     *
     * @param query search text
     */
    public Cursor getCursor(String query) {
        return getCursor(query, null);
    }

    /**
     * Returns Bankname, Blz, Bic for Search in BankList
     *
     * @param string ,
     * @param excludedBLZ will not be searched
     * @return Cursor with results either nullable or empty
     */
    public Cursor getCursor(String string, String excludedBLZ) {

        Cursor c = null;

        // Search texts that are null or shorter than two characters return a null cursor instead
        // of running a query.
        if (null != string && string.length() > 1) {
            // Builds the SQL condition that marks a row as Sparkasse or BW-Bank. It keeps rz 8
            // rows and excludes every code listed in HbciUtils.EXCLUDED_SPARKASSE_BLZ except the
            // BW-Bank code. The codes are appended as literals, not bound as parameters.
            final String sparkasseCondition;
            {
                StringBuilder rzBuilder = new StringBuilder();
                rzBuilder.append("rz in (8)");
                for (String blz : HbciUtils.EXCLUDED_SPARKASSE_BLZ) {
                    if (!AppDerivativeConfig.BLZ_BW_BANK.equals(blz)) {
                        // add excluded Sparkasse not bw Bank Blz in
                        // query rzBuilder
                        rzBuilder.append(" AND blz != ").append(blz);
                    }
                }

                sparkasseCondition = rzBuilder.toString();
            }

            SQLiteDatabase db = mOpenHelper.getReadableDatabase();
            String sql;
            String[] args;

            // The CASE prefixes the matched value with 0, 1 or 2, so sortkey orders code matches
            // before name matches before BIC matches. For example, the text "600" matching blz
            // 60050101 gives sortkey "060050101", which sorts ahead of any "1…" name match.
            if (excludedBLZ != null) {
                // COMPLETE query with excludedblz
                sql = "SELECT blz, bankname, bic, _id, "//
                        + "case when blz like ? then '0' || blz "//
                        + "else case when bankname LIKE ? then '1' || bankname " //
                        + "else case when bic like ? then '2' || bic end end end as sortkey," //
                        + "case when " + sparkasseCondition + " then 1 else 0 end as " //
                        + "isSparkasseOrBWBank "//
                        + "FROM bank WHERE blz != ? AND (rz > 0 AND blz LIKE ? OR rz > 0 AND bankname LIKE ? OR rz > 0 AND bic LIKE ?) "//
                        + "ORDER BY isSparkasseOrBWBank desc, sortkey asc";
                // The first three arguments feed the sortkey CASE. The fourth is the excluded code
                // for blz != ?. The last three feed the LIKE filters in the WHERE clause. Their
                // order must follow the placeholders in the SQL.
                args = new String[]{string + "%", "%" + string + "%", "%" + string + "%",
                        excludedBLZ, string + "%", "%" + string + "%", "%" + string + "%"};
            } else {
                // Without excluded blz:
                sql = "SELECT blz, bankname, bic, _id, "//
                        + "case when blz like ? then '0' || blz "//
                        + "else case when bankname LIKE ? then '1' || bankname " //
                        + "else case when bic like ? then '2' || bic end end end as sortkey," //
                        + "case when " + sparkasseCondition + " then 1 else 0 end as " //
                        + "isSparkasseOrBWBank "//
                        + "FROM bank WHERE rz > 0 AND blz LIKE ? OR rz > 0 AND bankname LIKE ? OR rz > 0 AND bic LIKE ? "//
                        + "ORDER BY isSparkasseOrBWBank desc, sortkey asc";
                // Without the excluded code there is one fewer placeholder. The WHERE clause needs
                // no parentheses because AND binds tighter than OR.
                args = new String[]{string + "%", "%" + string + "%", "%" + string + "%",
                        string + "%", "%" + string + "%", "%" + string + "%"};
            }
            c = db.rawQuery(sql, args);
        }

        return c;
    }

    /**
     * Retrieve the bankname for given blz or bic.
     *
     * @return the bank name for the given blz or bic, or null
     */
    public String getBankName(String blzOrBic) {
        // An empty or null input returns null, while getBic and getBlz return an empty string.
        // Callers must handle both.
        if (blzOrBic == null || blzOrBic.length() == 0) {
            return null;
        }
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        Cursor c = null;
        String result = null;
        try {
            // The same value is bound to both the blz and bic columns, so a single lookup works
            // with either kind of identifier.
            c = db.rawQuery("SELECT bankname FROM bank WHERE blz=? OR bic = ?", new String[]{
                    blzOrBic, blzOrBic
            });
            result = CursorUtils.cursorToString(c);
        } catch (Exception e) {
            result = null;
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return result;
    }

    /**
     * Retrieve the bic for the given blz.
     *
     * @return the bic for the given blz or null or ""
     */
    public String getBic(String blz) {
        if (blz == null || blz.length() == 0) {
            return "";
        }
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        Cursor c = null;
        String result = "";
        try {
            c = db.rawQuery("SELECT bic FROM bank WHERE blz=?", new String[]{
                    blz
            });
            result = CursorUtils.cursorToString(c, "");
        } catch (Exception e) {
            result = "";
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Retrieve the blz for the given bic.
     *
     * @return the blz for the given bic, or null or ""
     */
    public String getBlz(String bic) {
        if (bic == null || bic.length() == 0) {
            return "";
        }
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        Cursor c = null;
        String result = "";
        try {
            // The BIC is upper-cased before matching. getBic does not change the case of its blz
            // input.
            c = db.rawQuery("SELECT blz FROM bank WHERE bic = ?", new String[]{
                    bic.toUpperCase()
            });
            result = CursorUtils.cursorToString(c, "");
        } catch (Exception e) {
            result = "";
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Builds a query with one placeholder per set element and returns the values of the given
     * column that exist in the table. When nothing matches, the result is null, not an empty set.
     * Query exceptions are not caught here and reach the caller.
     */
    private Set<String> existsWhat(String what, Set<String> sBlzBicSet) {

        final StringBuilder query = new StringBuilder();

        // The column name is concatenated into the SQL directly. Only existsBlz and existsBic call
        // this method, with fixed column names.
        query.append(StringTable.get(522)).append(what);
        query.append(" FROM bank WHERE ").append(what);
        query.append(" IN (");
        query.append(StringUtils.join(",", Collections.nCopies(sBlzBicSet.size(), "?")));
        query.append(")");

        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        Cursor c = null;
        Set<String> result = null;
        try {
            c = db.rawQuery(query.toString(), new ArrayList<String>(sBlzBicSet).toArray(new String[0]));
            if (c != null) {
                if (c.moveToFirst()) {
                    result = new HashSet<String>();

                    do {
                        result.add(c.getString(0));
                    } while (c.moveToNext());
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    public Set<String> existsBlz(Set<String> sBlzBicSet) {
        return existsWhat("blz", sBlzBicSet);
    }

    public Set<String> existsBic(Set<String> sBlzBicSet) {
        return existsWhat("bic", sBlzBicSet);
    }

    private static class BlzBicDatabaseHelper extends SQLiteOpenHelper {

        /**
         * The context is held weakly. getContext falls back to the application instance once it
         * has been cleared.
         */
        private WeakReference<Context> ctx;

        private SQLiteDatabase myDataBase;

        public BlzBicDatabaseHelper(Context context) {
            // The open helper's database name comes from a string-table entry, while the asset
            // file and copy target both use DB_NAME.
            super(context, StringTable.get(12212), null, DB_VERSION);
            ctx = new WeakReference<Context>(context);
        }

        private Context getContext() {
            if (ctx.get() == null) {
                return SFApplication.getInstance();
            }
            return ctx.get();
        }

        /**
         * Copies the bundled database assets/bank.db over the app's database,
         * unless it was already copied for the current app version.
         */
        public void copyDataBase() throws IOException {
            try {
                PackageInfo info = getContext().getPackageManager().getPackageInfo(
                        getContext().getPackageName(), 0);
                // versionName and versionCode are concatenated without a separator to form the
                // marker of the last copied version. Any change in either value causes a fresh
                // copy.
                String versionToUpdate = info.versionName + info.versionCode;

                PreferecenceKeyValueStorage kvs = PreferecenceKeyValueStorage.getInstance();
                if (kvs.get(PreferecenceKeyValueStorage.Keys.BANK_DB_VERSION).equals(
                        versionToUpdate)) {
                    // already updated
                    return;
                }

                File dbFile = getContext().getDatabasePath(DB_NAME);
                // Creates the databases directory first, because FileOutputStream fails if the
                // parent directory does not exist.
                dbFile.getParentFile().mkdirs();

                try (InputStream myInput = getContext().getAssets().open(DB_NAME);
                        OutputStream myOutput = new FileOutputStream(dbFile.getAbsolutePath())) {

                    byte[] buffer = new byte[1024];
                    int length;
                    // Copies the file in chunks of 1024 bytes. read returns -1 at the end of the
                    // stream, which ends the loop.
                    while ((length = myInput.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }
                    myOutput.flush();

                    // The version marker is written only after the whole file has been copied and
                    // flushed. An interrupted copy therefore leaves the old marker, and the copy
                    // is repeated on the next start.
                    kvs.put(PreferecenceKeyValueStorage.Keys.BANK_DB_VERSION, versionToUpdate);
                }

            } catch (IOException e) {
                // Both failure kinds are rethrown as IOException, which is the only checked
                // exception copyDataBase declares.
                throw new IOException("Error copying database");
            } catch (PackageManager.NameNotFoundException e) {
                throw new IOException("Error reading PackageInfo");
            }

        }

        @Override
        public synchronized void close() {
            // Closes the separately held database reference, if one is set, before the base class
            // closes its own connection.
            if (myDataBase != null) {
                myDataBase.close();
            }

            super.close();
        }

        /**
         * No tables are created or migrated here. The bank table is only read from the file that
         * copyDataBase writes.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Non-static inner class, so each provider also holds a reference to its enclosing helper. It
     * passes its excluded code to every search.
     */
    public class BlzFilterQueryProvider implements FilterQueryProvider {

        Context ctx;
        String excludedBlz;

        public BlzFilterQueryProvider(Context ctx, String blz) {
            this.ctx = ctx;
            this.excludedBlz = blz;
        }

        @Override
        public Cursor runQuery(CharSequence constraint) {
            // A null constraint is replaced by a string-table entry. The query goes through the
            // singleton, so the stored context only matters if the singleton has not been created
            // yet. Texts shorter than two characters yield a null cursor.
            String arg = constraint != null ? constraint.toString() : StringTable.get(3974);
            return BlzBicDbHelper.getInstance(ctx).getCursor(arg, excludedBlz);
        }

    }

}
