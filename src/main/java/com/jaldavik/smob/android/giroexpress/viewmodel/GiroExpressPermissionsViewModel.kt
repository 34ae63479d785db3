/*
 * Relays permission results and a return from the app settings screen to observers. The click
 * listener opens this app's details page in system settings and sets a flag. The next onResume,
 * which arrives once the ViewModel is registered as a lifecycle observer, posts true to
 * returnFromSettings. It then clears the flag, so the signal fires once per visit.
 */
package com.jaldavik.smob.android.giroexpress.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.base.PermissionHelper

class GiroExpressPermissionsViewModel : ViewModel(), DefaultLifecycleObserver {

    private var settingsOpened: Boolean = false
    /**
     * Starts at request code -1 with UNDEFINED, so observers can tell that no result has been
     * posted yet.
     */
    val permissionAction =
        MutableLiveData<Pair<Int, PermissionHelper.PermissionCallback.Action>>(Pair(-1, PermissionHelper.PermissionCallback.Action.UNDEFINED))

    val returnFromSettings = MutableLiveData(false)

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (settingsOpened) {
            returnFromSettings.postValue(true)
            settingsOpened = false
        }
    }

    fun postPermission(requestCode: Int, action: PermissionHelper.PermissionCallback.Action) {
        permissionAction.postValue(Pair(requestCode, action))
    }

    fun getSettingsIntentClickListener(context: Context): View.OnClickListener =
        View.OnClickListener {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            context.startActivity(intent)
            settingsOpened = true
        }

}
