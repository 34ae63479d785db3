package com.jaldavik.mobile.webview.usecase

import android.content.Context
import android.net.Uri

import com.jaldavik.mobile.webview.repository.PdfRepository

class ExtractPdfFromUrlUseCase(
    private val pdfRepository: PdfRepository
) {
    /**
     * Adds no logic; a null Uri (neither blob nor PDF data URL) and any failure come from the
     * repository.
     */
    fun execute(context: Context, url: String): Result<Uri?> {
        return pdfRepository.extract(context, url)
    }
}
