/*
 * Declares a CroatianPassport2009 variant that sets its own StringTable display name, the type
 * PI_HRV_2009 and a nullable release date parsed from a fixed string.
 */
package de.zalvenex.iddocument.documents.croatia

import app.strings.StringTable
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.date.IdDocumentDate

class CroatianPassportTravelDocument : CroatianPassport2009() {

    override val originalCardName: String = StringTable.get(10699)
    override val type: IdDocumentType = IdDocumentType.PI_HRV_2009

    override val releaseDate: IdDocumentDate? =
        IdDocumentDate.fromStandardDateString("29.06.2009")
}
