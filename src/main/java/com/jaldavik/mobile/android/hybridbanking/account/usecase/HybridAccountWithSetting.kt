/*
 * Pairs a hybrid account with its hybrid account setting so both can be passed around as one
 * value.
 */
package com.jaldavik.mobile.android.hybridbanking.account.usecase

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccountSetting

data class HybridAccountWithSetting(
    val account: HybridAccount,
    val accountSetting: HybridAccountSetting,
)
