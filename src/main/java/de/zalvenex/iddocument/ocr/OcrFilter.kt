/*
 * Named image transform that takes a bitmap and returns a preprocessed bitmap.
 */
package de.zalvenex.iddocument.ocr

import android.graphics.Bitmap

interface OcrFilter {
    val filterName: String
    fun preprocessImage(originalImage: Bitmap): Bitmap
}
