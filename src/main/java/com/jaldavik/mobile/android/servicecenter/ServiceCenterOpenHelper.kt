/*
 * Opens the service center web view through a user-selection step, after first deciding which
 * users to offer. The BW derivative offers just the single user for the branding bank code. Every
 * other derivative offers the full user list from ServiceCenterData. In both cases the
 * filterUrlByUser mapping, the title and the optional result launcher are passed on unchanged to
 * openUserSelectionWithUrlBySpecificUser.
 */
package com.jaldavik.mobile.android.servicecenter

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.jaldavik.smob.android.data.AppDerivativeConfig
import com.jaldavik.smob.android.lib.HbciUtils
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection

class ServiceCenterOpenHelper(
    private val appDerivativeConfig: AppDerivativeConfig,
    private val webViewEntryWithUserSelection: WebViewEntryWithUserSelection
) {
    fun openServiceCenterUrl(
        activity: FragmentActivity,
        serviceCenterData: WebViewEntryWithUserSelection.ServiceCenterData,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        // The derivative flag alone picks the branch. The contents of serviceCenterData do not
        // change which path is taken.
        if (appDerivativeConfig.isBwMobilbanking) {
            openBwServiceCenter(serviceCenterData, activity, activityResultLauncher)
        } else {
            openSpServiceCenter(serviceCenterData, activity, activityResultLauncher)
        }
    }

    private fun openSpServiceCenter(
        serviceCenterData: WebViewEntryWithUserSelection.ServiceCenterData,
        activity: FragmentActivity,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        // All users in serviceCenterData are offered. filterUrlByUser is passed along with them so
        // that the URL can be chosen for whichever user is selected.
        webViewEntryWithUserSelection.openUserSelectionWithUrlBySpecificUser(
            WebViewEntryWithUserSelection.UserSpecificData(
                serviceCenterData.users,
                serviceCenterData.filterUrlByUser
            ),
            title = serviceCenterData.title,
            activity,
            activityResultLauncher
        )
    }

    private fun openBwServiceCenter(
        serviceCenterData: WebViewEntryWithUserSelection.ServiceCenterData,
        activity: FragmentActivity,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        // When no Benutzer matches the branding bank code, the let block is skipped, so no web
        // view opens and the launcher is never used.
        HbciUtils.getBenutzerForBrandingBlz()?.let {
            webViewEntryWithUserSelection.openUserSelectionWithUrlBySpecificUser(
                WebViewEntryWithUserSelection.UserSpecificData(listOf(it), serviceCenterData.filterUrlByUser),
                title = serviceCenterData.title,
                activity,
                activityResultLauncher
            )
        }
    }
}
