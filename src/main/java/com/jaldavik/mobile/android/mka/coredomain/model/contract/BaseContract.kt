/*
 * Defines the shape shared by branding and foreign-institute contracts, so ContractList can return
 * either through this one type.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.contract

import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethod

interface BaseContract {
    val contractId: String
    val bankCode: String
    val loginName: String?
    val bic: String?
    val instituteName: String?
    val defaultTanMethod: TanMethod?
    val defaultTanMethodSessionOnly: TanMethod?
    val isBranding: Boolean
    val featureList: List<ContractFeature>
}
