/*
 * Holds the accounts shown by widgets; the data is valid with one or more accounts and invalid
 * when the list is empty.
 */
package com.jaldavik.mobile.android.widgets.repositories.account

import com.jaldavik.mobile.android.base.widgets.WidgetData

data class AccountsData(val accounts: List<Account>) : WidgetData() {
    init {
        isValid = accounts.isNotEmpty()
    }
}
