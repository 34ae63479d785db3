/*
 * Causes that end an authentication's start: HTTP or pinning failure, token, requirement or
 * client-version problems, an eID error, NFC off.
 */
package de.zalvenex.library.api.authentication

/**
 * Why starting an authentication ended.
 */
enum class StartTerminationReason {
    GENERAL_HTTP_ERROR,
    CERTIFICATE_PINNING_FAILED,
    NEW_MOBILE_TOKEN_NEEDED,
    INVALID_MOBILE_TOKEN,
    INVALID_PROCESS_REQUIREMENTS,
    INCOMPATIBLE_CLIENT_VERSION,
    EID_AUTHENTICATE_ERROR,
    NFC_NOT_ACTIVE
}
