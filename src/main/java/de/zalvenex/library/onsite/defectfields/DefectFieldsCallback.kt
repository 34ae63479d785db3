/*
 * Hands the host a defect-fields document and the uploader that submits it.
 */
package de.zalvenex.library.onsite.defectfields

interface DefectFieldsCallback {
    fun onDefectFieldsRequired(document: IdDocumentWithDefectFields, documentUploader: DefectFieldsUploader)
}
