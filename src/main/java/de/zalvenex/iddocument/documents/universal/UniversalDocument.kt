/*
 * Wraps a swappable inner document and forwards every read to it, so callers keep one object while
 * the concrete document type behind it changes. Each delegate reads internalIdDocument afresh, so
 * a swap shows up on the very next call. Only the two high-res image mutators trigger
 * updateInternalIdDocument, which is where subclasses may replace the inner document. Page and
 * field lists cannot be set from outside, and the identification and TD-format checks default to
 * false.
 */
package de.zalvenex.iddocument.documents.universal

import android.graphics.Bitmap
import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.IdDocumentSex
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.IdDocumentUniversal
import de.zalvenex.iddocument.OcrManager
import de.zalvenex.iddocument.documents.IdDocumentImpl
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.page.PageImpl
import de.zalvenex.iddocument.page.PageName

/**
 * This is the base class for all documents which require special handling based on dynamic object
 * replacement pattern during runtime.
 */
abstract class UniversalDocument internal constructor() : IdDocumentImpl(), IdDocumentUniversal {
    // helper functions to get the magic working
    abstract val internalIdDocument: IdDocumentImpl
    /**
     * Called right after an image is set or removed. Implementations may replace the object that
     * internalIdDocument returns, so they must carry over state such as the OCR manager
     * themselves.
     */
    abstract fun updateInternalIdDocument()

    override val type: IdDocumentType
        get() = internalIdDocument.type

    override val isEidCoreProcessSupported: Boolean
        get() = internalIdDocument.isEidCoreProcessSupported

    override val originalCardName: String
        get() = internalIdDocument.originalCardName

    override val releaseYear: Int
        get() = internalIdDocument.releaseYear

    override val country: IdDocumentCountry
        get() = internalIdDocument.country

    override fun setHighResImageForPage(pageName: PageName, image: Bitmap): Boolean {
        // The result is captured from the current inner document before the update, so it reports
        // that document's answer even if the update then swaps it out.
        val result = internalIdDocument.setHighResImageForPage(pageName, image)
        updateInternalIdDocument()
        return result
    }

    /**
     * Reads never trigger an update, so asking for an image leaves the inner document as it is.
     */
    override fun highResImageForPage(name: PageName): Bitmap? =
        internalIdDocument.highResImageForPage(name)

    override fun removeHighResImageForPage(pageName: PageName): Boolean {
        val result = internalIdDocument.removeHighResImageForPage(pageName)
        updateInternalIdDocument()
        return result
    }

    // pages always come from the internal document, so setting them is ignored
    override var pages: List<PageImpl>
        get() = internalIdDocument.pages
        protected set(@Suppress("UNUSED_PARAMETER") value) {}

    override fun pageForPageName(name: PageName): PageImpl? =
        internalIdDocument.pageForPageName(name)

    // fields always come from the internal document, so setting them is ignored
    override var fieldsMap: Map<FieldName, FieldImpl>
        get() = internalIdDocument.fieldsMap
        protected set(@Suppress("UNUSED_PARAMETER") value) {}

    override fun fieldForName(name: FieldName): FieldImpl? =
        internalIdDocument.fieldForName(name)

    override fun originalCaptionForFieldName(name: FieldName): String? =
        internalIdDocument.originalCaptionForFieldName(name)

    override fun imageForFieldName(name: FieldName): Bitmap? =
        internalIdDocument.imageForFieldName(name)

    override fun dateStandardStringForFieldName(name: FieldName): String? =
        internalIdDocument.dateStandardStringForFieldName(name)

    override fun standardSexValue(): IdDocumentSex? =
        internalIdDocument.standardSexValue()

    override fun numberForFieldName(name: FieldName): Number? =
        internalIdDocument.numberForFieldName(name)

    override fun textForFieldName(name: FieldName): String? =
        internalIdDocument.textForFieldName(name)

    override fun textForFieldNames(names: List<FieldName>): Map<FieldName, String?> =
        internalIdDocument.textForFieldNames(names)

    override fun isTextValidForField(text: String, fieldName: FieldName): Boolean =
        internalIdDocument.isTextValidForField(text, fieldName)

    override fun isDateStandardStringValid(stdDateString: String, fieldName: FieldName): Boolean =
        internalIdDocument.isDateStandardStringValid(stdDateString, fieldName)

    override val isHighResImageSetValid: Boolean
        get() = internalIdDocument.isHighResImageSetValid

    /**
     * Stored on the current inner document only; a later swap keeps it only if the subclass copies
     * it across, as the universal subclasses do.
     */
    override var ocrManager: OcrManager?
        get() = internalIdDocument.ocrManager
        set(value) {
            internalIdDocument.ocrManager = value
        }

    /**
     * These defaults report an unidentified, non-TD document; subclasses override the ones they
     * can answer from their inner document's class and MRZ.
     */
    override fun isDocumentIdentified(): Boolean = false

    override fun isDocumentValidButUnidentified(): Boolean = false

    override fun isTd1Document(): Boolean = false

    override fun isTd2Document(): Boolean = false

    override fun isTd3Document(): Boolean = false
}
