/*
 * Supplies AccountAssistant to Koin: the function ignores both the scope and the parameters and
 * returns whatever AccountAssistant.getInstance() yields.
 */
package com.jaldavik.mobile.android

import com.jaldavik.smob.android.accountassistant.AccountAssistant
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountAssistantDefinition : Function2<Scope, ParametersHolder, AccountAssistant> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = AccountAssistant.getInstance()
}
