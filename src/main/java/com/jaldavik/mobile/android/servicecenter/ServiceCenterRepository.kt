/*
 * Works out service center URLs and titles from stored menu data or from per-bank account URL
 * entries. The branding entry is computed once, when the object is built, and then backs both the
 * title and the availability check. The per-user and per-account lookups query the account URL
 * entries on every call. Each lookup matches bank codes case-sensitively, uses only the first
 * matching entry, and falls back to an empty string.
 */
package com.jaldavik.mobile.android.servicecenter

import com.jaldavik.mobile.android.DataManagerProvider
import com.jaldavik.mobile.android.IBrandingServiceProvider
import com.jaldavik.mobile.android.IJsonKeyValueDbAdapterProvider
import com.jaldavik.mobile.android.SfpContentInterfaceProvider
import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface
import com.jaldavik.smob.android.data.AppDerivativeConfig
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.data.IJsonKeyValueDbAdapter
import com.jaldavik.smob.android.model.Benutzer
import com.jaldavik.smob.android.model.Konto

class ServiceCenterRepository(
    brandingServiceProvider: IBrandingServiceProvider,
    jsonKeyValueDbAdapterProvider: IJsonKeyValueDbAdapterProvider,
    appDerivativeConfig: AppDerivativeConfig,
    defaultTitle: String,
    sfpContentInterfaceProvider: SfpContentInterfaceProvider,
    dataManagerProvider: DataManagerProvider
) {
    /**
     * These delegated properties are declared before brandingServiceCenterData because its
     * initializer reads them while the object is being built.
     */
    private val brandingService: IBrandingService by brandingServiceProvider
    private val jsonKeyValueDbAdapter: IJsonKeyValueDbAdapter by jsonKeyValueDbAdapterProvider
    private val sfpContentInterface: SfpContentInterface by sfpContentInterfaceProvider
    private val dataManager: DataManager by dataManagerProvider

    /**
     * Computed once at construction, so later data changes are not seen. Example: on BW, if the
     * first menu topic has null content and null title, the result is url "" and title
     * defaultTitle. If there are no topics at all, the result is the same.
     */
    private val brandingServiceCenterData = if (appDerivativeConfig.isBwMobilbanking) {
        jsonKeyValueDbAdapter.getMenu(false)?.topics?.firstOrNull()?.let {
            ServiceCenterData(
                it.content ?: "",
                it.title ?: defaultTitle
            )
        } ?: ServiceCenterData(serviceCenterTitle = defaultTitle)
    } else if (appDerivativeConfig.isSparkassenApp || appDerivativeConfig.isSBSApp) {
        // Only the first account URL entry whose bankCode equals the branding blz is used. If
        // nothing matches, the URL is empty and the title stays defaultTitle.
        ServiceCenterData(
            sfpContentInterface.accountUrls.firstOrNull { it.bankCode == brandingService.branding.blz }?.serviceCenter ?: "",
            defaultTitle
        )
    } else {
        // Other derivatives get an empty URL and an empty title, so
        // isBrandingServiceCenterAvailable returns false for them.
        ServiceCenterData()
    }

    /**
     * Get the title of the service center.
    */
    val brandingServiceCenterTitle: String
        get() = brandingServiceCenterData.serviceCenterTitle

    /**
     * Availability depends only on a non-empty URL, never on the title.
     */
    fun isBrandingServiceCenterAvailable(): Boolean {
        return brandingServiceCenterData.serviceCenterUrl.isNotEmpty()
    }

    fun getUsersWithServiceCenterUrl(): List<Benutzer> {
        val users = dataManager.benutzer

        // A user is kept only if the first entry matching their bank code has a non-empty
        // serviceCenter. A later matching entry with a URL does not count.
        return users.filter {
            val serviceCenterUrl = sfpContentInterface.getAccountUrls().firstOrNull { element ->
                it.bankCodeNumber.equals(element.bankCode, ignoreCase = false)
            }?.serviceCenter
            serviceCenterUrl.isNullOrEmpty().not()
        }
    }

    /**
     * Returns an empty string when no entry matches or when the matched entry has no
     * serviceCenter.
     */
    fun getServiceCenterUrlForUser(user: Benutzer): String {
        return sfpContentInterface.getAccountUrls().firstOrNull {
            user.bankCodeNumber.equals(it.bankCode, ignoreCase = false)
        }?.serviceCenter ?: ""
    }

    /**
     * Works the same way as the user lookup, but keys on the account's bank code.
     */
    fun getServiceCenterUrlForAccount(account: Konto): String {
        return sfpContentInterface.getAccountUrls().firstOrNull {
            account.bankCodeNumber.equals(it.bankCode, ignoreCase = false)
        }?.serviceCenter ?: ""
    }

    /**
     * Both fields default to empty strings, and an empty URL means no service center.
     */
    data class ServiceCenterData(
        val serviceCenterUrl: String = "",
        val serviceCenterTitle: String = ""
    )
}
