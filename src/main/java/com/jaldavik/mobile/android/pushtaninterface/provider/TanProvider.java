/*
 * Content provider that routes four paths under the authority from R.string.authority to endpoint
 * objects: appinfo, application_info, tan and activation. onCreate builds the UriMatcher and one
 * endpoint per path, each given the PushTanBridge singleton, so all endpoints share that state.
 * query and insert match the path and delegate to that endpoint's handleQuery or handleInsert.
 * getType maps each path to a fixed item MIME type, and delete and update change nothing.
 */
package com.jaldavik.mobile.android.pushtaninterface.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.jaldavik.mobile.android.pushtaninterface.PushTanBridge;
import com.jaldavik.mobile.android.pushtaninterface.R;

import app.strings.H;
import app.strings.O;

public class TanProvider extends ContentProvider {
    static {
        H.b();
    }

    /**
     * Built in onCreate, which Android runs before query, insert and getType use the matcher.
     */
    private UriMatcher uriMatcher;
    @Deprecated
    private static final int REQUEST_INFO = 1;
    /**
     * Match codes for the paths; an unknown path returns NO_MATCH and reaches each switch's
     * default branch.
     */
    private static final int REQUEST_APP_INFO = 3, REQUEST_TAN = 4, REQUEST_ACTIVATION = 5;

    @Deprecated
    private TanInfoEndpoint tanInfoEndpoint;
    private AppInfoEndpoint appInfoEndpoint;
    private TanEndpoint tanEndpoint;
    private ActivationEndpoint activationEndpoint;

    /**
     * Registers the paths, creates the endpoints and always reports success.
     */
    @Override
    public boolean onCreate() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(getContext().getString(R.string.authority),
                TanInfoEndpoint.PATH, REQUEST_INFO);
        uriMatcher.addURI(getContext().getString(R.string.authority),
                "application_info", REQUEST_APP_INFO);
        uriMatcher.addURI(getContext().getString(R.string.authority),
                "tan", REQUEST_TAN);
        uriMatcher.addURI(getContext().getString(R.string.authority),
                "activation", REQUEST_ACTIVATION);

        // Every endpoint receives this same instance, so data written by one endpoint's insert is
        // visible to the others.
        PushTanBridge pushTanBridge = PushTanBridge.getInstance();

        tanInfoEndpoint = new TanInfoEndpoint(pushTanBridge);
        appInfoEndpoint = new AppInfoEndpoint(pushTanBridge);
        tanEndpoint = new TanEndpoint(pushTanBridge);
        activationEndpoint = new ActivationEndpoint(pushTanBridge);

        return true;
    }

    @Override
    public String getType(Uri uri) {
        // The same fallback type is returned for a null uri and for any unmatched path.
        String fallbackType = O.a(6863);
        if (uri == null) {
            return fallbackType;
        }

        switch (uriMatcher.match(uri)) {
        case REQUEST_INFO:
            return TanInfoEndpoint.CONTENT_TYPE;
        case REQUEST_APP_INFO:
            return "vnd.android.cursor.item/vnd.sf.appinfo";
        case REQUEST_TAN:
            return "vnd.android.cursor.item/vnd.sf.tan";
        case REQUEST_ACTIVATION:
            return "vnd.android.cursor.item/vnd.sf.activation";
        default:
            return fallbackType;
        }
    }

    /*
     * No parameters are necessary for the provider.
     *
     * @see android.content.ContentProvider#query(android.net.Uri,
     * java.lang.String[], java.lang.String, java.lang.String[],
     * java.lang.String)
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        // Unlike insert, query throws IllegalArgumentException both for a null uri and for an
        // unmatched path.
        if (uri == null) {
            throw new IllegalArgumentException("Fehler...");
        }

        switch (uriMatcher.match(uri)) {
        case REQUEST_INFO:
            // The endpoint may return null, which is passed on to the caller unchanged.
            cursor = tanInfoEndpoint.handleQuery();
            break;
        case REQUEST_APP_INFO:
            cursor = appInfoEndpoint.handleQuery();
            break;
        case REQUEST_TAN:
            cursor = tanEndpoint.handleQuery();
            break;
        case REQUEST_ACTIVATION:
            cursor = activationEndpoint.handleQuery();
            break;
        default:
            throw new IllegalArgumentException("Fehler...");
        }

        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri returnUri;

        // An unmatched path yields null instead of throwing.
        switch (uriMatcher.match(uri)) {
        case REQUEST_INFO:
            returnUri = tanInfoEndpoint.handleInsert(uri, values);
            break;
        case REQUEST_APP_INFO:
            returnUri = appInfoEndpoint.handleInsert(uri, values);
            break;
        case REQUEST_TAN:
            returnUri = tanEndpoint.handleInsert(uri, values);
            break;
        case REQUEST_ACTIVATION:
            returnUri = activationEndpoint.handleInsert(uri, values);
            break;
        default:
            returnUri = null;
        }

        return returnUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing can be deleted, so this always reports zero rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        // Updates are not supported; this always reports zero rows changed.
        return 0;
    }
}
