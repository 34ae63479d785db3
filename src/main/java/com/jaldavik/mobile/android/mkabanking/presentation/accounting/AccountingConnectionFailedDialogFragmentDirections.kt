/*
 * Builds the navigation action from the connection-failed dialog to the web view graph, carrying a
 * required URL and an optional title. The only way to create it is the companion factory.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import android.os.Bundle

import androidx.navigation.NavDirections

import com.jaldavik.mobile.android.mkabanking.R

class AccountingConnectionFailedDialogFragmentDirections private constructor() {
    private data class ActionAccountingConnectionFailedFragmentToMkaWebViewGraph(
        val url: String,
        val title: String?
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_accountingConnectionFailedFragment_to_mkaWebViewGraph

        /**
         * The Bundle is rebuilt on every access, so changes to it do not carry over.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                // A null title is still stored under its key, so the destination sees the key as
                // present.
                result.putString("title", this.title)
                return result
            }
    }

    companion object {
        fun actionAccountingConnectionFailedFragmentToMkaWebViewGraph(url: String,
                title: String? = null): NavDirections =
                ActionAccountingConnectionFailedFragmentToMkaWebViewGraph(url, title)
    }
}
