package com.jaldavik.mobile.android.base.data;

import app.strings.NativeLibLoader;

/**
 * Default implementation for database migration process depending on versions
 * 
 * <ul>
 * <li>{@link #createBackup(com.jaldavik.mobile.android.base.data.AppVersionInfo.AppVersionCode, com.jaldavik.mobile.android.base.data.AppVersionInfo.AppVersionCode)} - returns true</li>
 * <li>{@link #deleteOldDatabases()} - returns true</li>
 * </ul>
 * 
 */
public class DefaultMigrationJobInfo implements IMigrationJobInfo {

    static {
        // The native library is loaded when the class is initialised, before any instance is
        // created.
        NativeLibLoader.load();
    }

    public DefaultMigrationJobInfo() {
    }

    /**
     * Always reports success for every pair of version codes; no backup is written here.
     */
    @Override
    public boolean createBackup(final AppVersionInfo.AppVersionCode oldVersionCode,
            final AppVersionInfo.AppVersionCode newVersionCode) {
        return true;
    }

    /**
     * Always reports success; no database is removed here.
     */
    @Override
    public boolean deleteOldDatabases() {
        return true;
    }
}
