/*
 * Describes the 2010 German identity card on top of the TD1 document: its type, country, card name
 * and release date. One German date interpreter is shared by all three date kinds. It also sets
 * the front-page regions where each field is read. initFields keeps the superclass's fields and
 * adds or replaces the front-page ones; without a front page the inherited fields stay as they
 * are. The companion helper strips a leading caption letter from an OCR-read name.
 */
package de.zalvenex.iddocument.documents.germany

import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterGermany
import de.zalvenex.iddocument.documents.Td1
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.page.PageName

/**
 * The German identity card of 2010 (TD1): the MRZ on the back and the person's data on the front.
 * The later German cards and residence titles build on it.
 */
open class GermanId2010 : Td1() {

    override val type: IdDocumentType
        get() = IdDocumentType.ID_D_2010

    override val country: IdDocumentCountry
        get() = IdDocumentCountry.D

    override val originalCardName: String = "Personalausweis"

    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString("01.11.2010")

    /** Marks OCR runs on the name layout of the newer cards (caption band and "[B]" birth name). */
    protected val newNameLayoutTag: String = "newNameLayout"

    /**
     * The same interpreter instance serves birth, expiry and issue dates, so all three are read by
     * one set of rules.
     */
    override fun initDateInterpreter() {
        val interpreter = IdDocumentDateInterpreterGermany()
        birthDateInterpreter = interpreter
        expiryDateInterpreter = interpreter
        issueDateInterpreter = interpreter
    }

    override fun initFields() {
        super.initFields()
        // super runs first so its fields survive; with no front page the method returns before
        // touching the map.
        val frontPage = pageForPageName(PageName.FRONT) ?: return
        // The map is copied, filled and assigned back, so an entry below replaces any superclass
        // field with the same FieldName.
        val mutableFields = fieldsMap.toMutableMap()
        // Regions are page fractions: the surname box starts at x 0.345, y 0.170 and spans 0.640
        // by 0.155, so it ends at y 0.325, where the given names box begins.
        mutableFields[FieldName.SURNAME] = FieldImpl.createTextImageField(
            FieldName.SURNAME, frontPage, Rect(0.345, 0.170, 0.640, 0.155),
            minTextLength = 1, maxTextLength = 0, isMultilineText = true
        )
        mutableFields[FieldName.GIVEN_NAMES] = FieldImpl.createTextImageField(
            FieldName.GIVEN_NAMES, frontPage, Rect(0.345, 0.325, 0.640, 0.110),
            minTextLength = 1, maxTextLength = 0, isMultilineText = true
        )
        mutableFields[FieldName.DATE_OF_BIRTH] = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_BIRTH, frontPage, Rect(0.345, 0.435, 0.250, 0.100),
            minTextLength = 8, maxTextLength = 10, isMultilineText = false
        )
        mutableFields[FieldName.NATIONALITY] = FieldImpl.createTextImageField(
            FieldName.NATIONALITY, frontPage, Rect(0.600, 0.435, 0.300, 0.100),
            minTextLength = 1, maxTextLength = 0, isMultilineText = false
        )
        mutableFields[FieldName.PLACE_OF_BIRTH] = FieldImpl.createTextImageField(
            FieldName.PLACE_OF_BIRTH, frontPage, Rect(0.345, 0.535, 0.640, 0.110),
            minTextLength = 1, maxTextLength = 0, isMultilineText = true
        )
        mutableFields[FieldName.DATE_OF_EXPIRY] = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_EXPIRY, frontPage, Rect(0.345, 0.645, 0.250, 0.100),
            minTextLength = 8, maxTextLength = 10, isMultilineText = false
        )
        // The CAN must be exactly six characters, read from the lower right box x 0.717 to 0.993,
        // y 0.689 to 0.873.
        mutableFields[FieldName.CAN] = FieldImpl.createNumberTextImageField(
            FieldName.CAN, frontPage, Rect(0.717, 0.689, 0.276, 0.184),
            minTextLength = 6, maxTextLength = 6, isMultilineText = false
        )
        // The photo spans x 0.040 to 0.340, left of the text column that starts at 0.345.
        mutableFields[FieldName.IMAGE_OF_PERSON] = FieldImpl.createImageField(
            FieldName.IMAGE_OF_PERSON, frontPage, Rect(0.040, 0.178, 0.300, 0.700)
        )
        fieldsMap = mutableFields
    }

    companion object {
        /**
         * Drops a caption letter in brackets ("(A)" / "[A]") or a lone caption letter that OCR read
         * at the start of a name.
         */
        fun removeBracketPrefixIfNeeded(name: String, letter: Char): String {
            val trimmed = name.trim()
            // Prefixes are tried in order and only the first match is removed; " (A) MUELLER" with
            // 'A' matches "(A)" and gives "MUELLER", while "ANNA" is left alone because every
            // prefix needs a bracket.
            for (prefix in listOf("($letter)", "[$letter]", "$letter)", "($letter", "[$letter", "$letter]")) {
                if (trimmed.startsWith(prefix)) return trimmed.substring(prefix.length).trim()
            }
            // A name without a caption prefix still comes back trimmed.
            return trimmed
        }
    }
}
