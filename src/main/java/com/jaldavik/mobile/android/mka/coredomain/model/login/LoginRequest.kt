/*
 * Holds the credentials plus the device and TAN-method choices for one login call, with the
 * password kept as a CharArray.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login

data class LoginRequest(
    val userId: String,
    val password: CharArray,
    val productId: String,
    val productVersion: String,
    val bankCode: String,
    val customerDeviceId: String?,
    val tanMethod: String?,
    val tanMedium: String?
) {
    /**
     * Overridden because a data class compares a CharArray by reference; contentEquals makes
     * requests with the same password characters equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LoginRequest
        if (userId != other.userId) return false
        if (!password.contentEquals(other.password)) return false
        if (productId != other.productId) return false
        if (productVersion != other.productVersion) return false
        if (bankCode != other.bankCode) return false
        if (customerDeviceId != other.customerDeviceId) return false
        if (tanMethod != other.tanMethod) return false
        if (tanMedium != other.tanMedium) return false
        return true
    }

    /**
     * Kept in step with equals: the password hashes by content and each null optional field adds
     * 0, so equal requests always share a hash.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + password.contentHashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + productVersion.hashCode()
        result = 31 * result + bankCode.hashCode()
        result = 31 * result + (customerDeviceId?.hashCode() ?: 0)
        result = 31 * result + (tanMethod?.hashCode() ?: 0)
        result = 31 * result + (tanMedium?.hashCode() ?: 0)
        return result
    }
}
