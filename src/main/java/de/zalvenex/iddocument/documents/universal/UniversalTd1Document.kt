package de.zalvenex.iddocument.documents.universal

import de.zalvenex.iddocument.documents.IdDocumentImpl
import de.zalvenex.iddocument.documents.Td1
import de.zalvenex.iddocument.page.PageName

/**
 * Universal TD1 document that is replaced by a specialized document once one can be identified.
 */
class UniversalTd1Document: UniversalDocument() {

    // init fallback documents
    private var td1Document: Td1 = Td1()
    override val internalIdDocument: IdDocumentImpl get() = td1Document

    override fun isDocumentIdentified(): Boolean {
        return td1Document::class != Td1::class
    }

    override fun isDocumentValidButUnidentified(): Boolean {
        // True only for the plain Td1 with a valid image set and a valid MRZ; a missing MRZ
        // counts as false.
        return td1Document::class == Td1::class && td1Document.isHighResImageSetValid && td1Document.mrz()?.isValid ?: false
    }

    override fun isTd1Document(): Boolean {
        return isDocumentIdentified() || isDocumentValidButUnidentified()
    }

    /**
     * Carries over front and back images, MRZ and OCR manager so a failed identification keeps
     * what was captured.
     */
    private fun resetToBasicTd1Document() {
        val newTd1Document = Td1()

        val bitmapFront = td1Document.highResImageForPage(PageName.FRONT)
        if (bitmapFront != null) {
            newTd1Document.setHighResImageForPage(PageName.FRONT, bitmapFront)
        }

        val bitmapBack = td1Document.highResImageForPage(PageName.BACK)
        if (bitmapBack != null) {
            newTd1Document.setHighResImageForPage(PageName.BACK, bitmapBack)
        }

        val existingTD1Mrz = td1Document.mrz()
        if (existingTD1Mrz != null) {
            newTd1Document.setInternalMrz(existingTD1Mrz)
        }

        newTd1Document.ocrManager = td1Document.ocrManager

        // replace the document
        td1Document = newTd1Document
    }

    override fun updateInternalIdDocument() {
        val newTd1Document: Td1 = Td1.specializedDocumentIfPossibleFromTd1Document(td1Document) ?: run {
            /*
         object replacement would fail here. We have to reset the document to the base td1 doc
         to avoid use of stale object with inconsistent state and fields
         */
            if (td1Document::class != Td1::class) resetToBasicTd1Document()
            return
        }
        // pass the OCR manager
        newTd1Document.ocrManager = td1Document.ocrManager

        // perform the replacement
        td1Document = newTd1Document
    }

}
