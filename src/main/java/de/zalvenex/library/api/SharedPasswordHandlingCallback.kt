package de.zalvenex.library.api

/**
 * Told when a PIN or CAN the user entered was wrong, with what is asked next, or when the card
 * needs a CAN the app has not given.
 */
interface SharedPasswordHandlingCallback {
    fun onSecretWrong(triesLeft: SecretWrong)
    fun onEidCardCheckFailed(failedReason: CheckFailedReason)
}
