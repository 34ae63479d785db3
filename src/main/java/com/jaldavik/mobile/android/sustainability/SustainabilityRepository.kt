/*
 * Reads the sustainability URL stored under the key 'sustainability' and selects the users
 * belonging to the branded bank.
 */
package com.jaldavik.mobile.android.sustainability

import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer

class SustainabilityRepository(
    private val dataManager: DataManager,
    private val brandingPreferences: BrandingPreferences,
    private val dbAdapter: DefaultKeyValueDbAdapter,
) {
    fun hasSustainabilityUrl(): Boolean {
        // Returns false both when nothing is stored and when an empty string is stored.
        return !getSustainabilityUrl().isNullOrEmpty()
    }

    fun getUsersWithSustainabilityUrl(): List<Benutzer> {
        // Keeps only users whose bank code exactly matches the branding BLZ; the stored URL is
        // never consulted here.
        return dataManager.benutzer
            .filter { it.bankCodeNumber.equals(brandingPreferences.brandingBlz, ignoreCase = false) }
    }

    fun getSustainabilityUrl(): String? {
        return dbAdapter.loadStringValue("sustainability")
    }
}
