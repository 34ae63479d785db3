/*
 * Recognises an AS_D_2019 card. The front is delegated to the inherited isPageFrontCorrectForImage
 * with AS-specific search and forbidden words. The back is accepted only on the 2019 layout and
 * then goes to the inherited back check with the code "AS". Without an ocrManager the result is
 * UNDEFINED, and other page names give NOT_VALID.
 */
package de.zalvenex.iddocument.documents.germany

import android.graphics.Bitmap
import app.strings.StringTable
import de.zalvenex.iddocument.IdDocumentCheckResult
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName

class GermanAs2019 : GermanAr2019() {
    override val originalCardName: String = StringTable.get(8222)
    override val type: IdDocumentType = IdDocumentType.AS_D_2019
    override val isEidCoreProcessSupported: Boolean = true

    override fun isPageNameCorrectForImage(name: PageName, image: Bitmap): IdDocumentCheckResult {
        val ocrManager = ocrManager ?: return IdDocumentCheckResult.UNDEFINED

        if (name == PageName.FRONT) {
            // "ERLAUB" is searched here but forbidden in GermanAf2019, and "KARTE" is the reverse,
            // so the two 2019 classes rely on opposite word sets.
            return isPageFrontCorrectForImage(
                image = image,
                searchWords = listOf("ERLAUB", "LAUBNIS"),
                forbiddenWords = listOf("LIK DEUTSCH", "ALLEMAGNE", "TITEL", "LTSTIT", "KARTE", "FUNKTION"),
                ocrMgr = ocrManager
            )
        } else if (name == PageName.BACK) {
            return if (isGermanEat2019VersionBackImage(image, ocrManager)) {
                isPageBackCorrectForImage(image, "AS", ocrManager)
            } else {
                IdDocumentCheckResult.NOT_VALID
            }
        }

        return IdDocumentCheckResult.NOT_VALID
    }

    /**
     * Unlike GermanAs2011, only the code "AS" passes, so a "TA" code is rejected.
     */
    override fun isMrzStringValid(text: String): Boolean {
        val mrz = Mrz(mrzType, text)
        return mrz.isValid
            && mrz.issuingStateOrOrganization == "D<<" && mrz.documentCode == "AS"
    }
}
