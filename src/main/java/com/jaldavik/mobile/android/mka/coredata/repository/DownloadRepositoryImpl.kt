/*
 * Downloads a URL through the system DownloadManager and suspends the caller until the completion
 * broadcast for that download arrives. download suspends and calls enqueueDownload, which works
 * out a plain file name, enqueues a request carrying the URL's cookies and stores the continuation
 * in pendingMap under the returned id. The receiver registered at construction looks up that id,
 * queries the download's status and local URI, and resumes the continuation with a DownloadResult
 * or a DownloadException. pendingMap is the state shared between enqueueDownload and the receiver.
 */
package com.jaldavik.mobile.android.mka.coredata.repository

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.CookieManager

import com.jaldavik.mobile.android.mka.coredomain.model.download.DownloadException
import com.jaldavik.mobile.android.mka.coredomain.model.download.DownloadResult
import com.jaldavik.mobile.android.mka.coredomain.repository.DownloadRepository

import java.io.File
import java.net.URLDecoder

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DownloadRepositoryImpl(
    context: Context,
    private val downloadManager: DownloadManager
): DownloadRepository {

    /**
     * Holds the waiting caller for each enqueued download id; an entry is added after enqueue and
     * removed when its completion broadcast is handled.
     */
    private val pendingMap = mutableMapOf<Long, Continuation<DownloadResult>>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE != intent.action) return

            val requestId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            // Broadcasts for ids not in the map, such as downloads started elsewhere, are ignored
            // and change nothing.
            if (!pendingMap.containsKey(requestId)) return

            val continuation = pendingMap[requestId] ?: return

            try {
                // use closes the cursor; a DownloadException thrown inside resumes the caller with
                // it, and finally drops the entry so a repeated broadcast for the id is ignored.
                downloadManager.query(DownloadManager.Query().setFilterById(requestId)).use { cursor ->

                    if(!cursor.moveToFirst()) throw DownloadException.NoData

                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    // Any status but successful, for example a failed download, becomes
                    // NotSuccessful.
                    if (status != DownloadManager.STATUS_SUCCESSFUL) throw DownloadException.NotSuccessful

                    val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                    if(columnIndex < 0) throw DownloadException.NotSuccessful

                    val uriString = cursor.getString(columnIndex)
                    // A file URI yields its path part; a URI with no path becomes NotSuccessful.
                    val filePath = Uri.parse(uriString).path ?: throw DownloadException.NotSuccessful

                    continuation.resume(
                        DownloadResult(
                            filePath = File(filePath).absolutePath,
                            mimeType = downloadManager.getMimeTypeForDownloadedFile(requestId)
                        )
                    )
                }
            } catch (e: DownloadException) {
                continuation.resumeWithException(e)
            } finally {
                pendingMap.remove(requestId)
            }
        }
    }

    init {
        // From API 33 on, registerReceiver takes an export flag; exported lets the system's
        // download broadcast reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                receiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
    }

    /**
     * runCatching turns exceptions from enqueueing or from the resumed continuation into a failed
     * Result, and recoverCatching keeps DownloadException as it is.
     */
    override suspend fun download(url: String, contentDisposition: String): Result<DownloadResult> = runCatching {
        suspendCoroutine<DownloadResult> { continuation ->
            try {
                enqueueDownload(url, contentDisposition, continuation)
            } catch (e: Exception) {
                // Covers exceptions escaping enqueueDownload, which itself catches only
                // DownloadException.
                continuation.resumeWithException(e)
            }
        }
    }.recoverCatching { e ->
        // Any failure other than a DownloadException is wrapped as unknown
        if (e !is DownloadException) throw DownloadException.Unknown(e)
        throw e
    }

    private fun enqueueDownload(
        url: String,
        contentDisposition: String?,
        continuation: Continuation<DownloadResult>
    ) {
        try {
            val uri = runCatching { Uri.parse(url) }.getOrNull() ?: throw DownloadException.UrlNotValid

            // For attachment; filename="report.pdf" or filename=report.pdf this gives report.pdf;
            // a value without "filename=", such as a plain name, is kept whole; an empty value or a
            // header whose file name can't be read takes the name from the URL.
            val headerFileName = contentDisposition?.takeIf { it.isNotEmpty() }?.let { header ->
                Regex("""(?i)filename=(?:"([^"]+)"|([^;\s]+))""").find(header)
                    ?.groupValues?.let { it[1].ifEmpty { it[2] } }
                    ?: header.takeUnless { it.contains("filename=", ignoreCase = true) }
            }
            val fileName = if (headerFileName != null) {
                headerFileName
            } else {
                runCatching {
                    val lastSlash = url.lastIndexOf("/")
                    val filename = url.substring(lastSlash)
                    URLDecoder.decode(filename, Charsets.UTF_8.displayName())
                }.getOrNull() ?: throw DownloadException.UrlNotValid
            }.let { toPlainFileName(it) }

            val request = DownloadManager.Request(uri).apply {
                // Sends the cookies the WebView CookieManager holds for this URL with the download
                // request.
                val cookies = CookieManager.getInstance().getCookie(url)
                addRequestHeader("Cookie", cookies)

                // fileName is only a last path segment, so the file is placed directly in the
                // public Downloads directory.
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)

                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            }

            val requestId = downloadManager.enqueue(request)
            // The receiver finds the continuation by this id.
            pendingMap[requestId] = continuation
        } catch (e: DownloadException) {
            continuation.resumeWithException(e)
        }
    }

    private fun toPlainFileName(name: String): String {
        // "../x/report.pdf" gives report.pdf and "a\b.txt" gives b.txt; an empty result, "." or
        // ".." is rejected as UrlNotValid.
        val plainName = name.substringAfterLast('/').substringAfterLast('\\')
        if (plainName.isEmpty() || plainName == "." || plainName == "..") throw DownloadException.UrlNotValid
        return plainName
    }
}
