/*
 * Supplies the legal aspects preferences screen with its URLs, cookie entry data, logo and the way
 * the cookie page opens. At construction it reads the bank code from the local contract list,
 * blocking the thread, and keeps the first account URL set with that bank code. The cookie and
 * privacy results depend on that match, while the imprint and terms URLs come from the key-value
 * store.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.legalaspects

import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.base.SilentLoginHelper
import com.jaldavik.mobile.android.base.app.AccountUrls
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface
import com.jaldavik.mobile.android.base.utils.WebUtils
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.AppDerivativeConfig
import com.jaldavik.smob.android.data.DataManager
import kotlinx.coroutines.runBlocking

class PreferencesLegalAspectsViewModel(
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val dataManager: DataManager,
    private val defaultKeyValueDbAdapter: DefaultKeyValueDbAdapter,
    private val brandingService: IBrandingService,
    sfpContentListener: SfpContentInterface,
    appDerivativeConfig: AppDerivativeConfig
) : ViewModel() {

    data class WebViewUrls(val imprintUrl: String, val agbUrl: String, val privacyUrl: String)
    data class CookieEntryViewData(
        val cookieUrl: String,
        val cookieLabel: String,
        val isCookieSubtitleVisible: Boolean
    )

    enum class CookieWebViewType {
        OPEN_COOKIE_EXT_BROWSER,
        SILENT_LOGIN,
        DEFAULT_WEB_VIEW
    }

    private val brandingBlz = runBlocking { contractListRepositoryLocal.get()?.branding?.bankCode }
    /**
     * Null when no entry's bank code equals brandingBlz, which makes the cookie entry absent and
     * the privacy URL empty.
     */
    private val accountUrls: AccountUrls? = sfpContentListener.accountUrls.find { it.bankCode == brandingBlz }
    val isBwBank = appDerivativeConfig.isBwMobilbanking

    /**
     * This is a getter, so the logo is requested from the branding service on every read.
     */
    val brandingLogo get() = brandingService.getBrandingLogo(R.color.nbf_brand_01)

    /**
     * The subtitle shows only when more than one branding info is available, for example two
     * brandings give true and one gives false.
     */
    fun loadCookieEntryViewData(): CookieEntryViewData? =
        accountUrls?.let {
            CookieEntryViewData(
                cookieUrl = it.cookie,
                cookieLabel = it.cookieLabel,
                isCookieSubtitleVisible = dataManager.getAvailableSparkasseBrandingInfos(null).size > 1
            )
        }

    /**
     * Missing values fall back to empty strings, so a WebViewUrls is returned even without
     * matching account URLs.
     */
    fun loadUrls() = WebViewUrls(
        imprintUrl = defaultKeyValueDbAdapter.loadStringValue("imprintUrl", ""),
        agbUrl = defaultKeyValueDbAdapter.loadStringValue("agbUrl", ""),
        privacyUrl = accountUrls?.privacy ?: ""
    )

    /**
     * Branches are checked in order, so a silent-login cookie URL with openCookieExtBrowser true
     * still yields OPEN_COOKIE_EXT_BROWSER.
     */
    fun loadCookieWebViewType() = when {
        accountUrls?.openCookieExtBrowser == true ->
            CookieWebViewType.OPEN_COOKIE_EXT_BROWSER
        WebUtils.isSilentLoginUrl(accountUrls?.cookie) && SilentLoginHelper.hasBenutzer() ->
            CookieWebViewType.SILENT_LOGIN
        else ->
            CookieWebViewType.DEFAULT_WEB_VIEW
    }
}
