/*
 * Builds a Koin definition that exposes the SFP content listener held by the BankingApplication
 * singleton as an SfpContentInterface; the scope and parameters go unused.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface
import com.jaldavik.smob.android.data.BankingApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun SfpContentInterfaceDefinition(): (Scope, ParametersHolder) -> SfpContentInterface {
    return invoke@{ scope, _ ->
        BankingApplication.getInstance().getSfpContentListener()
    }
}
