/*
 * Extends GermanPassport2017 by removing RESIDENCE and adding height and eye colour fields on
 * PAGE1, with RESIDENCE also removed from the captions. initFields must call the parent first,
 * because the extra fields are placed on a page looked up from the parent's setup and are merged
 * into the map the parent built.
 */
package de.zalvenex.iddocument.documents.germany.passports

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.page.PageName
import app.strings.O

/**
 * German service passport (2017 edition).
 *
 * @see GermanPassport2017
 */
class GermanPassportService2017 : GermanPassport2017() {

    override val type: IdDocumentType
        get() = IdDocumentType.PO_D_2017

    override fun initFields() {
        super.initFields()

        // If no PAGE1 is found, the whole block below is skipped and fieldsMap stays exactly as
        // the parent left it.
        val page1 = pageForPageName(PageName.PAGE1)

        // some additional fields: page 1
        if (page1 != null) {
            val heightFieldInDoc = FieldImpl.createNumberTextImageField(FieldName.HEIGHT_IN_CM, page1, Rect(0.121,0.517, 0.272,0.091), minTextLength = 1, maxTextLength = 3, isMultilineText = false)
            val eyeColorFieldInDocument = FieldImpl.createTextImageField(FieldName.COLOR_OF_EYES, page1, Rect(0.086,0.593, 0.761,0.086), minTextLength = 1, maxTextLength = 0, isMultilineText = false)

            // Map plus with a Pair overwrites an entry with the same key. Any HEIGHT_IN_CM or
            // COLOR_OF_EYES field the parent created is therefore replaced by the ones built here.
            fieldsMap = (fieldsMap.minus(FieldName.RESIDENCE) +
                            (FieldName.HEIGHT_IN_CM to heightFieldInDoc) +
                            (FieldName.COLOR_OF_EYES to eyeColorFieldInDocument))
        }
    }

    // remove the caption
    override val originalCaptionsDict: Map<FieldName, String> get() {
        // get the captions from the parent:
        val captions = super.originalCaptionsDict

        // remove a caption:
        return captions.minus(FieldName.RESIDENCE)
    }

    override val originalCardName = O.a(7450)
}
