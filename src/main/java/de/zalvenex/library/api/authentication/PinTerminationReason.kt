/*
 * Names the causes that end a PIN authentication: HTTP and pinning failures, eID server errors,
 * and card or document states.
 */
package de.zalvenex.library.api.authentication

/**
 * Why the PIN authentication ended.
 */
enum class PinTerminationReason {
    GENERAL_HTTP_ERROR,
    CERTIFICATE_PINNING_FAILED,
    EID_AUTHENTICATE_ERROR,
    EID_SESSION_EXPIRED,
    EID_INVALID,
    CARD_LOST,
    CARD_BLOCKED,
    CARD_DEACTIVATED,
    DOCUMENT_NOT_ALLOWED,
    EXTENDED_LENGTH_UNSUPPORTED
}
