/*
 * Models a two-page driver licence card that has no machine-readable zone, and decides from OCR of
 * the front image whether it should become the Austrian 2013 licence subclass. Construction lays
 * out both 86 by 54 pages first and then runs the overridable field setup, so subclasses can
 * attach fields to pages that already exist. The companion's specialising function runs the OCR
 * test. It then either returns the input itself, when it already has that class, or gives a new
 * instance the input's front and back high-resolution images.
 */
package de.zalvenex.iddocument.documents

import app.strings.StringTable
import de.zalvenex.iddocument.IdDocumentDriverLicenseCard
import de.zalvenex.iddocument.MrzType
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.documents.austria.driverlicense.AustrianDriverLicense2013
import de.zalvenex.iddocument.page.PageImpl
import de.zalvenex.iddocument.page.PageName

open class DriverLicenseCard : IdDocumentImpl(), IdDocumentDriverLicenseCard {

    override val mrzType: MrzType = MrzType.NONE

    init {
        setupPagesAndFields()
    }

    /**
     * Pages must be created before fields, because subclass field setup looks pages up by name.
     */
    private fun setupPagesAndFields() {
        initPages()
        initFields()
    }

    private fun initPages() {
        pages =
            listOf(
                PageImpl(PageName.FRONT, 86.0, 54.0, 3.0),
                PageImpl(PageName.BACK, 86.0, 54.0, 3.0)
            )
    }

    /**
     * This is a hook for subclasses, and the base card adds no fields. It is called from the base
     * init block, so an override runs before the subclass's own property initializers have
     * executed.
     */
    open fun initFields() {}

    companion object {

        private fun isAustrianDL2013(input : DriverLicenseCard) : Boolean {
            val frontBitmapSource = input.highResImageForPage(PageName.FRONT)
            val ocrExtractor = input.ocrManager

            // Without a front image or an OCR manager the card is never treated as the Austrian
            // variant.
            if (frontBitmapSource != null && ocrExtractor != null) {
                // The region covers x 0.287 to 0.686 and y 0.024 to 0.218 of the front page.
                // Results are uppercased, and 150 is passed as the minimum region image width.
                ocrExtractor.multipleOCRResultsAsStringForRegion(
                    Region(
                        frontBitmapSource, Rect(
                            0.287, 0.024,
                            0.399, 0.194
                        )
                    ), true, 150
                )?.let { result ->
                    if (result.isNotEmpty() && (result.contains(StringTable.getString(2867))
                                || result.contains("FUHRERS") || result.contains(
                            "RSCHEIN"
                        ))
                        &&
                        (result.contains("MODELL") || result.contains("LL DER EU") || result.contains(
                            "UNION"
                        )
                                || result.contains(" EUROP"))
                    ) {
                        return true
                    }
                }
            }
            return false
        }

        fun specializedDocumentIfPossibleFromDriverLicenseCard(input: DriverLicenseCard): DriverLicenseCard? {
            val result: DriverLicenseCard? = if (isAustrianDL2013(input)) AustrianDriverLicense2013() else null

            if (result != null) {
                // If the input already has the detected class, it is returned as is, keeping its
                // state, and no images are copied.
                if (result::class == input::class) {
                    return input
                }
                // Only images that are present are copied, so a missing back image leaves the new
                // instance without one.
                input.highResImageForPage(PageName.FRONT)?.let {
                    result.setHighResImageForPage(PageName.FRONT, it)
                }
                input.highResImageForPage(PageName.BACK)?.let {
                    result.setHighResImageForPage(PageName.BACK, it)
                }
            }
            return result
        }
    }
 }
