package de.zalvenex.library.api.network

/**
 * The backend's certificate did not match the pinned hashes.
 */
class CertificatePinningException(message: String?) : Exception(message)
