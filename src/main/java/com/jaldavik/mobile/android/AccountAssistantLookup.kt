/*
 * Zero-argument function that fetches the AccountAssistant singleton from getInstance on each
 * call.
 */
package com.jaldavik.mobile.android

import com.jaldavik.smob.android.accountassistant.AccountAssistant

internal object AccountAssistantLookup : () -> AccountAssistant {
    override fun invoke(): AccountAssistant =
        AccountAssistant.getInstance()
}
