/*
 * Represents a two-page card whose TD1 machine-readable zone is read from the back page. It picks
 * a country- and version-specific subclass from the parsed zone and, where needed, from OCR of the
 * back image. Construction creates the pages before the fields, because the MRZ field is attached
 * to the back page found by name. Specialisation branches on issuing state and document code. For
 * German codes it then checks the optional data or printed back-page text, and finally gives the
 * new instance the images and the already parsed zone.
 */
package de.zalvenex.iddocument.documents

import app.strings.StringTable
import de.zalvenex.iddocument.MrzType
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.documents.austria.AustrianId2010
import de.zalvenex.iddocument.documents.germany.GermanAf2011
import de.zalvenex.iddocument.documents.germany.GermanAf2019
import de.zalvenex.iddocument.documents.germany.GermanAr2011
import de.zalvenex.iddocument.documents.germany.GermanAr2019
import de.zalvenex.iddocument.documents.germany.GermanAs2011
import de.zalvenex.iddocument.documents.germany.GermanAs2019
import de.zalvenex.iddocument.documents.germany.GermanId2010
import de.zalvenex.iddocument.documents.germany.GermanId2021
import de.zalvenex.iddocument.documents.italy.ItalianIdentityCard2016
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.page.PageImpl
import de.zalvenex.iddocument.page.PageName

open class Td1 : IdDocumentImpl() {

    override val mrzType: MrzType = MrzType.TD1

    init {
        setupPagesAndFields()
    }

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
     * If mrzField returns null, fieldsMap is left as it was instead of being set to an empty map.
     * Overrides run from the base init block, before subclass property initializers.
     */
    open fun initFields() {
        val mrzField: FieldImpl? = mrzField()
        if (mrzField != null) {
            fieldsMap = (mapOf(FieldName.MRZ to mrzField))
        }
    }

    /**
     * Returns null when there is no back page. The region spans x 0.01 to 0.99 and y 0.61 to 0.99,
     * and the text must be exactly 92 characters over several lines.
     */
    fun mrzField(): FieldImpl? {
        return pageForPageName(PageName.BACK)?.let {
            FieldImpl.createTextImageField(
                FieldName.MRZ,
                it,
                regionRect =
                    Rect(
                        x = 0.01,
                        y = 0.61,
                        width = 0.98,
                        height = 0.38
                    ),
                minTextLength = 92,
                maxTextLength = 92,
                isMultilineText = true
            )
        }
    }

    companion object {

        /**
         * Returns false when the back image or the OCR manager is missing, so the caller then
         * falls back to the 2019 class.
         */
        private fun is2011VersionOfGermanEat(input: Td1): Boolean {
            val backBitmapSource = input.highResImageForPage(PageName.BACK)
            val ocrExtractor = input.ocrManager
            var result = false

            if (backBitmapSource != null && ocrExtractor != null) {
                // The first probe reads the bottom-right corner of the back page, x 0.763 to 0.995
                // and y 0.870 to 0.994.
                result =
                    ocrExtractor
                        .multipleOCRResultsAsStringForRegion(
                            Region(backBitmapSource, Rect(0.763, 0.870, 0.232, 0.124)),
                            uppercaseResult = true,
                            minRegionImageWidth = 60
                        )
                        ?.let {
                            if (it.isNotEmpty() &&
                                (it.contains(StringTable.getString(591)) || it.contains("DRUCKER") || it.contains("UCKEREI"))
                            ) {
                                // Because let is inline, this return exits the whole function with
                                // true and skips the second probe.
                                return true
                            }
                            false
                        }
                        ?: false
                // The second probe reads the top-left corner, x 0.002 to 0.316 and y 0.005 to
                // 0.110. It is reached only after the first probe found nothing, and any one of
                // the four fragments is enough.
                result =
                    !result &&
                        (
                            ocrExtractor
                                .multipleOCRResultsAsStringForRegion(
                                    Region(backBitmapSource, Rect(0.002, 0.005, 0.314, 0.105)),
                                    uppercaseResult = true,
                                    minRegionImageWidth = 60
                                )
                                ?.let {
                                    if (it.isNotEmpty() &&
                                        (
                                            it.contains("GEBURT") ||
                                                it.contains("TSORT") ||
                                                it.contains("-DATUM") ||
                                                it.contains("- DATUM")
                                        )
                                    ) {
                                        return true
                                    }
                                    false
                                }
                                ?: false
                            )
            }
            return result
        }

        /**
         * The first four characters of the second optional data element are parsed as an integer
         * and compared with 2108. For example, "2203" gives 2203, so the card counts as the 2021
         * version, while "1905" does not. Data shorter than four characters, "<<<<" filler or a
         * non-numeric prefix all yield false.
         */
        private fun is2021VersionOfGermanId(input: Td1): Boolean {
            input.mrz()?.optionalDataElements2?.let { data ->
                if (data.length >= 4) {
                    val subData = data.substring(0, 4)
                    if (subData != "<<<<") {
                        subData.toIntOrNull()?.let {
                            return it >= 2108
                        }
                    }
                }
            }
            return false
        }

        fun specializedDocumentIfPossibleFromTd1Document(input: Td1): Td1? {
            // Null is returned, with no specialisation, when the zone, its issuing state or its
            // document code is missing.
            val mrz = input.mrz() ?: return null
            val issuingStateOrOrganization = mrz.issuingStateOrOrganization ?: return null
            val documentCode = mrz.documentCode ?: return null
            val result: Td1? =
                when (issuingStateOrOrganization) {
                    "AUT" -> {
                        // Austrian cards map to one class whatever their document code.
                        AustrianId2010()
                    }

                    "ITA" -> {
                        // Italian cards are specialised only for the code "C<".
                        when (documentCode) {
                            "C<" -> {
                                ItalianIdentityCard2016()
                            }

                            else -> {
                                null
                            }
                        }
                    }

                    "D<<" -> {
                        // German codes choose between two versions. The ID codes use the
                        // optional-data year check, and the residence-type codes use the back-page
                        // OCR check.
                        when (documentCode) {
                            "ID", "IT", "TP" -> {
                                if (is2021VersionOfGermanId(input)) GermanId2021() else GermanId2010()
                            }

                            "AS" -> {
                                if (is2011VersionOfGermanEat(input)) GermanAs2011() else GermanAs2019()
                            }

                            "AF" -> {
                                if (is2011VersionOfGermanEat(input)) GermanAf2011() else GermanAf2019()
                            }

                            "AR", "TA" -> {
                                if (is2011VersionOfGermanEat(input)) GermanAr2011() else GermanAr2019()
                            }

                            else -> {
                                null
                            }
                        }
                    }

                    else -> {
                        null
                    }
                }

            if (result != null) {
                // A match on the input's own class returns the input unchanged, so the zone is not
                // set again.
                if (result::class == input::class) {
                    return input
                }
                input.highResImageForPage(PageName.FRONT)?.let {
                    result.setHighResImageForPage(PageName.FRONT, it)
                }
                input.highResImageForPage(PageName.BACK)?.let {
                    result.setHighResImageForPage(PageName.BACK, it)
                }
                // The parsed zone is handed over so the new instance does not have to read it
                // again.
                result.setInternalMrz(mrz)
            }

            return result
        }
    }
}
