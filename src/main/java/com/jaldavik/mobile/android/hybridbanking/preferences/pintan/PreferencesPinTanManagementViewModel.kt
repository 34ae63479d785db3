/*
 * Turns the TAN service settings from PreferencesTanServiceHelper into user-list-plus-URL pairs
 * for the PSD2 rows, and forwards the HKPAE user check to PinManagementHandler. Each getter reads
 * tanServiceSettings and the URL again on every call.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.pintan

import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.hybridbanking.preferences.PreferencesTanServiceHelper
import com.jaldavik.mobile.android.pinmanagement.PinManagementHandler
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection

/**
 * Holds no state of its own, and every result comes from the two constructor dependencies.
 */
class PreferencesPinTanManagementViewModel(
    private val pinManagementHandler: PinManagementHandler,
    private val preferencesTanServiceHelper: PreferencesTanServiceHelper
) : ViewModel() {

    /**
     * The type argument chooses only the URL, and the users always come from allowWhiteListUsers
     * whatever type is passed.
     */
    fun getWhiteListUsers(type: PreferencesTanServiceHelper.UrlType) = WebViewEntryWithUserSelection.UserIndependentData(
        users = preferencesTanServiceHelper.tanServiceSettings.allowWhiteListUsers,
        url = retrieveUrl(type)
    )

    fun getTransactionUsers(type: PreferencesTanServiceHelper.UrlType) = WebViewEntryWithUserSelection.UserIndependentData(
        users = preferencesTanServiceHelper.tanServiceSettings.allowTransactionSettingUsers,
        url = retrieveUrl(type)
    )

    /**
     * A null or empty URL returned here makes the fragment hide the matching row.
     */
    private fun retrieveUrl(type: PreferencesTanServiceHelper.UrlType) = preferencesTanServiceHelper.retrieveUrl(type)

    fun isHkpaeUserAvailable() = pinManagementHandler.brandingBenutzerSupportingHkpaeExists()
}
