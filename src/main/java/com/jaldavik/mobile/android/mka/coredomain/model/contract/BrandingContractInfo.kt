/*
 * Describes the branding contract; its feature flags each scan featureList for a matching type, so
 * they change only with the list it was built with.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.contract

import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethod
import org.threeten.bp.LocalDate

data class BrandingContractInfo(
    override val contractId: String,
    override val loginName: String,
    val userName: String,
    override val bankCode: String,
    override val bic: String?,
    val contractType: ContractType?,
    override val instituteName: String?,
    override val defaultTanMethod: TanMethod?,
    override val defaultTanMethodSessionOnly: TanMethod?,
    override val featureList: List<ContractFeature>,
    val scaExpiresAt: LocalDate?
) : BaseContract {
    /**
     * Always true here, so a caller holding a BaseContract can tell this type apart.
     */
    override val isBranding: Boolean get() = true

    companion object {
        const val PFM_DOCUMENT_MAX_COUNT = 5
        /**
         * 10 × 1024 × 1024 = 10,485,760 bytes; the L makes the product a Long.
         */
        const val PFM_DOCUMENT_MAX_BYTES = 10L * 1024 * 1024
    }

    fun hasFeature(featureType: ContractFeatureType): Boolean =
        featureList.any { it.type == featureType }

    /**
     * True if either the active planner feature or its onboarding feature is present, so an
     * onboarding-only contract still counts.
     */
    val supportsPfm: Boolean get() =
        hasFeature(ContractFeatureType.PFM_FINANCEPLANNER)
            || hasFeature(ContractFeatureType.PFM_FINANCEPLANNER_ONBOARDING)

    val isFinancePlannerActive: Boolean get() =
        hasFeature(ContractFeatureType.PFM_FINANCEPLANNER)

    val hasFinancePlannerOnboarding: Boolean get() =
        hasFeature(ContractFeatureType.PFM_FINANCEPLANNER_ONBOARDING)

    val isGenZReviewActive: Boolean get() =
        hasFeature(ContractFeatureType.PFM_GENZREVIEW)
}
