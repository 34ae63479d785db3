/*
 * Adapts GermanPassport2007 by dropping RESIDENCE from fields and captions and by loosening
 * nationality checks. isNationalityValid accepts everything, and the code check accepts either
 * long values or known MRZ codes.
 */
package de.zalvenex.iddocument.documents.germany.passports

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.mrz.Mrz
import app.strings.O

/**
 *
 * @see GermanPassport2007
 */
class GermanPassportTravelDoc2007 : GermanPassport2007() {
    override val originalCardName = O.a(2886)

    override val type: IdDocumentType
        get() = IdDocumentType.PT_D_2007

    override fun initFields() {
        super.initFields()

        fieldsMap = fieldsMap.minus(FieldName.RESIDENCE)
    }

    override val originalCaptionsDict: Map<FieldName, String> get() {
        val captions = super.originalCaptionsDict

        // remove a caption:
        return captions.minus(FieldName.RESIDENCE)
    }

    /**
     * A value passes if it has more than three characters or is listed in
     * Mrz.mrzAllowedCountryCodes. For example, a four-letter value passes on length alone, while a
     * three-letter value passes only if it is in that set.
     */
    override fun isNationalityCodeValid(nationality: String) : Boolean {
        return nationality.length > 3 || nationality in Mrz.mrzAllowedCountryCodes
    }

    // any nationality value is accepted
    override fun isNationalityValid(nationality: String) : Boolean {
        return true
    }
}
