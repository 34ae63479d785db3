/*
 * Builds the widget's account list by wrapping each konto from DataManager in an Account. refresh
 * first sends the deeplink refresh signal and then rebuilds the list through init.
 */
package com.jaldavik.mobile.android.widgets.repositories.account

import com.jaldavik.mobile.android.base.widgets.Repository
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.DeeplinksRefreshNotifier
import com.jaldavik.smob.android.data.DataManager

class AccountsRepository : Repository<AccountsData>() {

    override fun init() {
        val data = DataManager.getInstance().konten.map { konto ->
            Account(konto)
        }
        this.data = AccountsData(data)
    }

    override fun refresh() {
        DeeplinksRefreshNotifier.refreshDeeplinks()
        init()
    }
}
