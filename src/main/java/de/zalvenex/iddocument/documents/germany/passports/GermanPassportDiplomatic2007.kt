/*
 * Adapts GermanPassport2007 for its own document type by dropping RESIDENCE from both the
 * inherited field map and the inherited caption map. Every other field and caption stays as the
 * parent defines it.
 */
package de.zalvenex.iddocument.documents.germany.passports

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.field.FieldName
import app.strings.O

/**
 *
 * @see GermanPassport2007
 */
class GermanPassportDiplomatic2007 : GermanPassport2007() {
    override val originalCardName = O.a(4511)

    override val type: IdDocumentType
        get() = IdDocumentType.PD_D_2007

    override fun initFields() {
        super.initFields()

        // Runs after the parent has filled fieldsMap. minus returns a new map, so the property is
        // reassigned, not changed in place.
        fieldsMap = fieldsMap.minus(FieldName.RESIDENCE)
    }

    override val originalCaptionsDict: Map<FieldName, String> get() {
        val captions = super.originalCaptionsDict

        // remove a caption:
        return captions.minus(FieldName.RESIDENCE)
    }

}
