/*
 * Supplies the list of account URL sets available to callers.
 */
package com.jaldavik.mobile.android.sfpcontent

import com.jaldavik.mobile.android.base.app.AccountUrls

interface AccountUrlsProvider {

    fun getAccountUrls(): List<AccountUrls>
}
