/*
 * Status constants with a parser that never throws on unrecognised names.
 */
package com.jaldavik.mobile.android.mka.domain.foreigninstitute.models

enum class ForeignInstitutePushTan2StatusType {

    PENDING,
    AUTHORIZED,
    CANCELED,
    UNKNOWN;

    companion object {

        /**
         * The match is exact and case-sensitive, so "pending" yields UNKNOWN.
         */
        fun safeValueOf(status: String): ForeignInstitutePushTan2StatusType = try {
            valueOf(status)
        } catch (e: Exception) {
            UNKNOWN
        }
    }
}
