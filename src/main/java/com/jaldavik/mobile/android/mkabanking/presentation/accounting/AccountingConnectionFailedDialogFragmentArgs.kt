/*
 * Navigation arguments for the connection-failed dialog, carrying a single nullable onboarding
 * URL. They can be written to, or rebuilt from, either a Bundle or a SavedStateHandle. The key
 * must always be present, but its value may be null.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import app.strings.StringTable

data class AccountingConnectionFailedDialogFragmentArgs(
    val accountingOnboardingUrl: String?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Bundle key comes from StringTable, while fromBundle reads the literal key, so a
        // round trip only works if both resolve to the same string.
        result.putString(StringTable.a(19784), this.accountingOnboardingUrl)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The key is written even when the value is null, so fromSavedStateHandle still finds it.
        result.set("accountingOnboardingUrl", this.accountingOnboardingUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountingConnectionFailedDialogFragmentArgs {
            bundle.setClassLoader(AccountingConnectionFailedDialogFragmentArgs::class.java.classLoader)
            val __accountingOnboardingUrl : String?
            if (bundle.containsKey("accountingOnboardingUrl")) {
                __accountingOnboardingUrl = bundle.getString("accountingOnboardingUrl")
            } else {
                throw IllegalArgumentException("Required argument \"accountingOnboardingUrl\" is missing and does not have an android:defaultValue")
            }
            // For example, a bundle holding the key with a null value yields args whose URL is
            // null, and the dialog then wires no buttons.
            return AccountingConnectionFailedDialogFragmentArgs(__accountingOnboardingUrl)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AccountingConnectionFailedDialogFragmentArgs {
            val __accountingOnboardingUrl : String?
            if (savedStateHandle.contains("accountingOnboardingUrl")) {
                __accountingOnboardingUrl = savedStateHandle.get<String?>("accountingOnboardingUrl")
            } else {
                throw IllegalArgumentException("Required argument \"accountingOnboardingUrl\" is missing and does not have an android:defaultValue")
            }
            return AccountingConnectionFailedDialogFragmentArgs(__accountingOnboardingUrl)
        }
    }
}
