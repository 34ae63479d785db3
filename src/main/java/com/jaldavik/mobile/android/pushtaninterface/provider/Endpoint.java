/*
 * Common shape of the provider endpoints: a parameterless query and an insert.
 */
package com.jaldavik.mobile.android.pushtaninterface.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public interface Endpoint
{
	Cursor handleQuery();
	Uri handleInsert(Uri uri, ContentValues values);
}
