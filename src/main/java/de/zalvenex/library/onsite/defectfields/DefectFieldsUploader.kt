/*
 * Submits a defect-fields document once its field contents are set.
 */
package de.zalvenex.library.onsite.defectfields

interface DefectFieldsUploader {
    fun upload(document: IdDocumentWithDefectFields)
}
