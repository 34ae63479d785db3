package de.zalvenex.iddocument.documents.universal

import de.zalvenex.iddocument.documents.DriverLicenseCard
import de.zalvenex.iddocument.documents.IdDocumentImpl
import de.zalvenex.iddocument.page.PageName

class UniversalDriverLicenseCard : UniversalDocument() {

    // init fallback documents
    private var dlDocument: DriverLicenseCard = DriverLicenseCard()

    override val internalIdDocument: IdDocumentImpl get() = dlDocument

    override fun isDocumentIdentified(): Boolean {
        // Exact class check: any subclass of DriverLicenseCard counts as identified.
        return dlDocument::class != DriverLicenseCard::class
    }

    /**
     * Rebuilds a plain card keeping only the front and back images and the OCR manager.
     */
    private fun resetToBasicDriverLicenseDocument() {
        val newDlDoc = DriverLicenseCard()
        val bitmapFront = dlDocument.highResImageForPage(PageName.FRONT)
        if (bitmapFront != null) {
            newDlDoc.setHighResImageForPage(PageName.FRONT, bitmapFront)
        }
        val bitmapBack = dlDocument.highResImageForPage(PageName.BACK)
        if (bitmapBack != null) {
            newDlDoc.setHighResImageForPage(PageName.BACK, bitmapBack)
        }
        newDlDoc.ocrManager = dlDocument.ocrManager

        dlDocument = newDlDoc
    }

    override fun updateInternalIdDocument() {
        val newDlCard: DriverLicenseCard = DriverLicenseCard.specializedDocumentIfPossibleFromDriverLicenseCard(dlDocument) ?: run {
            /*
         object replacement would fail here. We have to reset the document to the base universal or universal dl
         to avoid use of stale object with inconsistent state and fields
         */
            if (dlDocument::class != DriverLicenseCard::class) resetToBasicDriverLicenseDocument()
            return
        }
        // pass the OCR manager
        newDlCard.ocrManager = dlDocument.ocrManager

        // perform the replacement
        dlDocument = newDlCard

    }

    override fun isDocumentValidButUnidentified(): Boolean {
        // Always false, unlike the TD1 and TD3 wrappers.
        return false
    }
}
