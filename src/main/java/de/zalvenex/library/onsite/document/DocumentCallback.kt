package de.zalvenex.library.onsite.document

import de.zalvenex.library.onsite.AuthenticationCallback

/**
 * Receives the document steps of an authentication. Only onUploadProgress has a default empty
 * body, so implementers must handle onDocumentRequired and onDocumentInvalid, which supplies the
 * uploader to use for the retry.
 */
interface DocumentCallback : AuthenticationCallback {
    /**
     * Called during the authentication process to tell you that OCR process validation of the current
     * document failed and it has to be uploaded again.
     */
    fun onDocumentInvalid(
        documentBuilder: DocumentBuilder,
        lastUploadTryDocument: IdDocument,
        validationErrors: List<ValidationError>,
        retryUploader: DocumentUploader
    )

    /**
     * Called during the authentication process when the library detects that a document is required.
     * Provides you with a [DocumentBuilder] to create the document for verification.
     */
    fun onDocumentRequired(documentBuilder: DocumentBuilder, documentUploader: DocumentUploader)

    /**
     * Called during an authentication process when an upload is in progress to tell you the percentage of that upload.
     */
    fun onUploadProgress(percentage: Int) {}
}
