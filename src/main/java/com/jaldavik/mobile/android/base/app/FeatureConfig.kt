/*
 * Carries three serializable feature switches whose names match three properties of
 * FeatureManager.
 */
package com.jaldavik.mobile.android.base.app

import kotlinx.serialization.Serializable

@Serializable
data class FeatureConfig(
        val isEpiEnabled: Boolean,
        val isUserManagementEnabled: Boolean,
        val isDsrzClearanceEnabled: Boolean)
