/*
 * Declares PDF handling: extract turns a URL into a stored file Uri or null, and download writes a
 * URL's content to a caller-given Uri, both wrapped in Result.
 */
package com.jaldavik.mobile.webview.repository

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

/**
 * Repository to deal with PDF downloads.
 */
interface PdfRepository {
    fun extract(context: Context, url: String): Result<Uri?>
    suspend fun download(url: String, contentUri: Uri, contentResolver: ContentResolver): Result<Uri>
}
