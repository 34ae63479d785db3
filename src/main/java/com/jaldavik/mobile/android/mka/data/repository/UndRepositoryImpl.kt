package com.jaldavik.mobile.android.mka.data.repository

import android.content.ContentResolver
import android.net.Uri
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.data.api.UndService
import com.jaldavik.mobile.android.mka.data.request.ProgressRequestBody
import com.jaldavik.mobile.android.mka.domain.repository.UndRepository
import com.jaldavik.mobile.android.mka.domain.usecase.UploadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import app.strings.O
import java.io.File
import java.net.URLConnection

/**
 * Implementation of [UndRepository].
 *
 * @param service Service used for downloads.
 * @param contentResolver ContentResolver for Content Providers.
 * @param uploadOkHttpClient OkHttpClient used for uploads.
 */
class UndRepositoryImpl(
    private val service: UndService,
    private val contentResolver: ContentResolver,
    private val uploadOkHttpClient: OkHttpClient,
) : UndRepository {

    /**
     * Downloads a document to the given directory.
     * Returns the saved file.
     */
    override suspend fun download(url: String, documentName: String, directory: File): Result<File> =
        runCatching {
            // A missing body becomes a failed Result through runCatching, and no file is created.
            val responseBody = service.download(url).body()
                ?: throw MkaError.Unknown("The download response has no body")

            // The directory check runs before any byte is written, so a rejected name never
            // creates or overwrites a file.
            val targetFile = File(directory, documentName)
            // The trailing separator keeps a sibling such as "docs2" from passing as "docs". For
            // example, "../x" in "/data/docs" resolves to "/data/x", which does not start with
            // "/data/docs/" and is rejected.
            val basePath = directory.canonicalPath.trimEnd(File.separatorChar) + File.separator
            if (!targetFile.canonicalPath.startsWith(basePath)) {
                throw MkaError.Unknown("The document name points outside the target directory")
            }

            // Stream the body directly into the file
            responseBody.byteStream().use { inputStream ->
                targetFile.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }

            targetFile
        }

    /**
     * Uploads a document to the given upload URL.
     * Returns a success response.
     */
    override suspend fun upload(
        uploadUrl: String,
        uri: Uri,
        name: String?,
        progressCallback: (UploadState) -> Unit,
    ): Result<DataResponse<Unit>> = runCatching {
        val mkaHeaders = mapOf(
            "X-Protocol-Name" to "UND Upload",
            "X-Protocol-Omit-Body" to ""
        )

        // A null stream from the ContentResolver ends in the "Error opening file" failure.
        contentResolver.openInputStream(uri)?.let { inStream ->
            inStream.use { stream ->
                val contentType = URLConnection.guessContentTypeFromName(name)?.toMediaType()
                    ?: "application/octet-stream".toMediaType()
                // The progress callback reports upload progress through the wrapped body. The
                // descriptor gives the file's size, or -1 when the provider does not know it.
                val requestBody = ProgressRequestBody(
                    stream,
                    contentType,
                    progressCallback,
                    contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L,
                )

                val fileBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(FILE_PARAMETER_NAME, name, requestBody)
                    .build()

                // The dedicated upload client is used so that progress events can be read
                val okHttpRequest = Request.Builder()
                    .url(uploadUrl)
                    .method("POST", fileBody)
                    .headers(mkaHeaders.toHeaders())
                    .build()

                // The input stream stays open until the upload has finished
                withContext(Dispatchers.IO) {
                    // execute() blocks until the response arrives, which is why the call runs on
                    // the IO dispatcher.
                    val response = uploadOkHttpClient.newCall(okHttpRequest).execute()
                    response.use {
                        // Only status 200 counts as success, so any other code, including other
                        // 2xx codes, ends as a failed Result.
                        if (it.code != 200) throw MkaError.Unknown(O.a(10885))
                        DataResponse(Unit)
                    }
                }
            }
        } ?: throw MkaError.Unknown("Error opening file")
    }

    companion object {
        const val FILE_PARAMETER_NAME = "file"
    }
}
