/*
 * Content provider that hands out read-only descriptors for files in the app cache directory,
 * addressed by a single path segment under an authority built from the package name. Query,
 * insert, update, delete and getType do nothing and return null or 0.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.strings.NativeLibLoader;
import app.strings.StringTable;

/**
 * Serves files from the app's cache directory read-only.
 */
public class CachedFileProvider extends ContentProvider {

    private static final String TAG;

    public static final String CACHED_FILE_PROVIDER_SUFFIX = ".cachedfileprovider";
    private UriMatcher uriMatcher;

    static {
        // Runs once when the class is initialised, ahead of onCreate and any other instance
        // method.
        NativeLibLoader.load();
        TAG = LogUtils.getLogTag(CachedFileProvider.class);
    }

    @Override
    public boolean onCreate() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The "*" pattern matches exactly one path segment of any text and maps it to code 1;
        // every other URI is rejected in openFile.
        uriMatcher.addURI(getContext().getPackageName() + StringTable.get(8990), "*", 1);
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        switch (uriMatcher.match(uri)) {
            case 1:
                break;
            default:
                throw new FileNotFoundException();
        }

        String fileLocation = getContext().getCacheDir() + File.separator + uri.getLastPathSegment();
        File file = new File(fileLocation);
        // only files inside the cache directory may be opened
        try {
            // Canonical paths resolve ".." and symbolic links; the trailing separator also keeps
            // out the cache directory itself and siblings whose names start the same, such as a
            // "cache2" next to "cache".
            if (!file.getCanonicalPath().startsWith(getContext().getCacheDir().getCanonicalPath() + File.separator)) {
                throw new FileNotFoundException();
            }
        } catch (IOException e) {
            // A failure to resolve the path is reported as a missing file too.
            throw new FileNotFoundException();
        }
        // Opened read-only whatever mode the caller asked for.
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

        return pfd;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
