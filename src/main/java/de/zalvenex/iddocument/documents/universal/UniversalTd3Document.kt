package de.zalvenex.iddocument.documents.universal

import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.documents.IdDocumentImpl
import de.zalvenex.iddocument.documents.Td3

/**
 * Universal TD3 document that is replaced by a specialized document once one can be identified.
 */
class UniversalTd3Document: UniversalDocument() {

    // init fallback documents
    private var td3Document: Td3 = Td3()
    override val internalIdDocument: IdDocumentImpl get() = td3Document

    override fun isDocumentIdentified(): Boolean {
        return td3Document::class != Td3::class
    }

    override fun isDocumentValidButUnidentified(): Boolean {
        // True only for the plain Td3 with a valid image set and a valid MRZ; a missing MRZ
        // counts as false.
        return td3Document::class == Td3::class && td3Document.isHighResImageSetValid && td3Document.mrz()?.isValid ?: false
    }

    override fun isTd3Document(): Boolean {
        return isDocumentIdentified() || isDocumentValidButUnidentified()
    }

    private fun resetToBasicTd3Document() {
        val newTd3Document = Td3()

        // Iterates the new Td3's own pages, so every page it defines gets its image back.
        for (page in newTd3Document.pages) {
            val bitmap = td3Document.highResImageForPage(page.name)
            if (bitmap != null) {
                newTd3Document.setHighResImageForPage(page.name, bitmap)
            }
        }

        val existingTD3Mrz = td3Document.mrz()
        if (existingTD3Mrz != null) {
            newTd3Document.setInternalMrz(existingTD3Mrz)
        }

        newTd3Document.ocrManager = td3Document.ocrManager

        // replace the document
        td3Document = newTd3Document
    }

    override fun updateInternalIdDocument() {
        val newTd3Document : Td3 = Td3.specializedDocumentIfPossibleFromTd3Document(td3Document) ?: run {
            /*
         object replacement would fail here. We have to reset the document to the base td3 doc
         to avoid use of stale object with inconsistent state and fields
         */
            if (td3Document::class != Td3::class) resetToBasicTd3Document()
            return
        }
        // pass the OCR manager
        newTd3Document.ocrManager = td3Document.ocrManager

        // perform the replacement
        td3Document = newTd3Document
    }


    override val country: IdDocumentCountry
        get() = internalIdDocument.country
}
