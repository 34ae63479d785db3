/*
 * Declares the Croatian diplomatic passport as a CroatianPassport2009 variant, overriding only its
 * card name, release date and document type.
 */
package de.zalvenex.iddocument.documents.croatia

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.date.IdDocumentDate
import app.strings.StringTable

class CroatianDiplomaticPassport : CroatianPassport2009() {
    override val originalCardName: String = StringTable.lookup(14328)
    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString("29.06.2009")
    override val type: IdDocumentType = IdDocumentType.PD_HRV_2009
}
