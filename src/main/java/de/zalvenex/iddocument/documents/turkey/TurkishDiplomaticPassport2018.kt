/*
 * Declares the PD_TUR_2018 diplomatic variant of the 2018 Turkish passport, with its own looked-up
 * card name and a release date parsed from a day.month.year string.
 */
package de.zalvenex.iddocument.documents.turkey

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.date.IdDocumentDate
import app.strings.StringTable

/**
 * Turkish diplomatic passport issued since April 1st 2018.
 */

internal class TurkishDiplomaticPassport2018 : TurkishPassport2018() {
    override val originalCardName: String = StringTable.lookup(13573)

    override val releaseDate: IdDocumentDate? =
        IdDocumentDate.fromStandardDateString("01.04.2018") //"1st April 2018"

    override val type: IdDocumentType
        get() = IdDocumentType.PD_TUR_2018
}
