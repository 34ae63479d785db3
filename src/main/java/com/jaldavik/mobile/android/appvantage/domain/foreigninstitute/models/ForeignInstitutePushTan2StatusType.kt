package com.jaldavik.mobile.android.appvantage.domain.foreigninstitute.models

/**
 * Status types of a PushTan2 request.
 */
enum class ForeignInstitutePushTan2StatusType {
    PENDING,
    AUTHORIZED,
    CANCELED,
    UNKNOWN;

    companion object {
        /**
         * Maps [serverTanStatus] to its status type, or [UNKNOWN] if it matches none.
         */
        fun fromString(serverTanStatus: String): ForeignInstitutePushTan2StatusType {
            // valueOf is case-sensitive, so "pending" throws and maps to UNKNOWN, like any
            // unmatched text.
            return try {
                valueOf(serverTanStatus)
            } catch (exception: Exception) {
                UNKNOWN
            }
        }
    }
}
