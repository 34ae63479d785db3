/*
 * Holds a CAN and validates it against size 6 when constructed.
 */
package de.zalvenex.library.api

class Can(val can: IntArray) {
    companion object {
        private const val CAN_SIZE = 6
    }
    init {
        SecretValidator.verifySecretProperlyFormatted(can, CAN_SIZE, "CAN")
    }
}
