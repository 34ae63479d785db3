/*
 * Looks up the user-management URL stored under 'nbmUserManagement' and lists the users of the
 * branded bank, taking the data manager from a provider.
 */
package com.jaldavik.mobile.android.usermanagement

import com.jaldavik.mobile.android.DataManagerProvider
import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer

class UserManagementRepository(
    private val brandingPreferences: BrandingPreferences,
    private val dbAdapter: DefaultKeyValueDbAdapter,
    dataManagerProvider: DataManagerProvider
) {

    /**
     * Because this is a delegated property, each access goes through the provider's getValue
     * instead of a value fixed at construction.
     */
    private val dataManager: DataManager by dataManagerProvider

    fun hasUrl(): Boolean {
        return !getUrl().isNullOrEmpty()
    }

    fun getUrl(): String? {
        return dbAdapter.loadStringValue("nbmUserManagement")
    }

    /**
     * The match is case-sensitive, and hasUrl is not checked, so users are returned even when no
     * URL is stored.
     */
    fun getUsersWithUrl(): List<Benutzer> {
        return dataManager.benutzer.filter { it.bankCodeNumber.equals(brandingPreferences.brandingBlz, ignoreCase = false)
        }
    }

}
