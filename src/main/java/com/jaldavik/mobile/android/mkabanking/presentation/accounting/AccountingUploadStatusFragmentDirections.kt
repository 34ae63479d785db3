/*
 * Supplies the single navigation action out of the upload status screen, back to the accounting
 * screen, as NavDirections that carry no arguments.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jaldavik.mobile.android.mkabanking.R

class AccountingUploadStatusFragmentDirections private constructor() {
    companion object {

        fun actionAccountingUploadStatusFragmentToAccountingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_accountingUploadStatusFragment_to_accountingFragment)

    }
}
