/*
 * Gives database tests an encrypted database that is rebuilt for each test and closed afterwards.
 * setup deletes any leftover file, builds the adapter and opens it with a fixed password. The
 * migration listener's create callback runs the subclass hook onDatabaseCreate and then the
 * statements from additionalSetupSQL. Subclasses must call setup before touching dbAdapter and
 * tearDown when done.
 */
package com.jaldavik.mobile.android.core.internal.test

import android.content.Context
import com.jaldavik.mobile.android.core.database.DatabaseException
import com.jaldavik.mobile.android.core.database.SqlCipherDatabaseAdapter
import net.sqlcipher.database.SQLiteDatabase

abstract class BaseDatabaseTest(protected val context: Context) {

    /**
     * Assigned only in setup, so reading it before setup throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var dbAdapter: SqlCipherDatabaseAdapter


    @SuppressWarnings("CatchException")
    open fun setup() {
        // Removes a file left by an earlier run so the adapter never opens stale data from another
        // test.
        val databaseFile = context.getDatabasePath(DB_FILE_NAME)
        if (databaseFile.exists()) {
            databaseFile.delete()
        }
        dbAdapter = SqlCipherDatabaseAdapter(
                context,
                DB_FILE_NAME,
                DB_VERSION,
                object : SqlCipherDatabaseAdapter.StatusListener {
                    override fun onDatabaseClose() {

                        // Stub by design
                    }

                    override fun onDatabaseOpen() {

                        // Stub by design
                    }
                },
                object : SqlCipherDatabaseAdapter.MigrationListener {
                    override fun onDatabaseCreate(db: SQLiteDatabase) {
                        this@BaseDatabaseTest.onDatabaseCreate(db)
                        // Statements run in list order and after onDatabaseCreate, so they can
                        // rely on tables created there.
                        for (additionalSQL in this@BaseDatabaseTest.additionalSetupSQL()) {
                            db.execSQL(additionalSQL)
                        }
                    }

                    override fun onDatabaseUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

                        // Stub by design
                    }
                })
        // Opening has to come after the adapter is built, because open uses the listeners set up
        // above.
        dbAdapter.open(DB_PASSWORD.toCharArray())
    }

    @Throws(DatabaseException::class)
    open fun tearDown() {
        dbAdapter.close()
    }

    open fun onDatabaseCreate(db: SQLiteDatabase) { // stub by design
    }

    /**
     * The empty default means no extra statements run. Override this to seed rows or add schema.
     */
    open fun additionalSetupSQL(): List<String> {
        return emptyList()
    }

    companion object {
        private const val DB_PASSWORD = "Password"

        private const val DB_FILE_NAME = "test.db"

        private const val DB_VERSION = 1
    }
}
