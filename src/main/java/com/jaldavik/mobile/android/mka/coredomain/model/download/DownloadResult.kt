package com.jaldavik.mobile.android.mka.coredomain.model.download

/**
 * Provides path to downloaded file and mime type
 */
data class DownloadResult(
    val filePath: String?,
    val mimeType: String?,
)
