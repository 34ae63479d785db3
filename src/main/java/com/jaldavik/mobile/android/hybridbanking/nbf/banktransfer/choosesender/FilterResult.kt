/*
 * Result of checking an account for a transfer feature: Ok, or NotSupported with a reason.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender

sealed class FilterResult {
    object Ok : FilterResult()

    data class NotSupported(val reason: Reason) : FilterResult()

    enum class Reason {
        SMS_TAN,
        OTHER
    }
}
