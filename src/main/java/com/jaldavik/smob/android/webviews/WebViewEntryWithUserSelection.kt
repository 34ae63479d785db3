/*
 * Opens a signed-in web view for one user out of a list. With exactly one user the page opens at
 * once; with several, a bottom sheet lists them and the page opens after a choice; an empty list
 * does nothing. Pages open either through WebViewOpenHelper.showWithSilentLogin with the chosen
 * Benutzer, or through an Intent whose extra keys come from silentLoginManager. The data classes
 * carry the user list and either a fixed URL or a function that builds the URL from the chosen
 * user.
 */
package com.jaldavik.smob.android.webviews

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.WebViewOpenHelper
import com.jaldavik.mobile.android.base.app.ISilentLoginManager
import com.jaldavik.mobile.android.userselection.OnBenutzerDialogFinishHandler
import com.jaldavik.mobile.android.userselection.UserSelectionBottomSheetFragment
import com.jaldavik.smob.android.model.Benutzer

class WebViewEntryWithUserSelection(
    private val silentLoginManager: ISilentLoginManager,
    private val webViewOpenHelper: WebViewOpenHelper
) {
    @JvmOverloads
    fun openUserSelection(
        webViewData: UserIndependentData,
        @StringRes title: Int,
        activity: FragmentActivity,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        openUserSelection(webViewData, activity.getString(title), activity, activityResultLauncher)
    }

    @JvmOverloads
    fun openUserSelection(
        webViewData: UserIndependentData,
        title: String?,
        activity: FragmentActivity,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        if (webViewData.users.size == 1) {
            // A null URL means nothing opens, even with a single user.
            webViewData.url?.let { url ->
                webViewOpenHelper.showWithSilentLogin(
                    activity = activity,
                    url = url,
                    benutzer = webViewData.users.first(),
                    title = title,
                    activityResultLauncher = activityResultLauncher
                )
            }
        } else if (webViewData.users.size > 1) {
            // The sheet is shown even when the URL is null; in that case picking a user does
            // nothing.
            UserSelectionBottomSheetFragment(webViewData.users, object : OnBenutzerDialogFinishHandler { override fun onBenutzerDialogFinish(selectedUser: Benutzer) {
                webViewData.url?.let { url ->
                    selectedUser?.let {
                        webViewOpenHelper.showWithSilentLogin(
                            activity = activity,
                            url = url,
                            benutzer = it,
                            title = title,
                            activityResultLauncher = activityResultLauncher
                        )
                    }
                }
            }}).show(activity.supportFragmentManager, "bottom_sheet_fragment")
        }
    }

    /**
     * Uses the Intent route instead of WebViewOpenHelper. It passes only the login name, and the
     * URL is passed on even when null, together with fetchBpdAfterLeave.
     */
    fun openUserSelection(
        webViewData: UserIndependentData,
        @StringRes title: Int,
        fetchBpdAfterLeave: Boolean,
        activity: FragmentActivity
    ) {
        if (webViewData.users.size == 1) {
            startSilentLoginWebView(
                loginName = webViewData.users.first().loginName,
                url = webViewData.url,
                title = activity.getString(title),
                fetchBpdAfterLeave = fetchBpdAfterLeave,
                activity = activity
            )
        } else if (webViewData.users.size > 1) {
            // The title resource is resolved only after a user is picked, using the same activity.
            UserSelectionBottomSheetFragment(webViewData.users, object : OnBenutzerDialogFinishHandler { override fun onBenutzerDialogFinish(selectedUser: Benutzer) {
                selectedUser?.let {
                    startSilentLoginWebView(
                        loginName = selectedUser.loginName,
                        url = webViewData.url,
                        title = activity.getString(title),
                        fetchBpdAfterLeave = fetchBpdAfterLeave,
                        activity = activity
                    )
                }
            }}).show(activity.supportFragmentManager, "bottom_sheet_fragment")
        }
    }

    /**
     * Delegates without a result launcher.
     */
    fun openUserSelectionWithUrlBySpecificUser(
        webViewData: UserSpecificData,
        @StringRes title: Int,
        activity: FragmentActivity
    ) {
        openUserSelectionWithUrlBySpecificUser(
            webViewData = webViewData,
            title = activity.getString(title),
            activity = activity,
        )
    }

    /**
     * filterUrlByUser runs only for the user who is opened. With several users, it is called once
     * a user has been picked, not for the whole list.
     */
    fun openUserSelectionWithUrlBySpecificUser(
        webViewData: UserSpecificData,
        title: String,
        activity: FragmentActivity,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        if (webViewData.users.size == 1) {
            webViewOpenHelper.showWithSilentLogin(
                activity = activity,
                url = webViewData.filterUrlByUser(webViewData.users.first()),
                benutzer = webViewData.users.first(),
                title = title,
                activityResultLauncher = activityResultLauncher
            )
        } else if (webViewData.users.size > 1) {
            UserSelectionBottomSheetFragment(webViewData.users, object : OnBenutzerDialogFinishHandler { override fun onBenutzerDialogFinish(selectedUser: Benutzer) {
                selectedUser?.let {
                    webViewOpenHelper.showWithSilentLogin(
                        activity = activity,
                        url = webViewData.filterUrlByUser(selectedUser),
                        benutzer = selectedUser,
                        title = title,
                        activityResultLauncher = activityResultLauncher
                    )
                }
            }}).show(activity.supportFragmentManager, "bottom_sheet_fragment")
        }

    }

    /**
     * Extra keys come from silentLoginManager, so the started activity reads them under the same
     * names.
     */
    private fun startSilentLoginWebView(
        loginName: String, url: String?, title: String, fetchBpdAfterLeave: Boolean, activity: FragmentActivity?
    ) {
        val intent = Intent()
        intent.putExtra(silentLoginManager.extraUrl, url)
            .putExtra(silentLoginManager.webViewExtraTitle, title)
            .putExtra(silentLoginManager.extraUserName, loginName)
            .putExtra(silentLoginManager.extraFetchAfterLeave, fetchBpdAfterLeave)
        silentLoginManager.startSilentLoginWebViewActivity(activity, intent)
    }

    /**
     * url may be null, which suppresses opening in the WebViewOpenHelper path.
     */
    data class UserIndependentData(val users: List<Benutzer>, val url: String?)
    /**
     * The URL is computed from whichever user is finally chosen.
     */
    data class UserSpecificData(val users: List<Benutzer>, val filterUrlByUser: (Benutzer) -> String)
    /**
     * Like UserSpecificData but also carries its own title string.
     */
    data class ServiceCenterData(val users: List<Benutzer>, val title: String, val filterUrlByUser: (Benutzer) -> String)
}
