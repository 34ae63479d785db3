package de.zalvenex.library.api.unblock

/**
 * Why an unblocking ended.
 */
enum class UnblockerTerminationReason {
    CARD_DEACTIVATED,
    EXTENDED_LENGTH_UNSUPPORTED,
    GENERAL_ERROR,
    NFC_NOT_ACTIVE
}
