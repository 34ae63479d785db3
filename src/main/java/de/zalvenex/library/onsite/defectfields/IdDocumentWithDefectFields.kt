package de.zalvenex.library.onsite.defectfields

import de.zalvenex.library.onsite.document.IdDocumentWithEditableFields

/**
 * The identity document interface for a document with defect fields
 */
interface IdDocumentWithDefectFields : IdDocumentWithEditableFields
