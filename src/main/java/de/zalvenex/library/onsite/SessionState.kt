package de.zalvenex.library.onsite

import de.zalvenex.iddocument.IdDocument
import de.zalvenex.library.api.Can
import de.zalvenex.library.api.defectfields.DefectFields
import de.zalvenex.library.onsite.document.DocumentUploader
import de.zalvenex.library.onsite.documents.DocumentBuilderImpl

/**
 * Mutable state of one session. Every field has a default, so a new instance means nothing has
 * happened yet: no defect fields, core not started, zero TC token tries, and no document objects.
 */
internal data class SessionState(
    var defectFieldsDetected: DefectFields.Companion.RequiredFields = DefectFields.Companion.RequiredFields.NONE,
    var coreWasStarted: Boolean = false,
    var tcTokenTriesLeft: Int = 0,
    var determinedDocumentTypeFromEid: String? = null,
    var can: Can? = null,
    var inLongCardLostRecovery: Boolean = false, // the card was lost during eID access, now it reappeared
    var documentBuilderImpl: DocumentBuilderImpl? = null,
    var documentUploaderImpl: DocumentUploader? = null,
    var idDocForLaterOcr: IdDocument? = null, // document kept to run the OCR on later
)
