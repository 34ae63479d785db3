package de.zalvenex.library.onsite.document

/**
 * Given by DocumentCallback for the first upload and for retries.
 */
interface DocumentUploader {

    /**
     * Sets the [document] in the session for verification.
     */
    fun upload(document: IdDocument)
}
