package de.zalvenex.library.api.pinChanger

/**
 * Why a PIN change ended.
 */
enum class TerminationReason {
    NFC_NOT_ACTIVATED,
    CARD_BLOCKED,
    NFC_NOT_AVAILABLE,
    INVALID_CARD,
    CARD_DEACTIVATED,
    EXTENDED_LENGTH_UNSUPPORTED,
    GENERAL_ERROR
}
