/*
 * Reads the Sina URL stored under the key 'sina' and lists the users whose bank code equals the
 * branding BLZ.
 */
package com.jaldavik.mobile.android.sina

import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer

class SinaRepository(
    private val dataManager: DataManager,
    private val brandingPreferences: BrandingPreferences,
    private val dbAdapter: DefaultKeyValueDbAdapter,
) {
    fun hasSinaUrl(): Boolean {
        // A missing value and an empty stored value both count as no URL.
        return !getSinaUrl().isNullOrEmpty()
    }

    fun getUsersWithSinaUrl(): List<Benutzer> {
        // Matching is exact and case-sensitive, and does not depend on whether a URL is stored.
        return dataManager.benutzer
            .filter { it.bankCodeNumber.equals(brandingPreferences.brandingBlz, ignoreCase = false) }
    }

    fun getSinaUrl(): String? {
        return dbAdapter.loadStringValue("sina")
    }
}
