/*
 * Holds the new PIN, its repeat and an optional TAN method and medium for an unlock request, with
 * equality and hashing based on the PIN arrays' contents.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login

data class UnlockPinRequest(
        val pin: CharArray,
        val pinRepeat: CharArray,
        val tanMethod: String?,
        val tanMedium: String?,
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UnlockPinRequest

        if (!pin.contentEquals(other.pin)) return false
        if (!pinRepeat.contentEquals(other.pinRepeat)) return false
        if (tanMethod != other.tanMethod) return false
        if (tanMedium != other.tanMedium) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the four fields in with the multiply-by-31 scheme, so requests whose PIN arrays
        // hold equal characters get equal hashes, as equals requires.
        var result = pin.contentHashCode()
        result = 31 * result + pinRepeat.contentHashCode()
        result = 31 * result + (tanMethod?.hashCode() ?: 0)
        result = 31 * result + (tanMedium?.hashCode() ?: 0)
        return result
    }
}
