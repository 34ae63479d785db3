package de.zalvenex.library.onsite.terminationreason

/**
 * Reasons an authentication with a CAN ends. CARD_LOST can be retried with the same CAN after
 * starting a new session. NEW_MOBILE_TOKEN_NEEDED requires a fresh mobile token first. EID_INVALID
 * means the CAN token is blocked permanently, so retrying cannot succeed.
 */
enum class CanTerminationReason {
    /**
     * This reason is returned if the authentication failed because
     * the eID service returned an error.
     */
    EID_AUTHENTICATE_ERROR,

    /**
     * This reason is returned, if the certificate pinning failed while doing the authentication.
     */
    CERTIFICATE_PINNING_FAILED,

    /**
     * This reason is returned, if the eID Service sent a session expired error.
     * This can for example occur if the SOP changes the configuration for
     * the eID Service while an authentication session is active, which might
     * invalidate the ongoing session in the eID Service.
     */
    EID_SESSION_EXPIRED,

    /**
     * This reason is returned by the SOP eID Service, if the token that is used
     * to encrypt the CAN was permanently blocked. Currently this is caused by too
     * many or too many wrong CAN submissions, which exceed the limit of the underlying
     * eID card.
     */
    EID_INVALID,

    /**
     * If this reason is returned, the card was moved away and cannot be found anymore.
     * The user could ponder to call [de.zalvenex.library.api.onsite.OnsiteIntegration.initializeSession]
     * and [de.zalvenex.library.api.onsite.OnsiteIntegration.startAuthenticationAndScanning]
     * and use the same CAN again.
     */
    CARD_LOST,

    /**
     * If this reason is returned, the NFC interface does not support
     * an extended length.
     */
    EXTENDED_LENGTH_UNSUPPORTED,

    /**
     * Error in the SOP service during a continue process request.
     * If this error occurs, a new mobile token is required.
     */
    NEW_MOBILE_TOKEN_NEEDED
}
