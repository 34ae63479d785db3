/*
 * Sets up the Gini capture SDK for the current app and branch. initializeGini builds a network
 * service and stores a capture configuration on GiniBank. GiniIntentHandler.openGini calls it just
 * before it starts the capture flow. The service's client domain and document metadata both come
 * from getBlz. The domain also depends on which app derivative BankingApplication reports.
 */
package com.jaldavik.smob.android.phototransfer

import android.content.Context

import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.app.PromonSaromService
import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.lib.HbciUtils

import net.melviren.android.bank.sdk.GiniBank
import net.melviren.android.bank.sdk.capture.CaptureConfiguration
import net.melviren.android.capture.DocumentImportEnabledFileTypes
import net.melviren.android.capture.network.GiniCaptureDefaultNetworkService
import net.melviren.android.core.api.DocumentMetadata

import app.strings.O

object GiniInitializer {
    /**
     * Identifier for our apps on gini-site
     */
    private const val APP_IDENTIFIER_GINI_SPARKASSE = "sapp"
    private const val APP_IDENTIFIER_GINI_BW_BANK = "bwbank"
    private const val APP_IDENTIFIER_GINI_SBS = "sbs"

    /**
     * Identify gini as coming from android
     */
    private const val GINI_OS_IDENTIFIER_ANDROID = "android"

    /**
     * Key for metaData information of Gini
     */
    private const val GINI_BLZ_KEY = "BranchId"

    /**
     * Symbols for URL creation in Gini
     */
    private const val GINI_URL_SPACER = "-"
    private const val GINI_URL_SUFFIX_DE = ".de"

    /**
     * Example: for a Sparkassen app with BLZ 12345678, if HbciUtils accepts that format, the
     * domain is "12345678-sapp-android-foto.de". For the SBS app the "-foto" part is left out. If
     * the BLZ is rejected or no app identifier matches, the domain falls back to the
     * gini_client_domain string resource.
     */
    private fun getClientDomain(context: Context): String {
        val appIdentification = getGiniAppIdentifier()
        // getBlz is evaluated again at the append below, so preferences are read twice.
        return if (HbciUtils.isValidBlzFormat(getBlz()) && appIdentification.isNotEmpty()) {
            buildString {
                append(getBlz())
                append(GINI_URL_SPACER)
                append(appIdentification)
                append(GINI_URL_SPACER)
                append(GINI_OS_IDENTIFIER_ANDROID)
                if (hasFotoAppendix()) {
                    append(GINI_URL_SPACER)
                    append("foto")
                }
                append(GINI_URL_SUFFIX_DE)
            }
        } else {
            context.getString(R.string.gini_client_domain)
        }
    }

    private fun createNetworkService(context: Context): GiniCaptureDefaultNetworkService {
        val fieldsFromXML = PromonSaromService().fields
        val fallbackCredential = O.a(5656)
        // Client id and secret each fall back on their own to the same value when the field read
        // from PromonSaromService is null.
        val clientId = fieldsFromXML.giniClientId ?: fallbackCredential
        val clientSecret = fieldsFromXML.giniClientSecret ?: fallbackCredential
        val clientDomain = getClientDomain(context)
        // The BLZ is sent under the BranchId key. If getBlz failed on its first read, this value
        // can be an empty string.
        val metaData = DocumentMetadata().apply {
            add(GINI_BLZ_KEY, getBlz())
        }
        return GiniCaptureDefaultNetworkService.builder(context)
            .setClientCredentials(clientId, clientSecret, clientDomain)
            .setDocumentMetadata(metaData)
            .build()
    }

    @JvmStatic
    fun initializeGini(context: Context) {
        val networkService = createNetworkService(context)

        val captureConfiguration = CaptureConfiguration(
            networkService,
            true,
            null,
            false,
            true,
            DocumentImportEnabledFileTypes.PDF_AND_IMAGES,
            true,
            true,
            false,
            false,
            true,
            false,
            false,
            GiniEventTracker(TrackingUtils.getTracker()),
        )
        // The configuration is stored on GiniBank with this context. It must be set before
        // GiniBank.startCaptureFlowForIntent is called.
        GiniBank.setCaptureConfiguration(context, captureConfiguration)
    }

    /**
     * Branches are checked in order, so if several flags are set, Sparkassen wins over BW and SBS.
     * Any other app gets an empty string, which makes getClientDomain use its fallback.
     */
    private fun getGiniAppIdentifier(): String {
        return BankingApplication.getInstance().appDerivativeConfig.let {
            when {
                it.isSparkassenApp -> APP_IDENTIFIER_GINI_SPARKASSE
                it.isBwMobilbanking -> APP_IDENTIFIER_GINI_BW_BANK
                it.isSBSApp -> APP_IDENTIFIER_GINI_SBS
                else -> ""
            }
        }
    }

    /**
     * Starts with the stored BRANDING_BLZ. When a user is logged in, it is replaced by
     * BrandingPreferences.
     */
    private fun getBlz(): String {
        var blz = ""
        return try {
            blz = PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.BRANDING_BLZ) as String
            if (LoginManager.getInstance().isLoggedIn) {
                blz = BrandingPreferences.getInstance().brandingBlz
            }
            blz
        } catch (e: Throwable) {
            blz
        }
    }

    /**
     * The app ID used for PhotoUpload has a special URL suffix compared to our app ID
     */
    private fun hasFotoAppendix(): Boolean {
        // Returns true for every app derivative except SBS.
        return !BankingApplication.getInstance().appDerivativeConfig.isSBSApp
    }
}
