package com.jaldavik.mobile.android.mka.coredomain.model.contract

import com.jaldavik.mobile.android.mka.coredomain.model.feature.FeatureConfigParameter

/**
 * A feature of a contract together with its configuration parameters.
 */
data class ContractFeature(
    val type: ContractFeatureType,
    val configParameterList: List<FeatureConfigParameter>
)
