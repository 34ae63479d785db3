package com.jaldavik.mobile.android.base.data;

import android.content.Context;

import app.strings.NativeLibLoader;
import app.strings.StringTable;

/**
 * FileProvider implementation with an authority derived from the app's package name
 */
public class FileProvider extends androidx.core.content.FileProvider {

    static {
        // Loaded at class initialisation, which the language runs before any static method of this
        // class.
        NativeLibLoader.load();
    }

    public static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    /**
     * Generates the file provider authority based on the package name
     *
     * @param context application context
     * @return file provider authority
     */
    public static String getFileProviderAuthority(Context context) {
        // The authority is the package name followed by a suffix from the string table, so each
        // app package gets its own authority.
        return context.getPackageName() + StringTable.get(10152);
    }
}
