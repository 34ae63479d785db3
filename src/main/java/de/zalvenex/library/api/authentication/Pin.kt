/*
 * Holds a PIN as an IntArray and passes it to SecretValidator with size 6 on construction.
 */
package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.SecretValidator

/**
 * Class containing security sensitive PIN.
 * */
class Pin(val pin: IntArray) {
    init {
        SecretValidator.verifySecretProperlyFormatted(pin, PIN_SIZE, "PIN")
    }

    companion object {
        private const val PIN_SIZE = 6
    }
}
