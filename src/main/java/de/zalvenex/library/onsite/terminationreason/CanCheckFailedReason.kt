package de.zalvenex.library.onsite.terminationreason

/**
 * This enum contains the possible reasons, why the check of the CAN failed.
 * This can either happen the the start of the authentication if the user
 * enabled "probe the CAN at the start of the session" or when the CAN that
 * the user provided was checked before it was used to authenticate.
 *
 * Attention:
 * If a user provided CAN was rejected, the user can call
 * [de.zalvenex.library.api.onsite.OnsiteIntegration.enterCanAndScan]
 * again to enter another CAN.
 */
enum class CanCheckFailedReason {
    /**
     * When this reason was returned, no eID card could be detected or the card was
     * moved away while trying to perform the CAN check.
     * The user can call [de.zalvenex.library.api.onsite.OnsiteIntegration.enterCanAndScan]
     * again to try again with the same CAN.
     */
    NO_EID_CARD
}
