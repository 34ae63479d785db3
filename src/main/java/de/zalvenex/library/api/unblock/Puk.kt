package de.zalvenex.library.api.unblock

import de.zalvenex.library.api.SecretValidator

/**
 * Instances of this class represent PUKs of the users card
 */
class Puk(
        val puk: IntArray
) {

    /**
     * Validation runs at construction, so every Puk instance has passed it.
     */
    init {
        SecretValidator.verifySecretProperlyFormatted(puk, PUK_SIZE, "PUK")
    }

    companion object {
        private const val PUK_SIZE = 10
    }
}
