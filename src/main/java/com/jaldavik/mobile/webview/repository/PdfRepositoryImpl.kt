/*
 * Turns PDF links from a web view into files. download streams an HTTP response, sent with the web
 * view's cookies, into a caller-given content Uri. extract handles blob and data URLs by getting
 * base64 text, decoding it and writing a timestamped file in the app's external Downloads folder.
 * Each public method returns a Result, so thrown exceptions become failures instead of escaping.
 */
package com.jaldavik.mobile.webview.repository

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Base64
import android.webkit.CookieManager
import androidx.annotation.VisibleForTesting
import com.jaldavik.mobile.webview.pdfdownload.PdfDownloadListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.text.startsWith
import okhttp3.OkHttpClient
import okhttp3.Request
import app.strings.StringTable

class PdfRepositoryImpl : PdfRepository {

    override suspend fun download(
        url: String,
        contentUri: Uri,
        contentResolver: ContentResolver,
    ): Result<Uri> = runCatching {
        val request = Request.Builder()
            .url(url)
            .apply { CookieManager.getInstance().getCookie(url)?.let { addHeader(COOKIE, it) } }
            .build()
        val response = OkHttpClient().newCall(request).execute()

        if (response.isSuccessful) {
            response.body?.let { body ->
                body.byteStream().use { input ->
                    contentResolver.openOutputStream(contentUri)?.use { output ->
                        input.copyTo(output)
                    }
                }
            }
            contentUri
        } else {
            // A non-2xx status closes the response and throws, which runCatching turns into a
            // failed Result.
            response.close()
            throw IOException("PdfRepositoryImpl Download failed")
        }
    }

    override fun extract(context: Context, url: String): Result<Uri?> = runCatching {
        // Only the URL prefix picks the path: blob: goes to openFromBlob, data:application/pdf to
        // openFromUrl, and any other URL yields a successful Result holding null.
        when {
            url.startsWith(BLOB_SCHEME) -> openFromBlob(context, url)
            url.startsWith(DATA_APPLICATION_PDF_SCHEME) -> openFromUrl(context, url)
            else -> null
        }
    }

    private fun openFromUrl(context: Context, url: String): Uri? {
        return convertBase64StringToPdfAndStoreIt(context, url)
            ?: throw IOException("PdfRepositoryImpl Extract failed")
    }

    private fun openFromBlob(context: Context, url: String): Uri? {
        var uri: Uri? = null
        // The callback runs synchronously inside fetchBase64StringFromBlobUrl, so uri is already
        // set, or still null, when the return below reads it.
        fetchBase64StringFromBlobUrl(url) { base64PDFData ->
            if (base64PDFData != null) {
                uri = convertBase64StringToPdfAndStoreIt(context, base64PDFData)
            }
        }

        return uri ?: throw IOException("PdfRepositoryImpl Extract failed")
    }

    private fun fetchBase64StringFromBlobUrl(url: String, callback: (String?) -> Unit) {
        val client = OkHttpClient.Builder().build()

        val request: Request = Request.Builder()
            .url(url)
            .header(CONTENT_TYPE, "application/pdf")
            .build()

        try {
            val response = client.newCall(request).execute()

            val responseBody = response.body
            if (response.isSuccessful && responseBody != null) {
                val inputStream: InputStream = responseBody.byteStream()
                val byteArrayOutputStream = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                var length: Int
                try {
                    // Copies in 1024-byte chunks until read returns -1; a 2500-byte body arrives
                    // as 1024, 1024 and 452 bytes.
                    while ((inputStream.read(buffer).also { length = it }) != -1) {
                        byteArrayOutputStream.write(buffer, 0, length)
                    }
                    byteArrayOutputStream.flush()

                    // Base64.DEFAULT inserts line breaks, which the later decode accepts because
                    // its flag 0 is also DEFAULT.
                    val encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
                    callback(encoded)
                } catch (ie: Exception) {
                    // Failures report null through the callback instead of throwing; openFromBlob
                    // then turns that null into an IOException.
                    callback(null)
                } finally {
                    byteArrayOutputStream.close()
                    inputStream.close()
                    responseBody.close()
                }
            } else {
                response.close()
                callback(null)
            }
        } catch (e: IOException) {
            callback(null)
        }
    }

    @VisibleForTesting
    internal fun convertBase64StringToPdfAndStoreIt(context: Context, base64PDF: String): Uri? {
        return try {
            val filePath = context.getExternalFilesDir(
                Environment.DIRECTORY_DOWNLOADS,
            )
            val file = File(filePath, PdfDownloadListener.createFilenameWithTimestamp())
            // The first match of the StringTable regex is stripped before decoding; invalid base64
            // makes decode throw, and the catch below returns null.
            val pdfAsBytes: ByteArray = Base64.decode(base64PDF.replaceFirst(StringTable.get(5808).toRegex(), ""), 0)
            FileOutputStream(file).use { os ->
                os.write(pdfAsBytes)
                os.flush()
            }

            // Returns a file Uri to the written file; both callers turn a null from here into an
            // IOException.
            Uri.fromFile(file)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        const val BLOB_SCHEME = "blob:"
        const val DATA_APPLICATION_PDF_SCHEME = "data:application/pdf"
        const val BASE64_PDF_FILE_PATTERN = "^data:application/pdf;base64,"
        const val CONTENT_TYPE = "Content-type"
        const val COOKIE = "Cookie"
    }
}
