/*
 * Pairs one account feature type with its list of configuration parameters as an immutable value.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.account

import com.jaldavik.mobile.android.mka.coredomain.model.feature.FeatureConfigParameter

data class AccountFeature(val type: AccountFeatureType,
                          val configParameterList: List<FeatureConfigParameter>)
