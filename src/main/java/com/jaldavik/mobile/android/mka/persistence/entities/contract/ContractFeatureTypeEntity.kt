/*
 * Lists the feature types a stored contract feature can carry, with UNKNOWN as the fallback.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.contract

enum class ContractFeatureTypeEntity {
    PFM_GENZREVIEW,
    PUSHTAN_DECOUPLED,
    PFM_CONTRACTCHECK,
    PFM_CONTRACTCHECK_ONBOARDING,
    PFM_FINANCEPLANNER,
    PFM_FINANCEPLANNER_ONBOARDING,
    PFM_DOCUMENT_UPLOAD,
    PFM_NOTES_UPLOAD,
    UNKNOWN;

    companion object {
        fun safeValueOf(featureTypeString: String): ContractFeatureTypeEntity {
            // valueOf throws for any string that is not an exact, case-sensitive constant name,
            // such as "pfm_notes_upload", and that case yields UNKNOWN.
            return try {
                valueOf(featureTypeString);
            } catch (e: Exception) {
                UNKNOWN;
            }
        }
    }
}
