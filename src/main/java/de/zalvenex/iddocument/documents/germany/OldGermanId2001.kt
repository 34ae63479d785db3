/*
 * Fixed metadata for one German identity card type on top of Td2: eID core processing unsupported,
 * type ID_D_2001, country D, and a release date parsed from a standard date string.
 */
package de.zalvenex.iddocument.documents.germany

import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.documents.Td2
import app.strings.O

class OldGermanId2001 : Td2() {
    override val isEidCoreProcessSupported: Boolean = false
    override val originalCardName: String = O.a(13038)
    override val type: IdDocumentType
        get() = IdDocumentType.ID_D_2001
    override val country: IdDocumentCountry
        get() = IdDocumentCountry.D
    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString("01.04.1997")
}
