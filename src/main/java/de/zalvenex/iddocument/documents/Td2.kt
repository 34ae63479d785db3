/*
 * Lays out a two-page document with a TD2 machine-readable zone, read from a band near the bottom
 * of the front page. Construction builds the pages before the fields, because the MRZ field is
 * attached to the front page found by name.
 */
package de.zalvenex.iddocument.documents

import de.zalvenex.iddocument.MrzType
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.page.PageImpl
import de.zalvenex.iddocument.page.PageName

/**
 * Front and back are both 105 by 74, so both pages are landscape.
 */
abstract class Td2 : IdDocumentImpl() {

    override val mrzType: MrzType = MrzType.TD2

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
                PageImpl(PageName.FRONT, 105.0, 74.0, 3.0),
                PageImpl(PageName.BACK, 105.0, 74.0, 3.0)
            )
    }

    /**
     * When no MRZ field can be built, fieldsMap stays as it was. Overrides run from the base init
     * block, before subclass property initializers.
     */
    open fun initFields() {
        val mrzField: FieldImpl? = mrzField()
        if (mrzField != null) {
            fieldsMap = (mapOf(FieldName.MRZ to mrzField))
        }
    }

    /**
     * Returns null when there is no front page. The region spans x 0.028 to 0.961 and y 0.716 to
     * 0.959, and the text must be exactly 73 characters, with multiple lines allowed.
     */
    fun mrzField(): FieldImpl? {
        return pageForPageName(PageName.FRONT)?.let {
            FieldImpl.createTextImageField(
                FieldName.MRZ,
                it,
                regionRect =
                    Rect(
                        x = 0.028,
                        y = 0.716,
                        width = 0.933,
                        height = 0.243
                    ),
                minTextLength = 73,
                maxTextLength = 73,
                isMultilineText = true
            )
        }
    }
}
