/*
 * Reports the outcome of setting a page picture: the detected document and page, or an error.
 */
package de.zalvenex.library.api.photo

interface PictureSetCallback {
    fun onDocumentDetected(documentType: DocumentType, page: IdDocumentPage, description: String)
    fun onError(error: PictureError)
}
