/*
 * Declares an Austrian passport variant that reuses AustrianPassport2006's layout and overrides
 * only its document type, release date and printed card name.
 */
package de.zalvenex.iddocument.documents.austria.passports

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.date.IdDocumentDate
import app.strings.StringTable

class AustrianPassportAlien2006 : AustrianPassport2006() {
    override val type: IdDocumentType = IdDocumentType.PF_AUT_2006

    /**
     * The release date text comes from the string table and is parsed as a standard date string.
     */
    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString(StringTable.lookup(18445))

    override val originalCardName: String = "ALIEN'S PASSPORT - REPUBLIK ÖSTERREICH"
}
