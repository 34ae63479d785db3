/*
 * Koin definition that ignores its scope and parameters and hands out the feature manager held by
 * the BankingApplication instance, read again on each invocation.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.smob.android.data.BankingApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val FeatureManagerDefinition: Scope.(ParametersHolder) -> FeatureManager =
    { BankingApplication.getInstance().featureManager }
