/*
 * Describes a travel document variant that extends SpanishPassport2006 directly, so it keeps the
 * parent's fields and OCR rather than the diplomatic ones, overriding only type, release date and
 * card name.
 */
package de.zalvenex.iddocument.documents.spain

import app.strings.StringTable
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.date.IdDocumentDate

class SpanishPassportTravelDoc2011 : SpanishPassport2006() {

    private val originalCardNameValue: String = StringTable.lookup(15270)
    private val releaseDateValue: IdDocumentDate? = IdDocumentDate.fromStandardDateString("01.03.2011")

    override val type: IdDocumentType get() {
        return IdDocumentType.DV_ESP_2011
    }

    override val releaseDate: IdDocumentDate? get() {
        return releaseDateValue
    }

    override val originalCardName: String get() {
        return originalCardNameValue
    }
}
