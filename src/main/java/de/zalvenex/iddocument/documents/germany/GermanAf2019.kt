/*
 * Recognises an AF_D_2019 card. The front is delegated to the inherited isPageFrontCorrectForImage
 * with AF-specific search and forbidden words. The back is accepted only when the image shows the
 * 2019 layout, and then goes to the inherited back check. Without an ocrManager the result is
 * UNDEFINED, and any other page name gives NOT_VALID.
 */
package de.zalvenex.iddocument.documents.germany

import android.graphics.Bitmap
import app.strings.StringTable
import de.zalvenex.iddocument.IdDocumentCheckResult
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName

class GermanAf2019 : GermanAr2019() {
    override val originalCardName: String = StringTable.get(16658)
    override val type: IdDocumentType = IdDocumentType.AF_D_2019
    override val isEidCoreProcessSupported: Boolean = true

    override fun isPageNameCorrectForImage(name: PageName, image: Bitmap): IdDocumentCheckResult {
        val ocrManager = ocrManager ?: return IdDocumentCheckResult.UNDEFINED

        if (name == PageName.FRONT) {
            // The two 2019 classes swap these words: "KARTE" is searched here and forbidden in
            // GermanAs2019, while "ERLAUB" is forbidden here and searched there.
            return isPageFrontCorrectForImage(
                image = image,
                searchWords = listOf("KARTE", "LTSKAR"),
                forbiddenWords = listOf("LIK DEUTSCH", "ALLEMAGNE", "TITEL", "ERLAUB", "FUNKTION"),
                ocrMgr = ocrManager
            )
        } else if (name == PageName.BACK) {
            return if (isGermanEat2019VersionBackImage(image, ocrManager)) {
                isPageBackCorrectForImage(image, "AF", ocrManager)
            } else {
                IdDocumentCheckResult.NOT_VALID
            }
        }

        return IdDocumentCheckResult.NOT_VALID
    }

    /**
     * Unlike GermanAf2011, only the code "AF" passes, so a "TA" code is rejected.
     */
    override fun isMrzStringValid(text: String): Boolean {
        val mrz = Mrz(mrzType, text)
        return mrz.isValid
            && mrz.issuingStateOrOrganization == "D<<" && mrz.documentCode == "AF"
    }
}
