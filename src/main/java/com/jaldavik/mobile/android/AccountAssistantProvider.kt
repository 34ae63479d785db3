/*
 * Binds Provider to AccountAssistant and passes the given function to it unchanged.
 */
package com.jaldavik.mobile.android

import com.jaldavik.smob.android.accountassistant.AccountAssistant

class AccountAssistantProvider(providerFunction: () -> AccountAssistant) : Provider<AccountAssistant>(providerFunction)
