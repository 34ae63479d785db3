package de.zalvenex.library.api.authentication

/**
 * The session's mobile token does not allow uploading document photos.
 */
class UploadDocumentFeatureNotEnabledException(override val message: String) : Exception()
