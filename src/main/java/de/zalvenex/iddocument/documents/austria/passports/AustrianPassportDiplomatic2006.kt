/*
 * Defines the diplomatic variant of the 2006 Austrian passport, inheriting every field and page
 * from AustrianPassport2006 unchanged.
 */
package de.zalvenex.iddocument.documents.austria.passports

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.date.IdDocumentDate
import app.strings.StringTable

class AustrianPassportDiplomatic2006 : AustrianPassport2006() {
    override val type: IdDocumentType = IdDocumentType.PD_AUT_2006

    /**
     * The date is not written inline; it is read from the string table and then parsed.
     */
    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString(StringTable.lookup(9166))

    override val originalCardName: String = "DIPLOMATENPASS - REPUBLIK ÖSTERREICH"
}
