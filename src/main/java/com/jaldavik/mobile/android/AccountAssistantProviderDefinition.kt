/*
 * Builds an AccountAssistantProvider for Koin, handing it the AccountAssistantLookup function
 * itself rather than an AccountAssistant that has already been fetched.
 */
package com.jaldavik.mobile.android

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountAssistantProviderDefinition : Function2<Scope, ParametersHolder, AccountAssistantProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = AccountAssistantProvider(AccountAssistantLookup)
}
