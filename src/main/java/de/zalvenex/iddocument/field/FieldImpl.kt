/*
 * Implements Field as a data class that owns a mutable list of page positions and keeps one rule
 * on it: after construction and after every add, at least one position is marked usable for OCR,
 * and if none is, the first one is. The four kind flags are vars that default to text plus image,
 * and the companion factories overwrite all four right after construction to match the kind of
 * field they build. localizedName maps each FieldName to a German label, and pages collects the
 * distinct pages the positions lie on.
 */
package de.zalvenex.iddocument.field

import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.page.Page
import de.zalvenex.iddocument.page.PageImpl

/**
 * Only the constructor parameters take part in the generated equals, hashCode and copy, so two
 * fields that differ only in their kind flags compare equal.
 */
data class FieldImpl(
    override val name: FieldName,
    override val positions: MutableList<FieldPosition>,
    override val minTextLength: Int,
    override val maxTextLength: Int,
    override val isMultilineText: Boolean = true
) : Field {
    /**
     * These are assigned in the body, not the constructor, so the factories set them through apply
     * after the object exists.
     */
    override var isDateType: Boolean = false
    override var isNumberType: Boolean = false
    override var isTextType: Boolean = true
    override var isImageType: Boolean = true

    init {
        // This runs after positions is assigned. It may replace positions[0] in the list the
        // caller passed in.
        markFirstPositionForOcrIfNoOcrPositionExists()
    }

    private fun markFirstPositionForOcrIfNoOcrPositionExists() {
        // This early return keeps first() from throwing NoSuchElementException when a field is
        // built with no positions.
        if (positions.isEmpty()) {
            return
        }

        val noOcrPositionExists = positions.none { it.usableForOcr }
        // Example: [A(ocr=false), B(ocr=false)] becomes [A(ocr=true), B]. If A or B is already
        // marked, nothing changes, and a mark is never removed.
        if (noOcrPositionExists) {
            // The element is replaced by a copy rather than mutated, so the caller's original
            // FieldPosition object keeps usableForOcr=false.
            positions[0] = positions.first().copy(usableForOcr = true)
        }
    }

    fun addPosition(position: FieldPosition) {
        // A data-class copy() creates a new FieldPosition with the same page and rects, so later
        // changes to the caller's instance's usableForOcr do not reach this list.
        val positionWithScannedPage = position.copy()
        internalAddPosition(positionWithScannedPage)
    }

    /**
     * When the list was empty, the stored element becomes an OCR-marked copy, so the returned
     * object is then not the instance held at positions[0].
     */
    private fun internalAddPosition(position: FieldPosition): FieldPosition {
        positions.add(position)
        markFirstPositionForOcrIfNoOcrPositionExists()
        return position
    }

    fun addPositionForPage(page: PageImpl, regionRect: Rect): FieldPosition {
        // Because no dataRegionRect is passed, the secondary constructor makes the data rect equal
        // to regionRect.
        val position = FieldPosition(page, regionRect)
        return internalAddPosition(position)
    }

    override fun localizedName(): String {
        // The when is used as an expression over an enum with no else branch, so adding a
        // FieldName constant fails to compile until a label is added here.
        val label = when (name) {
            FieldName.ID_NUMBER -> "Ausweisnummer"

            FieldName.ID_NUMBER_WITH_CHECK_DIGIT -> "Ausweisnummer mit Prüfziffer"

            FieldName.MRZ -> "MRZ"

            FieldName.SURNAME -> "Nachname"

            FieldName.GIVEN_NAMES -> "Vornamen"

            FieldName.DATE_OF_ISSUE -> "Ausstellungsdatum/Gültig ab"

            FieldName.DATE_OF_EXPIRY -> "Gültig bis"

            FieldName.DATE_OF_BIRTH -> "Geburtstag"

            FieldName.PLACE_OF_BIRTH -> "Geburtsort"

            FieldName.NATIONALITY -> "Staatsangehörigkeit"

            FieldName.NATIONALITY_CODE -> "Staatsangehörigkeit (Code)"

            FieldName.SEX -> "Geschlecht"

            FieldName.AUTHORITY -> "Ausstellende Behörde"

            FieldName.CAN -> "CAN"

            FieldName.BIRTH_NAME -> "Geburtsname"

            FieldName.ADDRESS -> "Anschrift"

            FieldName.COMMENT -> "Kommentare"

            FieldName.HEIGHT_IN_CM -> "Größe in cm"

            FieldName.COLOR_OF_EYES -> "Augenfarbe"

            FieldName.PSEUDONYM -> "Ordens- oder Künstlername"

            FieldName.TYPE_RESIDENCE_PERMIT -> "Art des Titels"

            FieldName.PLACE_OF_ORIGIN -> "Heimatort"

            FieldName.RESIDENCE -> "Wohnort"

            FieldName.IMAGE_OF_PERSON -> "Passbild"

            FieldName.SIGNATURE_OF_BEARER -> "Unterschrift"

            FieldName.PERSONAL_IDENTIFICATION_NUM -> "Personenkennzeichen"

            FieldName.NAMES_OF_PARENTS -> "Name der Eltern"

            FieldName.FISCAL_CODE -> "Steuernummer"

            FieldName.BIRTH_REGISTRATION_NUMBER -> "Nummer laut Geburtsurkunde"
        }
        return label
    }

    override fun pages(): Set<Page> {
        // Duplicates are removed by Page equality. For example, positions on P1, P2 and P1 give
        // {P1, P2}, and an empty list gives an empty set.
        val mutableSet = mutableSetOf<Page>()
        positions.forEach {
            mutableSet.add(it.page)
        }
        // The result is a read-only copy, so callers cannot change the set that was built here.
        return mutableSet.toSet()
    }

    companion object {
        fun createImageField(name: FieldName, page: PageImpl, regionRect: Rect): FieldImpl {
            val position = FieldPosition(page, regionRect)
            // Image-only field: both length limits are 0, it is not multiline, and only
            // isImageType stays true.
            return FieldImpl(
                name,
                mutableListOf(position),
                0,
                0,
                false
            ).apply {
                isTextType = false
                isImageType = true
                isDateType = false
                isNumberType = false
            }
        }

        fun createTextImageField(
            name: FieldName,
            page: PageImpl,
            regionRect: Rect,
            dataRegionRect: Rect? = null,
            minTextLength: Int,
            maxTextLength: Int,
            isMultilineText: Boolean = true
        ): FieldImpl {
            // A null dataRegionRect falls back to regionRect.
            val position = FieldPosition(page, regionRect,  dataRegionRect)
            return FieldImpl(name, mutableListOf(position), minTextLength, maxTextLength, isMultilineText).apply {
                isTextType = true
                isImageType = true
                isDateType = false
                isNumberType = false
            }
        }

        fun createDateTextImageField(
            name: FieldName,
            page: PageImpl,
            regionRect: Rect,
            dataRegionRect: Rect? = null,
            minTextLength: Int,
            maxTextLength: Int,
            isMultilineText: Boolean = true
        ): FieldImpl {
            val position = FieldPosition(page, regionRect,  dataRegionRect)
            // Delegates to the overload below, so both date factories set the same flags.
            return createDateTextImageField(name, position, minTextLength, maxTextLength, isMultilineText)
        }

        /**
         * Takes a ready-made position, for example one with a rotation or an OCR mark already set.
         * If it is unmarked, init still marks it.
         */
        fun createDateTextImageField(
            name: FieldName,
            position: FieldPosition,
            minTextLength: Int,
            maxTextLength: Int,
            isMultilineText: Boolean = true
        ): FieldImpl {
            return FieldImpl(name, mutableListOf(position), minTextLength, maxTextLength, isMultilineText).apply {
                isTextType = true
                isImageType = true
                isDateType = true
                isNumberType = false
            }
        }

        fun createNumberTextImageField(
            name: FieldName,
            page: PageImpl,
            regionRect: Rect,
            dataRegionRect: Rect? = null,
            minTextLength: Int,
            maxTextLength: Int,
            isMultilineText: Boolean = true
        ): FieldImpl {
            val position = FieldPosition(page, regionRect,  dataRegionRect)
            // Same as the text factory except that isNumberType is true.
            return FieldImpl(name, mutableListOf(position), minTextLength, maxTextLength, isMultilineText).apply {
                isTextType = true
                isImageType = true
                isDateType = false
                isNumberType = true
            }
        }
    }
}
