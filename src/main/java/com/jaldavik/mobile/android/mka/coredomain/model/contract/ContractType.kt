/*
 * Lists the contract kinds and parses them leniently from text.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.contract

enum class ContractType {
    OBV,

    NBM;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "NBM" gives NBM, while "nbm", unknown text or
         * null give null.
         */
        fun safeValueOf(value: String?) =
            try { value?.let { valueOf(it) } } catch (e: Exception) { null }
    }
}
