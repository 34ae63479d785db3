package de.zalvenex.library.onsite.terminationreason

/**
 * Reasons the session start ends. GENERAL_HTTP_ERROR covers any response other than 200 or 204.
 * NEW_MOBILE_TOKEN_NEEDED and INVALID_MOBILE_TOKEN both call for a new token through
 * setNewMobileToken. After CERTIFICATE_PINNING_FAILED the session is blocked, and
 * OnSiteIntegration must be initialized again.
 */
enum class StartTerminationReason {
    /**
     * This StartTerminationReason indicates that the server did not respond
     * with an HTTP 200 or 204 response.
     */
    GENERAL_HTTP_ERROR,

    /**
     * This StartTerminationReason indicates that the Certificate Pinning failed.
     * Note that if this error occurs, the library blocks further
     * use of the session and therefore initialize OnSiteIntegration again.
     */
    CERTIFICATE_PINNING_FAILED,

    /**
     * This StartTerminationReason indicates that the mobile token is no longer valid and a new one must be fetched from the SOP Backend Server
     * with the [OnsiteIntegration.setNewMobileToken] method.
     * If a token is invalid, it had been used already or was deleted on the server side.
     */
    NEW_MOBILE_TOKEN_NEEDED,

    /**
     * This StartTerminationReason indicates that the mobile token is invalid.
     * @see [NEW_MOBILE_TOKEN_NEEDED]
     */
    INVALID_MOBILE_TOKEN,

    /**
     * This reason indicates that the process requirements for the onsite application are not correctly
     * implemented in the app (that hints to integration libraries that should match process requirements).
     */
    INVALID_PROCESS_REQUIREMENTS,

    /**
     * This StartTerminationReason indicates that the client version is not compatible with the
     * backend version. This can for example occur if during the integration testing the SOP
     * configuration is changed and this repository is not updated in the meantime.
     */
    INCOMPATIBLE_CLIENT_VERSION,

    /**
     * This reason indicates that a starttoken request was started, but failed,
     * because of a missing NFC connection.
     */
    NFC_NOT_ACTIVE
}
