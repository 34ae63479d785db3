/*
 * Reports OCR results as analytics events to an optional callback, and sends nothing when the
 * callback is null. The public entry point sends one event per field, then the document type, then
 * the ID check-digit comparison, in that order. track forwards any prepared event unchanged.
 */
package de.zalvenex.library.api.util

import app.strings.StringTable
import de.zalvenex.library.api.analytics.AnalyticsCallback
import de.zalvenex.library.api.analytics.EventData
import de.zalvenex.library.api.document.FieldId
import de.zalvenex.library.api.documents.IdDocumentFieldContent
import de.zalvenex.library.api.documents.UploadableIdDocumentWithFields

class Analytics(private val analyticsCallback: AnalyticsCallback?) {

    /**
     * A null document sends no events. Field events follow the iteration order of fields.
     */
    fun trackIfOcrResultsContainValues(idDocument: UploadableIdDocumentWithFields?) {
        if (idDocument == null) return

        for ((fieldName, value) in idDocument.fields) {
            analyticsCallback?.onAnalyticsEvent(
                EventData("OcrResults", "ocr - ${fieldName.name}", value.content.isNullOrEmpty().format())
            )
        }

        trackDocumentType(idDocument)
        trackIfIdAndIdWithCheckDigitMatch(idDocument)
    }

    private fun trackIfIdAndIdWithCheckDigitMatch(idDocument: UploadableIdDocumentWithFields) {
        analyticsCallback?.onAnalyticsEvent(EventData("OcrResults", "ocr - idNumber and idNumberWithCheckDigit match", idDocument.doIdAndIdWithCheckDigitMatch().toString()))
    }

    private fun trackDocumentType(idDocument: UploadableIdDocumentWithFields) {
        // The category comes from the string table, unlike the literal "OcrResults" used by the
        // other events, and no value is passed.
        analyticsCallback?.onAnalyticsEvent(EventData(StringTable.get(17476), "ocr - detectedDocumentType - ${idDocument.documentType}"))
    }

    /**
     * True means the content is null or "", so a field holding "" is reported as "empty/null".
     */
    private fun Boolean.format() = if (this) "empty/null" else "non-empty"

    fun track(eventData: EventData) {
        analyticsCallback?.onAnalyticsEvent(eventData)
    }
}
