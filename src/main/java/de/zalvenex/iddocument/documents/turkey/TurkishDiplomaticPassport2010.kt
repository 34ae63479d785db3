/*
 * Declares the PD_TUR_2010 diplomatic variant of the 2010 Turkish passport, with its own looked-up
 * card name and a release date parsed from a day.month.year string.
 */
package de.zalvenex.iddocument.documents.turkey

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.date.IdDocumentDate
import app.strings.StringTable

/**
 * Turkish diplomatic passport issued since June 1 2010.
 */

internal class TurkishDiplomaticPassport2010 : TurkishPassport2010() {
    override val originalCardName: String = StringTable.lookup(13528)

    override val releaseDate: IdDocumentDate? =
        IdDocumentDate.fromStandardDateString("01.06.2010") //"1st June 2010"

    override val type: IdDocumentType
        get() {
            return IdDocumentType.PD_TUR_2010
        }

}
