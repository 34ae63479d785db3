/*
 * Deprecated singleton adapter that, once registered as a listener on a database adapter, acts
 * only on upgrades: its create hook does nothing, and its upgrade hook runs a statement from the
 * string table and then drops the daily limits table.
 */
package com.jaldavik.smob.android.data;

import android.content.Context;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.IDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;

import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

/**
 * Helper Class to organize db requests
 */
@Deprecated
public class PiggyDbHelper extends AbstractStarMoneyDbAdapter {


    protected static final String TABLE_DAILY_LIMITS = "dailylimits";
    protected static final String TABLE_SAVINGS_TARGET = "savingstarget";
    private static PiggyDbHelper  instance         = null;

    protected PiggyDbHelper() {

    }

    /**
     * Create or return Singleton instance of this class
     */
    @Deprecated
    public static PiggyDbHelper  getInstance(Context context) {
        if (instance == null) {
        	BankingApplication banking = BankingApplication.getInstance();
            createAdapter(banking, banking.getDbAdapter());
        }
        return instance;
    }
    
    /**
     * The first call creates and registers the instance; later calls return it without registering
     * again.
     */
    public static PiggyDbHelper  createAdapter(Context context, IDbAdapter adapter) {
        if (instance == null) {
            instance = new PiggyDbHelper();
            adapter.addDBListener(instance);
        }
        return instance;
    }


    @Override
    protected void onDatabaseUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) throws SFSQLiteException {
    	// Runs on every upgrade whatever the version numbers; IF EXISTS keeps the drop from
    	// failing when the table is already gone.
    	database.execSQL(StringTable.get(3594));
    	database.execSQL("DROP TABLE IF EXISTS " + TABLE_DAILY_LIMITS);
    }

    @Override
    protected void onDatabaseCreate(SQLiteDatabase database) throws SFSQLiteException {
        // NOTHING TODO
    }
}
