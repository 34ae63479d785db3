/*
 * Same shape as the Croatian travel document class: a CroatianPassport2009 variant with its own
 * StringTable name, the type PS_HRV_2009 and a release date parsed from the same fixed string.
 */
package de.zalvenex.iddocument.documents.croatia

import app.strings.StringTable
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.date.IdDocumentDate

class CroatianServicePassport : CroatianPassport2009() {

    override val originalCardName: String = StringTable.get(1938)
    override val type: IdDocumentType = IdDocumentType.PS_HRV_2009

    override val releaseDate: IdDocumentDate? =
        IdDocumentDate.fromStandardDateString("29.06.2009")
}
