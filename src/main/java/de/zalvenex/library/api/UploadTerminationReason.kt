package de.zalvenex.library.api

/**
 * Why a document upload ended the session.
 */
enum class UploadTerminationReason {
    NEW_MOBILE_TOKEN_NEEDED
}
