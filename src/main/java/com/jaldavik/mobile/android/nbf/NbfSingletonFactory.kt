/*
 * Top-level provider functions that give callers shared app objects without each caller knowing
 * where they live. Most return a process-wide instance through a getInstance() call or a property
 * of the BankingApplication instance, while a few build a new object on every call. The functions
 * keep no state of their own; each call looks up its target again, so callers get whatever the
 * underlying holder returns at that moment. Several chain through injectBankingApplication,
 * injectDataManager or injectSfpContent.
 */
package com.jaldavik.mobile.android.nbf

import android.content.Context

import com.jaldavik.mobile.android.banking.giropay.GiroPayUrlProvider
import com.jaldavik.mobile.android.base.IMenuDataManager
import com.jaldavik.mobile.android.base.app.AccountUrls
import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.base.app.PromonSaromService
import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface
import com.jaldavik.mobile.android.base.security.PromonManager
import com.jaldavik.mobile.android.base.service.ServiceManager
import com.jaldavik.mobile.android.base.sslfingerprint.ISSLFingerprintManager
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager
import com.jaldavik.mobile.android.base.widgets.RepositoryManager
import com.jaldavik.mobile.android.handy2handy.GiroPayManager
import com.jaldavik.mobile.android.nbf.turnover.details.TurnoverDetailsHbciHandler
import com.jaldavik.smob.android.communication.RequestManager
import com.jaldavik.smob.android.data.AppDerivativeConfig
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.data.BlzBicDbHelper
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.data.IJsonKeyValueDbAdapter
import com.jaldavik.smob.android.documents.DocumentManager

fun injectApplicationContext(): Context = BankingApplication.getContext()

fun injectBankingApplication(): BankingApplication = BankingApplication.getInstance()

fun injectFeatureManager(): FeatureManager = injectBankingApplication().featureManager

fun injectGiroPayManager(): GiroPayManager = injectBankingApplication().giroPayManager

fun injectPromonManager(): PromonManager = PromonManager.getInstance()

fun injectDataManager(): DataManager = DataManager.getInstance()

fun injectMenuDataManager(): IMenuDataManager = injectBankingApplication().menuDataManager

fun injectSfpContent(): SfpContentInterface = injectBankingApplication().sfpContentListener

fun injectDocumentManager(): DocumentManager = DocumentManager.getInstance()

/**
 * Builds a new handler on every call, so callers never share one.
 */
fun injectTurnoverDetailsHbciHandler(): TurnoverDetailsHbciHandler = TurnoverDetailsHbciHandler()

/**
 * The nullable cast returns null when the service manager has no branding service, but throws
 * ClassCastException if it holds an object of another type.
 */
fun injectBrandingService(): IBrandingService? = ServiceManager.getInstance()
    .getService(ServiceManager.ServiceType.BRANDING) as IBrandingService?

fun injectBrandingPreferences(): BrandingPreferences = BrandingPreferences.getInstance()

fun injectRequestManager(): RequestManager = RequestManager.getInstance()

/**
 * Hands back the single object declaration itself; there is no lookup or construction.
 */
fun injectGiropayUrlProvider(): GiroPayUrlProvider = GiroPayUrlProvider

/**
 * The helper is looked up with the application context.
 */
fun injectBlzBicDbHelper(): BlzBicDbHelper = BlzBicDbHelper.getInstance(BankingApplication.getContext())

fun injectSSLFingerprintManager(): ISSLFingerprintManager = SSLFingerprintManager.getInstance()

fun injectDefaultKeyValueDbAdapter(): DefaultKeyValueDbAdapter = DefaultKeyValueDbAdapter.getInstance()

/**
 * Builds a new service on every call, unlike most providers here.
 */
fun injectPromonSaromService(): PromonSaromService = PromonSaromService()

fun injectAppDerivativeConfig(): AppDerivativeConfig = injectBankingApplication().appDerivativeConfig

/**
 * Reaches the adapter through the DataManager singleton.
 */
fun injectJsonKeyValueDbAdapter(): IJsonKeyValueDbAdapter = injectDataManager().jsonKeyValueDbAdapter

/**
 * Returns the first entry whose bankCode equals the argument, or null if none matches. For
 * example, with entries for "A" and "B", asking for "B" gives the second entry and asking for "C"
 * gives null. A null argument matches only an entry whose bankCode is null.
 */
fun injectAccountUrls(bankCode: String?): AccountUrls? =
    injectSfpContent().accountUrls.firstOrNull { it.bankCode == bankCode }

fun injectRepositoryManager(): RepositoryManager = BankingApplication.getInstance().repositoryManager

fun injectPreferenceKeyValueStorage(): PreferecenceKeyValueStorage =
        PreferecenceKeyValueStorage.getInstance()
