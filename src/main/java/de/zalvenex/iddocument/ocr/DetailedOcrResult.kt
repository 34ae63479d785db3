/*
 * Pairs an OCR result with its preprocessing and recognition times in milliseconds.
 */
package de.zalvenex.iddocument.ocr

data class DetailedOcrResult(
    val ocrResult: OcrResultWithRawResult,
    val preprocessingTimeMs: Long,
    val ocrTimeMs: Long
)
