/*
 * Hands the PDF url, target content Uri and resolver to PdfRepository and returns its Result<Uri>
 * without further handling.
 */
package com.jaldavik.mobile.webview.usecase

import android.content.ContentResolver
import android.net.Uri

import com.jaldavik.mobile.webview.repository.PdfRepository

internal class DownloadPdfUseCase(
    private val pdfRepository: PdfRepository
) {
    suspend fun execute(
        url: String,
        contentUri: Uri,
        contentResolver: ContentResolver
    ): Result<Uri> {
        return pdfRepository.download(url, contentUri, contentResolver)
    }
}
