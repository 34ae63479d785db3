/*
 * Reads a stored clearance URL from the key-value store and selects the users whose bank code
 * matches the branding bank code. Users come from the DataManager, which is delegated to the
 * injected provider.
 */
package com.jaldavik.mobile.android.dsrz

import com.jaldavik.mobile.android.DataManagerProvider
import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer

class DsrzClearanceRepository(
    private val brandingPreferences: BrandingPreferences,
    private val dbAdapter: DefaultKeyValueDbAdapter,
    dataManagerProvider: DataManagerProvider
) {

    private val dataManager: DataManager by dataManagerProvider

    /**
     * Reads the store on each call, so a null or empty string both count as absent.
     */
    fun hasUrl() = !url.isNullOrEmpty()

    val url: String?
        get() = dbAdapter.loadStringValue("dsrzClearance")

    fun getUsersWithUrl(): List<Benutzer> {
        val users = dataManager.benutzer
        return users.filter {
            // The match is exact and case-sensitive, so a bank code that differs only in case is
            // dropped.
            it.bankCodeNumber.equals(
                brandingPreferences.brandingBlz,
                ignoreCase = false
            )
        }
    }

}
