package de.zalvenex.library.api

/**
 * Told when a PIN or CAN the user entered was wrong, with what is asked next.
 */
interface SharedPasswordHandlingCallback {
    fun onSecretWrong(triesLeft: SecretWrong)
}
