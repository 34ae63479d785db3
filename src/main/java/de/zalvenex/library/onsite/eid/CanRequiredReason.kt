package de.zalvenex.library.onsite.eid

/**
 * Tells the client why EidCallback.onCanRequired asks for a CAN.
 */
enum class CanRequiredReason {
    /**
     * Ask for CAN, because of reasons besides being the initial CAN.
     * They might be invalid connection, too many PIN requests, missing PIN reset token, etc.
     */
    INITIAL,

    /**
     * Last given CAN was wrong.
     */
    CAN_WAS_WRONG
}
