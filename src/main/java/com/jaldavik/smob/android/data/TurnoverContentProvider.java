/*
 * Serves turnover and depot-holding data as a read-only content provider. onCreate registers two
 * paths under an authority built from the app's package name and stores a static base URI. query
 * maps a matched URI to an AccountRegistry.instance lookup keyed by the first selection argument.
 * All write methods and getType do nothing and return 0 or null.
 */
package com.jaldavik.smob.android.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import unnamed.AccountRegistry;

public class TurnoverContentProvider extends ContentProvider {
	/**
	 * Static and set only in onCreate, so the two URI getters must not be called before the
	 * provider has been created, or baseUri is still null.
	 */
	private static Uri baseUri;

	private UriMatcher uriMatcher;

	public boolean onCreate() {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		String packageName = getContext().getPackageName();
		// Codes 1 and 2 are the values query compares against to choose which registry lookup
		// runs.
		uriMatcher.addURI(packageName + ".turnovercontentprovider", "turnover", 1);
		uriMatcher.addURI(packageName + ".turnovercontentprovider", "depotHoldings", 2);
		baseUri = Uri.parse("content://" + packageName + ".turnovercontentprovider");
		return true;
	}

	public static Uri getDepotHoldingsUri() {
		return Uri.parse(baseUri.toString() + "/" + "depotHoldings");
	}

	public static Uri getTurnoverUri() {
		return Uri.parse(baseUri.toString() + "/" + "turnover");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (uriMatcher.match(uri) == 1) {
			// Callers must pass at least one selection argument, because its first element is the
			// lookup key.
			return AccountRegistry.instance.queryTurnovers(selectionArgs[0]);
		} else if (uriMatcher.match(uri) == 2) {
			return AccountRegistry.instance.queryDepotHoldings(selectionArgs[0]);
		}
		// Any URI matching neither path gets a null cursor.
		return null;
	}

	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
