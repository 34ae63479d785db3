package de.zalvenex.library.api

/**
 * Which secret was wrong and what the user must enter next.
 */
enum class SecretWrong {
    PIN_WRONG_TWO_PIN_TRIES_LEFT_PIN_REQUIRED,
    PIN_WRONG_ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED,
    CAN_WRONG_CAN_PIN_REQUIRED
}
