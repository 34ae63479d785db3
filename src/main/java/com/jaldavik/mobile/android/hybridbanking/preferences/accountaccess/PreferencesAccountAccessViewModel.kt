/*
 * Supplies the account access screen with the data for each entry. Each getter pairs a user list
 * from the helper's TAN service settings with a URL looked up for the given type. Nothing is
 * cached, so each call reads both again.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.accountaccess

import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.hybridbanking.preferences.PreferencesTanServiceHelper
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection

class PreferencesAccountAccessViewModel(
    private val preferencesTanServiceHelper: PreferencesTanServiceHelper
) : ViewModel() {

    /**
     * A null URL is kept as it is in the returned data.
     */
    private fun retrieveUrl(urlType: PreferencesTanServiceHelper.UrlType): String? {
        return preferencesTanServiceHelper.retrieveUrl(urlType)
    }

    /**
     * The type only selects the URL, and the users always come from the third-party access list.
     */
    fun getAllowThirdPartyAccessData(
        type: PreferencesTanServiceHelper.UrlType
    ): WebViewEntryWithUserSelection.UserIndependentData {
        return WebViewEntryWithUserSelection.UserIndependentData(
            users = preferencesTanServiceHelper.tanServiceSettings.allowThirdPartyAccessUsers,
            url = retrieveUrl(type)
        )
    }

    /**
     * The type only selects the URL, and the users always come from the card list.
     */
    fun getAllowCardData(
        type: PreferencesTanServiceHelper.UrlType
    ): WebViewEntryWithUserSelection.UserIndependentData {
        return WebViewEntryWithUserSelection.UserIndependentData(
            users = preferencesTanServiceHelper.tanServiceSettings.allowCardUsers,
            url = retrieveUrl(type)
        )
    }

}
