/*
 * Describes the service passport variant, which inherits all field positions, OCR settings and sex
 * codes of SpanishPassportDiplomatic2006 and changes only the reported type, release date and card
 * name.
 */
package de.zalvenex.iddocument.documents.spain

import app.strings.StringTable
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.date.IdDocumentDate

class SpanishPassportService2006 : SpanishPassportDiplomatic2006() {

    private val releaseDateValue: IdDocumentDate? = IdDocumentDate.fromStandardDateString(StringTable.lookup(2652))
    private val originalCardNameValue: String = "PASAPORTE DE SERVICIO- ESPAÑA"

    override val type: IdDocumentType get() {
        return IdDocumentType.PS_ESP_2006
    }

    override val releaseDate: IdDocumentDate? get() {
        return releaseDateValue
    }

    override val originalCardName: String get() {
        return originalCardNameValue
    }
}
