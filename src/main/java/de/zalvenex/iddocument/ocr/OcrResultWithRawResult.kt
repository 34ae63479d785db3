package de.zalvenex.iddocument.ocr

/**
 * Holds a `finalResult` of text scanning with an optional `rawResult` that potentially has not been post-processed.
 */
data class OcrResultWithRawResult(val finalResult: String?, val rawResult: String?)
