/*
 * Subtype of ItalianTravelDocThirdCountryNationals that overrides only its document type, card
 * name and release date. All other behaviour comes from the parent.
 */
package de.zalvenex.iddocument.documents.italy

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.date.IdDocumentDate
import app.strings.O

class ItalianTravelDocStatelessPeople : ItalianTravelDocThirdCountryNationals() {
    override val type: IdDocumentType
        get() = IdDocumentType.PA_ITA_2015
    override val originalCardName = O.a(13633)
    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString("24.09.2015")
}
