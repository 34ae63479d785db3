package com.jaldavik.mobile.android.mka.data.request

import android.os.Handler
import android.os.Looper
import com.jaldavik.mobile.android.mka.domain.usecase.UploadState
import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBody(
    private val fis: InputStream,
    private val contentType: MediaType,
    private val progressCallback: (UploadState) -> Unit,
    // The stream's available() is no size; -1 sends the body chunked and reports no progress.
    private val contentLength: Long = -1L,
) : RequestBody() {
    override fun contentType(): MediaType = this.contentType

    @Throws(IOException::class)
    override fun contentLength(): Long = contentLength

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        var progress = 0
        val totalSize = contentLength()
        val buffer = ByteArray(BUFFER_SIZE)
        var uploaded = 0L
        var read: Int

        // writeTo runs on OkHttp's thread; callbacks are posted to the main looper, so the
        // progress callback always runs on the UI thread.
        val handler = Handler(Looper.getMainLooper())

        while (fis.read(buffer).also { read = it } != -1) {
            val current = uploaded + read
            // update progress on UI thread
            if (totalSize > 0) handler.post {
                // Percent of the total, e.g. 4096 of 16384 bytes gives 25. The posted block uses
                // the count captured when it was posted, including this chunk.
                val newProgress = ((100 * current) / totalSize)

                // Reports only increases, so repeated or lower percentages are dropped.
                if (progress < newProgress) {
                    progress = newProgress.toInt()
                    // Reaching 100 is reported as Processing, never as Uploading(100).
                    progressCallback(if (progress == 100) UploadState.Processing else UploadState.Uploading(progress))
                }
            }

            uploaded += read
            sink.write(buffer, 0, read)
        }
    }

    companion object {
        private const val BUFFER_SIZE: Int = 8192
    }
}
