/*
 * Passes a download request straight to DownloadRepository and returns the repository's
 * Result<DownloadResult> as is, with no checks or mapping of its own.
 */
package com.jaldavik.mobile.android.mka.coredomain.usecase

import com.jaldavik.mobile.android.mka.coredomain.model.download.DownloadResult
import com.jaldavik.mobile.android.mka.coredomain.repository.DownloadRepository

class DownloadUseCase(private val downloadRepository: DownloadRepository) {
    /**
     * Both arguments go to the repository unchanged.
     */
    suspend fun execute(url: String, contentDisposition: String): Result<DownloadResult> {
        return downloadRepository.download(url, contentDisposition)
    }
}
