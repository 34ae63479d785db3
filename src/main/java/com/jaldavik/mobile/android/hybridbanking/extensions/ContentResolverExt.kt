/*
 * Reads one column from the first row that a content resolver returns for a URI: the display name
 * or the size in bytes. Each returns null when the query yields no cursor, the cursor is empty, or
 * the value is null. The use block closes the cursor.
 */
package com.jaldavik.mobile.android.hybridbanking.extensions

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

fun ContentResolver.getFileName(uri: Uri): String? {
    this.query(uri, null, null, null, null, null).use { cursor ->
        return cursor?.run {
            val columnIndex = getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (moveToFirst() && !isNull(columnIndex)) {
                getString(columnIndex)
            } else null
        }
    }
}

fun ContentResolver.getFileSize(uri: Uri): Long? {
    this.query(uri, null, null, null, null, null).use { cursor ->
        return cursor?.run {
            val columnIndex = getColumnIndex(OpenableColumns.SIZE)
            if (moveToFirst() && !isNull(columnIndex)) {
                getLong(columnIndex)
            } else null
        }
    }
}
