/*
 * Opens a web page through a silent login for the user whose login name matches the current
 * branding login name. startIntentForEntryKey reads a URL stored under the given key in the
 * key-value store and passes it to startSilentLogin. That method picks the matching user and hands
 * the activity, URL, user and optional result launcher to the web view helper. Both methods block
 * the calling thread with runBlocking until they finish.
 */
package com.jaldavik.mobile.android.hybridbanking.pfm

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.WebViewOpenHelper
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.smob.android.lib.HbciUtils
import com.jaldavik.smob.android.model.Benutzer
import kotlinx.coroutines.runBlocking

class PfmOpenHelper(
    private val keyValueDbAdapter: DefaultKeyValueDbAdapter,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val webViewOpenHelper: WebViewOpenHelper
) {

    /**
     * Returns null when no URL is stored under the key, and Unit once the silent login has been
     * started.
     */
    fun startIntentForEntryKey(
            activity: FragmentActivity,
            pfmSfmEntry: String,
            activityResultLauncher: ActivityResultLauncher<Intent>? = null
    ): Unit? {
        return runBlocking {
            keyValueDbAdapter.loadStringValue(pfmSfmEntry)?.let { pfmUrl ->
                startSilentLogin(activity, pfmUrl, activityResultLauncher)
            }
        }
    }

    fun startSilentLogin(
            activity: FragmentActivity,
            url: String,
            activityResultLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        runBlocking {
            // use the user whose login name matches the current branding login name
            var currentUser: Benutzer? = null
            for (user in HbciUtils.getAllBenutzerForBrandingBlz()) {
                // The repository is read again for each user, and the first user whose login name
                // matches is used.
                if (user.loginName == contractListRepositoryLocal.get()?.branding?.loginName) {
                    currentUser = user
                    break
                }
            }
            // If no user matches, nothing is opened and the method returns without an error.
            currentUser ?: return@runBlocking
            webViewOpenHelper.showWithSilentLogin(
                activity,
                url, currentUser,
                activityResultLauncher = activityResultLauncher
            )
        }
    }
}
