package de.zalvenex.library.api

/**
 * Why starting a session at the backend ended.
 */
enum class StartOnlyBackendTerminationReason {
    GENERAL_HTTP_ERROR,
    CERTIFICATE_PINNING_FAILED,
    NEW_MOBILE_TOKEN_NEEDED,
    INVALID_MOBILE_TOKEN,
    INVALID_PROCESS_REQUIREMENTS,
    INCOMPATIBLE_CLIENT_VERSION
}
