package de.zalvenex.library.api.unblock

/**
 * Why the card at the reader can't be unblocked.
 */
enum class UnblockerCheckFailedReason {
    NO_EID_CARD
}
