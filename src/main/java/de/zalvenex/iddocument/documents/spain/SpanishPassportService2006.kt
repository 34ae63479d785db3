package de.zalvenex.iddocument.documents.spain

import app.strings.StringTable
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.date.IdDocumentDate

/**
 * Service passport: inherits the diplomatic layout, OCR and sex codes. Only the type, release date
 * and card name differ.
 */
class SpanishPassportService2006 : SpanishPassportDiplomatic2006() {

    private val releaseDate: IdDocumentDate = IdDocumentDate.fromStandardDateString(StringTable.lookup(2652))
    private val originalCardName: String = "PASAPORTE DE SERVICIO- ESPAÑA"

    override fun getType(): IdDocumentType {
        return IdDocumentType.PS_ESP_2006
    }

    override fun getReleaseDate(): IdDocumentDate {
        return releaseDate
    }

    override fun getOriginalCardName(): String {
        return originalCardName
    }
}
