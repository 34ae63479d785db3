/*
 * Extends GermanPassport2017 by swapping RESIDENCE for height and eye colour fields on PAGE1 and
 * removing its caption. It also relaxes nationality validation, so every nationality passes and a
 * nationality code passes when long or listed. The parent's initFields must run first, since PAGE1
 * and the starting fieldsMap come from it.
 */
package de.zalvenex.iddocument.documents.germany.passports

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName
import app.strings.O

/**
 * German traveling document (2017 edition)
 *
 * @see GermanPassport2017
 */
class GermanPassportTravelDoc2017 : GermanPassport2017() {
    override val type: IdDocumentType
        get() = IdDocumentType.PT_D_2017

    override fun initFields() {
        super.initFields()

        // A null page skips the block, leaving the parent's fieldsMap unchanged.
        val page1 = pageForPageName(PageName.PAGE1)

        // some additional fields: page 1
        if (page1 != null) {
            // These rectangles differ from those used by the diplomatic and service 2017 variants,
            // so the two fields sit at other positions on PAGE1.
            val heightFieldInDoc = FieldImpl.createNumberTextImageField(FieldName.HEIGHT_IN_CM, page1, Rect(0.060,0.568, 0.228,0.100), minTextLength = 1, maxTextLength = 3, isMultilineText = false)
            val eyeColorFieldInDocument = FieldImpl.createTextImageField(FieldName.COLOR_OF_EYES, page1, Rect(0.060,0.640, 0.776,0.100), minTextLength = 1, maxTextLength = 0, isMultilineText = false)

            // Removal happens before the additions, and plus replaces any existing entry with the
            // same key.
            fieldsMap = (fieldsMap.minus(FieldName.RESIDENCE) +
                    (FieldName.HEIGHT_IN_CM to heightFieldInDoc) +
                    (FieldName.COLOR_OF_EYES to eyeColorFieldInDocument))
        }
    }

    override val originalCaptionsDict: Map<FieldName, String> get() {
        val captions = super.originalCaptionsDict
        return captions.minus(FieldName.RESIDENCE)
    }

    /**
     * True when the value has more than three characters or is in Mrz.mrzAllowedCountryCodes. A
     * four-character value passes by length, while a code of three characters or fewer passes only
     * through the set.
     */
    override fun isNationalityCodeValid(nationality: String) : Boolean {
        return nationality.length > 3 || nationality in Mrz.mrzAllowedCountryCodes
    }

    // any nationality value is accepted
    override fun isNationalityValid(nationality: String) : Boolean {
        return true
    }

    override val originalCardName = O.a(3068)
}
