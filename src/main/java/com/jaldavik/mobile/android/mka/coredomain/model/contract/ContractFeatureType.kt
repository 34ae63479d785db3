/*
 * Lists the feature types a contract can carry, which BrandingContractInfo checks by exact type.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.contract

/**
 * Known contract feature types; unrecognized values map to [UNKNOWN].
 */
enum class ContractFeatureType {
    PFM_GENZREVIEW,
    PUSHTAN_DECOUPLED,
    PFM_CONTRACTCHECK,
    PFM_CONTRACTCHECK_ONBOARDING,
    PFM_FINANCEPLANNER,
    PFM_FINANCEPLANNER_ONBOARDING,
    UNKNOWN;

    companion object {
        /**
         * Takes a non-null name; case must match exactly, so "pfm_genzreview" gives UNKNOWN.
         */
        fun safeValueOf(value: String): ContractFeatureType = try {
            valueOf(value)
        } catch (e: Exception) {
            UNKNOWN
        }
    }
}
