/*
 * Recognises the front and back of an AF_D_2011 card by running OCR on fixed regions, and checks
 * its MRZ. isPageNameCorrectForImage needs the inherited ocrManager and returns UNDEFINED without
 * it. Otherwise it ends in NOT_VALID unless a page-specific path returns earlier. Both sides also
 * reject images that the GermanAr2019 helpers identify as the 2019 layout, which GermanAf2019
 * requires on the back. The rectangles, minimum widths and most word lists match GermanAs2011;
 * they differ in the words that tell the two cards apart.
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

class GermanAf2011 : GermanAr2011() {
    override val originalCardName = StringTable.get(16623)
    override val type = IdDocumentType.AF_D_2011
    override val isEidCoreProcessSupported: Boolean = true

    override fun isPageNameCorrectForImage(name: PageName, image: Bitmap): IdDocumentCheckResult {
        val ocrManager = ocrManager ?: return IdDocumentCheckResult.UNDEFINED

        if (name == PageName.FRONT) {
            val rectRf = Rect(x = 0.042, y = 0.856, width = 0.954, height = 0.129)
            val searched = listOf("CE PER", "PERMI")
            val forbidden = listOf("FAMILY", "UNION C", "N CITIZEN")
            val region = Region(image, rectRf)

            // The 2019 front check runs only when the strip check returns 0, because && stops at
            // the first false operand.
            if (ocrManager.indexOfMatchInRegion(
                    region = region,
                    positiveMatches = listOf(forbidden),
                    uppercaseResult = true,
                    forbiddenMatches = searched,
                    minWidth = 380
                ) == 0 && !GermanAr2019.isGermanEat2019VersionFrontImage(image, ocrManager)
            ) {
                val rectAf = Rect(x = 0.005, y = 0.004, width = 0.697, height = 0.133)
                val afForbidden = listOf("TSKARTE", "LTSKAR")
                val afValues = listOf("TEST ON", "ONLINE-A", "AUSWEISF", "SFUNKTION")
                val afSearched = listOf("TSTITEL", "LTSTIT", "TSERLAUB", "ALTSERL")

                // A result of 0 or 1 leads to VALID below. Any other result falls through to the
                // final NOT_VALID.
                val afCheck = ocrManager.indexOfMatchInRegion(
                    region = Region(image, rectAf),
                    positiveMatches = listOf(afForbidden, afValues),
                    uppercaseResult = true,
                    forbiddenMatches = afSearched,
                    minWidth = 230
                )
                if (afCheck == 0) {
                    return IdDocumentCheckResult.VALID
                }
                if (afCheck == 1) {
                    return IdDocumentCheckResult.VALID
                }
            }
        } else if (name == PageName.BACK) {

            val afBackRect = Rect(x = 0.031, y = 0.612, width = 0.207, height = 0.177)
            val afSearched = listOf("AFD", "TAD")
            // The list holds German codes other than this card's, such as ARD<< and ASD<<, but not
            // AFD<<, together with several foreign MRZ openings.
            val afForbidden = listOf("IDD<<", "ARD<<", "ASD<<", "IDAUT", "IDFRA", "I<POL", "IDESP", "IDCZE", "C<ITA", "CIITA", "I<NLD", "IDROU", "P<TUR")

            val afBackCheck = ocrManager.indexOfMatchInRegion(
                region = Region(image, afBackRect),
                positiveMatches = listOf(afSearched),
                uppercaseResult = true,
                forbiddenMatches = afForbidden,
                minWidth = 50
            )
            // Only a 0 result from this region, on an image that is not the 2019 back, reaches the
            // inherited back check with the code "AF".
            if (afBackCheck == 0 && !GermanAr2019.isGermanEat2019VersionBackImage(image, ocrManager)) {
                return isPageBackCorrectForImage(image, "AF", ocrManager)
            }
        }

        return IdDocumentCheckResult.NOT_VALID
    }

    /**
     * Accepts a valid MRZ issued by "D<<" with the document code "AF" or "TA". For example, an
     * "AS" code fails here but passes in GermanAs2011.
     */
    override fun isMrzStringValid(text: String): Boolean {
        val mrz = Mrz(mrzType, text)
        return mrz.isValid
            && mrz.issuingStateOrOrganization == "D<<" && (mrz.documentCode == "AF" || mrz.documentCode == "TA")
    }
}
