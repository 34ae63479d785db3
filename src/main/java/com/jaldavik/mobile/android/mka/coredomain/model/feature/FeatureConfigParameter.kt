/*
 * Holds one named feature configuration parameter with its list of string values.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.feature

data class FeatureConfigParameter(
    val name: String,
    val values: List<String>,
)
