/*
 * Supplies the hybrid-banking base class with this app's concrete members. It registers the intent
 * resolver before the base start-up, builds the banking configuration lazily on first read, and
 * answers the flavor, the app identifier, the feature-awareness repository and the fixed feature
 * flags. All five configuration URLs derive from the one companion constant. The identifiers read
 * the product and platform ids from string resources, so the platform id resource must parse as an
 * integer.
 */
package com.jaldavik.smob.android.sfinanzstatus

import com.jaldavik.mobile.android.hybridbanking.application.HybridBankingApplication
import com.jaldavik.mobile.android.hybridbanking.nbf.intentresolver.IntentResolverImpl
import com.jaldavik.mobile.android.mkabanking.MkaBankingConfig
import com.jaldavik.mobile.android.mkabanking.presentation.story.FeatureAwarenessRepository
import com.jaldavik.mobile.android.widgets.utils.IntentResolver
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.featuremanager.FeatureManagerConfig

/**
 * The concrete application (the manifest's android:name): the savings-bank app ("sapp") of the
 * hybrid chain. It answers the chain's abstract members; its servers are this machine's (the
 * program's own addresses, keys and ids are not in the tree).
 */
class SFinanzstatusApplication : HybridBankingApplication() {

    /**
     * Registration precedes super.onCreate(), so the resolver is in place before any start-up work
     * the base class does in its own onCreate.
     */
    override fun onCreate() {
        // The screens' links and deep links go through the one resolver (IntentResolver.instance).
        IntentResolver.register(IntentResolverImpl())
        super.onCreate()
    }

    /**
     * Lazy, so getString and packageName run on first read, after the application's context is
     * attached, rather than during construction when resources can't yet be read. Every URL is
     * SERVER plus a fixed path, e.g. SERVER + "/sfm/" for sfm.
     */
    override val mkaBankingConfig: MkaBankingConfig by lazy {
        // toInt() throws NumberFormatException if the idPlatform string isn't a plain integer.
        // appTag and mkgApp both come from getAppIdentifier(), and the phone and tablet HBCI
        // product ids both repeat idProduct. The push key alias is the package name plus ".push",
        // so a package "a.b" gives "a.b.push".
        MkaBankingConfig(
            urls = MkaBankingConfig.Urls(
                ikea = "$SERVER/ikea/",
                sfm = "$SERVER/sfm/",
                sfc = "$SERVER/sfc/",
                serverRouting = "$SERVER/routing/",
                serverRoutingTestInstitute = "$SERVER/routing-test/"
            ),
            identifiers = MkaBankingConfig.Identifiers(
                productId = getString(R.string.idProduct),
                defaultVersion = "1.0.0",
                platformId = getString(R.string.idPlatform).toInt(),
                protocolVersion = "1",
                appTag = getAppIdentifier(),
                packageName = packageName
            ),
            keys = MkaBankingConfig.Keys(pushNotificationRsaKeyAlias = "$packageName.push"),
            pinningEnabled = false,
            includeDeviceParamForSfm = true,
            hbciPhoneProductId = getString(R.string.idProduct),
            hbciTabletProductId = getString(R.string.idProduct),
            hpkp = emptyMap(),
            silentLoginIdAndKey = MkaBankingConfig.SilentLogin("", ""),
            testSilentLoginIdAndKey = MkaBankingConfig.SilentLogin("", ""),
            iconCacheSize = 100,
            protocolSessionsToKeep = 10,
            mkgApp = getAppIdentifier()
        )
    }

    /**
     * Created eagerly with the application object, unlike mkaBankingConfig; its constructor takes
     * no context.
     */
    override val featureAwarenessRepository: FeatureAwarenessRepository = SparkasseFeatureAwarenessRepository()

    /**
     * Both this and getAppIdentifier answer constants, so every instance reports the same flavor
     * and identifier.
     */
    override fun getFlavorName(): String = "production"

    override fun getAppIdentifier(): String = "sapp"

    /**
     * An expression body, so each call returns a new FeatureManagerConfig with these fixed values;
     * none depend on runtime state or resources.
     */
    override fun setupFeatureManagerLocalConfig() = FeatureManagerConfig(
        accountAlarmEnabled = true,
        accountNumberShownInAccountDetails = true,
        adviserImageEnabled = true,
        autoBackupActivated = true,
        blzShownInAccountDetails = true,
        showChooseBankAtAppStart = false,
        changelogActivityVisibleInPreferences = true,
        contactDialogLabelsDependendOnBranding = true,
        dekaOrderGvoSupported = true,
        empfaengerAutoCompleteEnabled = true,
        errorIconShownOnSendeprotokolle = true,
        hbciBankingUrlShownInAccountDetails = false,
        helpScreenVisibleInPreference = true,
        homeIconBadgeAvailable = true,
        iFPostBoxShownAsWebview = true,
        imageExportAllowed = true,
        keyboardVisible = true,
        kontenWithDifferentBlzAllowed = true,
        lastschriftAllowed = true,
        licenseActivityInPreferencesVisible = true,
        loginDataSubActivityShownInAccountDetails = true,
        messageSystemActive = true,
        nfcLoadEnabled = true,
        obisCommunicationConfigurable = false,
        prepaidAllowed = true,
        qrCodeScannerSupported = true,
        rebrandingFromChannelAllowed = true,
        sendingMultipleAnswersAllowed = true,
        sepaCardEditable = true,
        sendingSepaCardAllowed = true,
        sendingSepaCardAllowedInAccountDetails = true,
        sepaCardAdviceAllowed = true,
        sepaUebertragAllowed = true,
        smsTanOnlyOnNonTelephonesAllowed = true,
        jaldaVikSupportVisibleInPreferences = false,
        takingScreenshotsInPreferencesConfigurable = true,
        tanMethodShownInTransfer = true,
        tanRequiredTransfersAllowed = true,
        timeoutAdjustable = true,
        verwahrartShownInDepotDetails = true,
        vorlagensucheInEmpfaengerAutoCompleteEnabled = true,
        zahlungsverkehrShownInSlidingMenu = true,
        zinskreditlinieSubActivityShownInAccountDetails = true,
        camtAdditionalInformationPrefered = true,
        laenderkennzeichnungSupported = true,
        ratingSupported = true,
        sessionPinEnabled = true,
        googleAnalyticsSupported = true,
        gcmSupported = true,
        giroPayAllowed = true,
        giroExpressAllowed = true,
        photoTransferAllowed = true,
        bannerClosable = true,
        showTutorialInApp = true,
        showTutorialOnlyWhenAccountsAreAvailable = true,
        bausparCostReductionActivated = true,
        fusionAssistantAvailable = true,
        accountAssistantAvailable = true,
        menuEntryFromChannelSupported = true,
        showTutorialAtAppStart = false,
        autoSendTan = true,
        activeCustomerApproach = true,
        blzKtoInBestandSupported = true,
        bwBankTanGeneratorManualShown = false,
        categorizationEnabled = true,
        accountingAvailable = true,
        isMkaTemplatesEnabled = true,
        isReviewAllowed = true,
        alwaysShowSInvest = false,
        isUnreadPostboxMessagesBadgeEnabled = true
    )

    /**
     * Private to this class, so the URL prefix can change here alone; each template appends a path
     * ending in "/".
     */
    private companion object {
        /** This machine: the servers' stand-ins answer here. */
        const val SERVER = "https://localhost"
    }
}
