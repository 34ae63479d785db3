package de.zalvenex.library.api

/**
 * Why a document upload failed.
 */
enum class UploadDocumentsError {
    GENERAL_HTTP_ERROR,
    CERTIFICATE_PINNING_FAILED
}
