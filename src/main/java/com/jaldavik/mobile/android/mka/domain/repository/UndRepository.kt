/*
 * Declares file transfer by URL: download writes into the given directory and returns the File,
 * and upload sends content read from a Uri.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import android.net.Uri
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.usecase.UploadState
import java.io.File

interface UndRepository {

    suspend fun download(url: String, documentName: String, directory: File): Result<File>

    /**
     * progressCallback is required and receives UploadState updates. name may be null.
     */
    suspend fun upload(
        uploadUrl: String,
        uri: Uri,
        name: String?,
        progressCallback: ((UploadState) -> Unit)
    ): Result<DataResponse<Unit>>
}
