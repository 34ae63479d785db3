/*
 * Holds a transport PIN and checks at construction that it is a properly formatted five-element
 * array.
 */
package de.zalvenex.library.api.pinChanger

import de.zalvenex.library.api.SecretValidator

class TPin(val tpin: IntArray) {
    init {
        SecretValidator.verifySecretProperlyFormatted(tpin, TPIN_SIZE, "Transport PIN")
    }

    companion object {
        private const val TPIN_SIZE = 5
    }
}
