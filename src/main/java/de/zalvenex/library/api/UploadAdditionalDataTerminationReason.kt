package de.zalvenex.library.api

/**
 * Why uploading the additional data ended.
 */
enum class UploadAdditionalDataTerminationReason {
    GENERAL_HTTP_ERROR,
    CERTIFICATE_PINNING_FAILED
}
