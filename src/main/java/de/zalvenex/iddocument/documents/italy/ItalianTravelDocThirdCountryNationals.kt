/*
 * Open ItalianPassport subtype that overrides only the document type, card name and release date.
 * Its two subclasses each override these same three values.
 */
package de.zalvenex.iddocument.documents.italy

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.date.IdDocumentDate
import app.strings.O

open class ItalianTravelDocThirdCountryNationals : ItalianPassport() {

    override val type: IdDocumentType
        get() = IdDocumentType.PS_ITA_2015
    override val originalCardName = O.a(5259)

    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString("24.09.2015")

}
