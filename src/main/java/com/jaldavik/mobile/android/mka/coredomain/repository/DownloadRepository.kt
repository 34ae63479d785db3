/*
 * Downloads a URL using a content-disposition value and reports the outcome as a Result.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.download.DownloadResult

interface DownloadRepository {
    suspend fun download(url: String, contentDisposition: String): Result<DownloadResult>
}
