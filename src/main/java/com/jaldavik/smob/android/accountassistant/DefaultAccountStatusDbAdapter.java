/*
 * Stores and queries account-status records in a SQLCipher database, passing every table operation
 * to AccountStatusTable. The create and upgrade hooks run the schema work and send any
 * SQLException to handleSQLException. Every other method first takes the database from
 * getDatabase() and acts only when it is non-null and open. Each swallows IllegalStateException,
 * so a failed write is silent and a failed read returns an empty list. Reads choose rows by a
 * value of the nested AccountStatus enum, sometimes with a shown flag, bank code, login name or
 * customer id.
 */
package com.jaldavik.smob.android.accountassistant;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;

import java.util.Collections;
import java.util.List;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

public class DefaultAccountStatusDbAdapter extends com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter {

    /**
     * A null database skips table creation without error; an SQLException from
     * AccountStatusTable.onCreate is passed to handleSQLException instead of propagating directly.
     */
    @Override
    protected void onDatabaseCreate(final SQLiteDatabase database)
    throws SFSQLiteException {
        if (database != null) {
            try {
                com.jaldavik.smob.android.accountassistant.AccountStatusTable.onCreate(database);
            } catch (final SQLException sqlException) {
                handleSQLException(sqlException);
            }
        }
    }

    /**
     * Hands both version numbers unchanged to AccountStatusTable.onUpgrade; a null database means
     * no migration runs at all.
     */
    @Override
    protected void onDatabaseUpgrade(final SQLiteDatabase database,
                                     int oldVersion, int newVersion) throws SFSQLiteException {
        if (database != null) {
            try {
                AccountStatusTable.onUpgrade(database, oldVersion, newVersion);
            } catch (final SQLException sqlException) {
                handleSQLException(sqlException);
            }
        }
    }

    /**
     * Inserts the record with its shown flag set to true; when the database is null or closed
     * nothing is written and the caller gets no signal.
     */
    public void setAccount(final BankAccountStatus account) {
        final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {

            try {
                com.jaldavik.smob.android.accountassistant.AccountStatusTable.insert(database, account, true);
            } catch (final IllegalStateException illegalStateException) {
            }
        }
    }

    /**
     * Repeats the single-record insert per element, and each insert rechecks the database, so if
     * it closes mid-loop the remaining records are skipped; an empty list writes nothing, a null
     * list throws NullPointerException.
     */
    public void setAccount(final List<BankAccountStatus> accounts) {
        for (BankAccountStatus account : accounts) {
            setAccount(account);
        }
    }

    /**
     * Same guards as the single-record overload, but the caller chooses the shown flag instead of
     * the fixed true.
     */
    public void setAccount(BankAccountStatus account, boolean isShown) {
        final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
            try {
                AccountStatusTable.insert(database, account, isShown);
            } catch (final IllegalStateException illegalStateException) {
            }
        }
    }

    /**
     * Updates the shown state of an existing record through the table helper; guarded like the
     * inserts.
     */
    public void setShown(BankAccountStatus account) {
        final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
            try {
                AccountStatusTable.setShown(database, account);
            } catch (final IllegalStateException illegalStateException) {
            }
        }
    }

    /**
     * Returns REMOVED records matching the given shown flag; the fallback Collections.emptyList()
     * is immutable, so callers must not add to any returned list.
     */
    public List<BankAccountStatus> getRemovedAccounts(boolean isShown) {
        final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
            try {
                return AccountStatusTable.selectByStatusAndShown(database, AccountStatus.REMOVED, isShown);
            } catch (final IllegalStateException illegalStateException) {
            }
        }
        return Collections.emptyList();
    }

    public List<BankAccountStatus> getUpdatedOwnerAccounts(boolean isShown) {
        final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
            try {
                return AccountStatusTable.selectByStatusAndShown(database, AccountStatus.OWNER_UPDATED, isShown);
            } catch (final IllegalStateException illegalStateException) {
            }
        }
        return Collections.emptyList();
    }
    
    /**
     * Filters by status alone, ignoring the shown flag, and accepts any status; passing NEW gives
     * the same rows as getNewAccounts().
     */
    public List<BankAccountStatus> getUpdatedAccounts(AccountStatus status) {
        final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
            try {
                return AccountStatusTable.selectByStatus(database, status);
            } catch (final IllegalStateException illegalStateException) {
            }
        }
        return Collections.emptyList();
    }

    public List<BankAccountStatus> getUpdatedNameAccounts(boolean isShown) {
        final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
            try {
                return AccountStatusTable.selectByStatusAndShown(database, AccountStatus.NAME_UPDATED, isShown);
            } catch (final IllegalStateException illegalStateException) {
            }
        }
        return Collections.emptyList();
    }

    /**
     * Only NEW records whose shown flag equals the argument; for example false yields new accounts
     * not yet marked shown.
     */
    public List<BankAccountStatus> getNewAccounts(boolean isShown) {
        final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
            try {
                return AccountStatusTable.selectByStatusAndShown(database, AccountStatus.NEW, isShown);
            } catch (final IllegalStateException illegalStateException) {
            }
        }
        return Collections.emptyList();
    }

    /**
     * Every NEW record regardless of its shown flag.
     */
    public List<BankAccountStatus> getNewAccounts() {
        final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
            try {
                return AccountStatusTable.selectByStatus(database, AccountStatus.NEW);
            } catch (final IllegalStateException illegalStateException) {
            }
        }
        return Collections.emptyList();
    }

    /**
     * NEW records narrowed to one bank code and login name.
     */
    public List<BankAccountStatus> getNewAccountsByLoginName(String blz, String loginName) {
        final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
            try {
                return AccountStatusTable.selectByBlzAndLoginName(database, AccountStatus.NEW, blz, loginName);
            } catch (final IllegalStateException illegalStateException) {
            }
        }
        return Collections.emptyList();
    }
    /**
     * NEW records narrowed to one bank code and customer id.
     */
    public List<BankAccountStatus> getNewAccountsByKundenId(String blz, String customerId) {
        final SQLiteDatabase database = getDatabase();
        if (database != null && database.isOpen()) {
            try {
                return AccountStatusTable.selectByBlzAndKundenId(database, AccountStatus.NEW, blz, customerId);
            } catch (final IllegalStateException illegalStateException) {
            }
        }
        return Collections.emptyList();
    }

    /**
     * Status values that records are stored and queried under.
     */
    public enum AccountStatus {
       NEW,REMOVED,OWNER_UPDATED,NAME_UPDATED;
    }
}
