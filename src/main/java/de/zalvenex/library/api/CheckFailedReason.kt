package de.zalvenex.library.api

/**
 * Why the ID card at the reader can't be used.
 */
enum class CheckFailedReason {
    UNAUTHORIZED,
    INVALID,
    DAMAGED,
    EXPIRED,
    DEACTIVATED,
    NO_EID_CARD,
    ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED
}
