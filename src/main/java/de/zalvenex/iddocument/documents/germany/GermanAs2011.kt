/*
 * Recognises the front and back of an AS_D_2011 card by running OCR on fixed regions, and checks
 * its MRZ. Without the inherited ocrManager it returns UNDEFINED. Otherwise it returns NOT_VALID
 * unless a page-specific path returns earlier. Both sides reject images that the GermanAr2019
 * helpers identify as the 2019 layout. The regions and minimum widths are the same as in
 * GermanAf2011, and the word lists differ in the terms that separate the two cards.
 */
package de.zalvenex.iddocument.documents.germany

import android.graphics.Bitmap
import app.strings.StringTable
import de.zalvenex.iddocument.IdDocumentCheckResult
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName

class GermanAs2011 : GermanAr2011() {
    override val originalCardName = StringTable.get(8187)
    override val type = IdDocumentType.AS_D_2011
    override val isEidCoreProcessSupported: Boolean = true

    override fun isPageNameCorrectForImage(name: PageName, image: Bitmap): IdDocumentCheckResult {
        val ocrManager = ocrManager ?: return IdDocumentCheckResult.UNDEFINED

        if (name == PageName.FRONT) {
            val rectRf = Rect(x = 0.042, y = 0.856, width = 0.954, height = 0.129)
            val searched = listOf("RESIDENCE", "CE PER", "PERMI")
            val forbidden = listOf("FAMILY", "MEMBER", "UNION C", "N CITIZEN", "FAMTLY")
            val region = Region(image, rectRf)

            // The 2019 front check runs only when the strip check returns 0, because && stops at
            // the first false operand.
            if (ocrManager.indexOfMatchInRegion(
                    region = region,
                    positiveMatches = listOf(searched),
                    uppercaseResult = true,
                    forbiddenMatches = forbidden,
                    minWidth = 380
                ) == 0 && !GermanAr2019.isGermanEat2019VersionFrontImage(image, ocrManager)
            ) {
                val rectAs = Rect(x = 0.005, y = 0.004, width = 0.697, height = 0.133)
                val asForbidden = listOf("TSERLAUB", "ALTSERL")
                val asValues = listOf("TEST ON", "ONLINE-A", "AUSWEISF", "SFUNKTION")
                val asSearched = listOf("TSTITEL", "LTSTIT", "TSKARTE", "LTSKAR")

                // A result of 0 gives VALID and a result of 1 gives MAYBE_VALID, so a match from
                // the second list counts as weaker than one from the first. Any other result falls
                // through to NOT_VALID.
                val asCheck = ocrManager.indexOfMatchInRegion(
                    region = Region(image, rectAs),
                    positiveMatches = listOf(asForbidden, asValues),
                    uppercaseResult = true,
                    forbiddenMatches = asSearched,
                    minWidth = 230
                )
                if (asCheck == 0) {
                    return IdDocumentCheckResult.VALID
                }
                if (asCheck == 1) {
                    return IdDocumentCheckResult.MAYBE_VALID
                }
            }
        } else if (name == PageName.BACK) {

            val asBackRect = Rect(x = 0.031, y = 0.612, width = 0.207, height = 0.177)
            val asSearched = listOf("ASD", "TAD")
            // Mirrors GermanAf2011 with AFD<< in place of ASD<<, so a back showing the AF code
            // fails this check.
            val asForbidden = listOf("IDD<<", "ARD<<", "AFD<<", "IDAUT", "IDFRA", "I<POL", "IDESP", "IDCZE", "C<ITA", "CIITA", "I<NLD", "IDROU", "P<TUR")

            val asBackCheck = ocrManager.indexOfMatchInRegion(
                region = Region(image, asBackRect),
                positiveMatches = listOf(asSearched),
                uppercaseResult = true,
                forbiddenMatches = asForbidden,
                minWidth = 50
            )
            // Only a 0 result on an image that is not the 2019 back reaches the inherited back
            // check with the code "AS".
            if (asBackCheck == 0 && !GermanAr2019.isGermanEat2019VersionBackImage(image, ocrManager)) {
                return isPageBackCorrectForImage(image, "AS", ocrManager)
            }
        }

        return IdDocumentCheckResult.NOT_VALID
    }

    /**
     * Accepts a valid MRZ issued by "D<<" with the code "AS" or "TA". An "AF" code fails here but
     * passes in GermanAf2011.
     */
    override fun isMrzStringValid(text: String): Boolean {
        val mrz = Mrz(mrzType, text)
        return mrz.isValid
            && mrz.issuingStateOrOrganization == "D<<" && (mrz.documentCode == "AS" || mrz.documentCode == "TA")
    }
}
