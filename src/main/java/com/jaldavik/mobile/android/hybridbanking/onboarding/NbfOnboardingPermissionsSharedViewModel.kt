/*
 * Stores onboarding decisions as boolean flags under one scope in a local key-value repository;
 * each decision call writes true for its key and blocks until the write returns.
 */
package com.jaldavik.mobile.android.hybridbanking.onboarding

import androidx.lifecycle.ViewModel
import app.strings.StringTable
import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import kotlinx.coroutines.runBlocking

class NbfOnboardingPermissionsSharedViewModel(private val keyValueRepo: KeyValueRepositoryLocal) : ViewModel() {

    companion object {
        const val scope = "onboarding_permissions"
        /**
         * Both keys default to false, so a decision that was never made reads as false.
         */
        val googleAnalyticsDecidedKey = Key<Boolean>(StringTable.get(13285), false, Boolean::class.javaObjectType)
        val notificationPermissionDecidedKey = Key<Boolean>("NOTIFICATION_PERMISSION_DECIDED", false, Boolean::class.javaObjectType)
    }

    fun onGoogleAnalyticsDecided() {
        // Blocking ensures the flag is written before the caller goes on to navigate or finish the
        // activity.
        runBlocking {
            keyValueRepo.put(scope, googleAnalyticsDecidedKey, true)
        }
    }

    fun onNotificationPermissionDecided() {
        runBlocking {
            keyValueRepo.put(scope, notificationPermissionDecidedKey, true)
        }
    }
}
