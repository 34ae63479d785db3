/*
 * Stores Category objects through CategoryTable: it creates and upgrades the schema, loads all
 * rows, and inserts, updates or deletes single categories. Each table call is wrapped so that an
 * android SQLException goes to handleSQLException, and the method then returns a fallback (null,
 * -1, false or an empty list) instead of the table's result.
 */
package com.jaldavik.smob.android.data;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.categorization.Category;
import com.jaldavik.smob.android.data.model.CategoryTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

public class DefaultCategoryDbAdapter extends AbstractStarMoneyDbAdapter {

    private static final String TAG = LogUtils.getLogTag(DefaultCategoryDbAdapter.class);

    @Override
    protected void onDatabaseCreate(SQLiteDatabase db)
            throws SFSQLiteException {
        if (db != null) {
            try {
                CategoryTable.onCreate(db);
            } catch (SQLException e) {
                handleSQLException(e);
            }
        }
    }

    @Override
    protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion) throws SFSQLiteException {
        if (db != null) {
            try {
                CategoryTable.onUpgrade(db, oldVersion, newVersion);
            } catch (SQLException e) {
                handleSQLException(e);
            }
        }
    }

    public List<Category> loadCategories() throws SFSQLiteException {
        if (getDatabase() == null) {
            // Null here means there is no database, which differs from the empty list returned
            // when the query fails.
            return null;
        }

        // Starts as an empty list, so a failed query whose exception handleSQLException does not
        // rethrow still yields an empty list rather than null.
        List<Category> categories = new ArrayList<Category>();
        try {
            categories = CategoryTable.selectAll(getDatabase());
        } catch (SQLException e) {
            handleSQLException(e);
        }

        return categories;
    }

    public long createCategory(Category category) throws SFSQLiteException {
        // The failure value is -1. It is returned for a missing database or a null category, and
        // it is kept if the insert throws.
        long categoryId = -1;

        if ((getDatabase() == null) || (category == null)) {
            return categoryId;
        }

        // Stamps the category with the current time in epoch milliseconds before the insert, so
        // the stored row carries it.
        category.setLastChange(new Date().getTime());

        try {
            categoryId = CategoryTable.insert(getDatabase(), category);
        } catch (SQLException e) {
            handleSQLException(e);
        }

        // This also runs after a failed insert, so the category then carries id -1.
        category.setId(categoryId);
        return categoryId;
    }

    public boolean updateCategory(Category category) throws SFSQLiteException {
        if (category == null) {
            return false;
        }
        try {
            // There is no database check here. True means at least one row changed, so a category
            // whose id matches no row gives false.
            return CategoryTable.update(getDatabase(), category) > 0;
        } catch (SQLException e) {
            handleSQLException(e);
            return false;
        }
    }

    public boolean deleteCategory(Category category) throws SFSQLiteException {
        if (category == null) {
            return false;
        }
        try {
            return CategoryTable.delete(getDatabase(), category.getId()) > 0;
        } catch (SQLException e) {
            handleSQLException(e);
            return false;
        }
    }
}
