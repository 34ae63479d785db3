/*
 * Rejects a digit-array secret unless its length matches and every element is 0..9, so a 6-length
 * [1,2,3,4,5,10] fails.
 */
package de.zalvenex.library.api

object SecretValidator {

    @Throws(WrongSecretFormatException::class)
    fun verifySecretProperlyFormatted(secret: IntArray, secretLength: Int, secretName: String) {
        if (secret.size != secretLength || !secret.all { it in 0..9 }) {
            throw WrongSecretFormatException("$secretName object needs to consist of $secretLength integers in 0..9 range")
        }
    }
}
