/*
 * Builds the three navigation actions that leave the accounting screen: to onboarding with no
 * arguments, to the connection-failed dialog with a nullable URL, and to receipt upload with three
 * required strings. Callers get them only through the companion factories. Each action pairs a
 * fixed action id with an arguments Bundle that is built freshly on each read. Being data classes,
 * two actions with equal arguments compare equal.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.strings.StringTable
import com.jaldavik.mobile.android.mkabanking.R

class AccountingFragmentDirections private constructor() {
    private data class ActionAccountingFragmentToAccountingConnectionFailedFragment(
        val accountingOnboardingUrl: String?
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_accountingFragment_to_accountingConnectionFailedFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The key is taken from StringTable. The receiving args class requires its key to
                // be present, so this key must match what it reads.
                result.putString(StringTable.a(5467), this.accountingOnboardingUrl)
                return result
            }
    }

    private data class ActionAccountingFragmentToAccountingUploadReceiptFragment(
        val imagePath: String,
        val providerUrl: String,
        val accessToken: String
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_accountingFragment_to_accountingUploadReceiptFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("imagePath", this.imagePath)
                result.putString("providerUrl", this.providerUrl)
                // All three values are non-null strings. They are stored under literal keys that
                // the upload screen must read back.
                result.putString("accessToken", this.accessToken)
                return result
            }
    }

    companion object {
        /**
         * There are no arguments, so ActionOnlyNavDirections supplies the id with an empty
         * arguments Bundle.
         */
        fun actionAccountingFragmentToAccountingOnboardingFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_accountingFragment_to_accountingOnboardingFragment)

        fun actionAccountingFragmentToAccountingConnectionFailedFragment(
            accountingOnboardingUrl: String?
        ): NavDirections =
                ActionAccountingFragmentToAccountingConnectionFailedFragment(accountingOnboardingUrl)

        fun actionAccountingFragmentToAccountingUploadReceiptFragment(
            imagePath: String,
            providerUrl: String,
            accessToken: String
        ): NavDirections =
                ActionAccountingFragmentToAccountingUploadReceiptFragment(imagePath, providerUrl, accessToken)
    }
}
