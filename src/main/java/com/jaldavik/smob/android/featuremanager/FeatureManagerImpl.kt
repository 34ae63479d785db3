package com.jaldavik.smob.android.featuremanager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.base.app.PromonSaromService
import com.jaldavik.mobile.android.base.app.SfmFeatureService
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.sfm.Features
import com.jaldavik.mobile.android.sfm.SfmFeatureServiceImpl

/**
 * Answers feature queries. Most flags come straight from the static config. Some combine it with
 * runtime state from the repository, the SFM feature service, the SIM check or the Promon feature
 * config. Nothing is cached, so every call reads these sources again.
 */
class FeatureManagerImpl(private val config: FeatureManagerConfig,
                              private val sfmFeatureService: SfmFeatureServiceImpl,
                              private val featureManagerRepository: FeatureManagerRepository,
                              private val isSimCardInside: () -> Boolean,
                              private val promonSaromService: PromonSaromService
) : FeatureManager {

    override fun isAccountAlarmEnabled(): Boolean = config.accountAlarmEnabled
    override fun isAccountNumberShownInAccountDetails(): Boolean = config.accountNumberShownInAccountDetails
    override fun isAdviserImageEnabled(): Boolean = config.adviserImageEnabled
    override fun isAutoBackupActivated(): Boolean = config.autoBackupActivated
    override fun isBlzShownInAccountDetails(): Boolean = config.blzShownInAccountDetails
    override fun isShowChooseBankAtAppStart(): Boolean = config.showChooseBankAtAppStart
    override fun isChangelogActivityVisibleInPreferences(): Boolean = config.changelogActivityVisibleInPreferences
    override fun isContactDialogLabelsDependendOnBranding(): Boolean = config.contactDialogLabelsDependendOnBranding
    override fun isDekaOrderGvoSupported(): Boolean = config.dekaOrderGvoSupported
    override fun isEmpfaengerAutoCompleteEnabled(): Boolean = config.empfaengerAutoCompleteEnabled
    override fun isErrorIconShownOnSendeprotokolle(): Boolean = config.errorIconShownOnSendeprotokolle
    override fun isHbciBankingUrlShownInAccountDetails(): Boolean = config.hbciBankingUrlShownInAccountDetails
    override fun isHelpScreenVisibleInPreference(): Boolean = config.helpScreenVisibleInPreference
    override fun isHomeIconBadgeAvailable(): Boolean = config.homeIconBadgeAvailable
    override fun isIFPostBoxShownAsWebview(): Boolean = config.iFPostBoxShownAsWebview
    override fun isImageExportAllowed(): Boolean = config.imageExportAllowed
    override fun isKeyboardVisible(): Boolean = config.keyboardVisible
    override fun isKontenWithDifferentBlzAllowed(): Boolean = config.kontenWithDifferentBlzAllowed
    override fun isLastschriftAllowed(): Boolean = config.lastschriftAllowed
    override fun isLicenseActivityInPreferencesVisible(): Boolean = config.licenseActivityInPreferencesVisible
    override fun isLoginDataSubActivityShownInAccountDetails(): Boolean = config.loginDataSubActivityShownInAccountDetails
    override fun isMessageSystemActive(): Boolean = config.messageSystemActive
    override fun isNfcLoadEnabled(): Boolean = config.nfcLoadEnabled
    override fun isObisCommunicationConfigurable(): Boolean = config.obisCommunicationConfigurable
    override fun isPrepaidAllowed(): Boolean = config.prepaidAllowed
    override fun isQrCodeScannerSupported(): Boolean = config.qrCodeScannerSupported
    override fun isRebrandingFromChannelAllowed(): Boolean = config.rebrandingFromChannelAllowed
    override fun isSendingMultipleAnswersAllowed(): Boolean = config.sendingMultipleAnswersAllowed
    override fun isSepaCardEditable(): Boolean = config.sepaCardEditable
    override fun isSendingSepaCardAllowed(): Boolean = config.sendingSepaCardAllowed
    override fun isSendingSepaCardAllowedInAccountDetails(): Boolean = config.sendingSepaCardAllowedInAccountDetails
    override fun isSepaCardAdviceAllowed(): Boolean = config.sepaCardAdviceAllowed
    override fun isSepaUebertragAllowed(): Boolean = config.sepaUebertragAllowed
    override fun isSmsTanOnlyOnNonTelephonesAllowed(): Boolean = config.smsTanOnlyOnNonTelephonesAllowed
    override fun isJaldaVikSupportVisibleInPreferences(): Boolean = config.jaldaVikSupportVisibleInPreferences
    override fun isTakingScreenshotsInPreferencesConfigurable(): Boolean = config.takingScreenshotsInPreferencesConfigurable
    override fun isTanMethodShownInTransfer(): Boolean = config.tanMethodShownInTransfer
    override fun isTanRequiredTransfersAllowed(): Boolean = config.tanRequiredTransfersAllowed
    override fun isTimeoutAdjustable(): Boolean = config.timeoutAdjustable
    override fun isVerwahrartShownInDepotDetails(): Boolean = config.verwahrartShownInDepotDetails
    override fun isVorlagensucheInEmpfaengerAutoCompleteEnabled(): Boolean = config.vorlagensucheInEmpfaengerAutoCompleteEnabled
    override fun isZahlungsverkehrShownInSlidingMenu(): Boolean = config.zahlungsverkehrShownInSlidingMenu
    override fun isZinskreditlinieSubActivityShownInAccountDetails(): Boolean = config.zinskreditlinieSubActivityShownInAccountDetails
    override fun isCamtAdditionalInformationPrefered(): Boolean = config.camtAdditionalInformationPrefered
    override fun isLaenderkennzeichnungSupported(): Boolean = config.laenderkennzeichnungSupported
    override fun isRatingSupported(): Boolean = config.ratingSupported
    override fun isSessionPinEnabled(): Boolean = config.sessionPinEnabled
    override fun isGoogleAnalyticsSupported(): Boolean = config.googleAnalyticsSupported
    override fun isGcmSupported(): Boolean = config.gcmSupported
    /**
     * Both the config flag and the stored flag must be true. Because && short-circuits, the
     * repository is only read when the config allows the feature.
     */
    override fun isPhotoTransferAllowed(): Boolean = config.photoTransferAllowed && featureManagerRepository.isPhotoTransferAllowed()
    override fun isBannerClosable(): Boolean = config.bannerClosable
    override fun isBausparCostReductionActivated(): Boolean = config.bausparCostReductionActivated
    override fun isFusionAssistantAvailable(): Boolean = config.fusionAssistantAvailable
    override fun isAccountAssistantAvailable(): Boolean = config.accountAssistantAvailable
    override fun isMenuEntryFromChannelSupported(): Boolean = config.menuEntryFromChannelSupported
    override fun isShowTutorialAtAppStart(): Boolean = config.showTutorialAtAppStart
    override fun isAutoSendTan(): Boolean = config.autoSendTan
    override fun isActiveCustomerApproach(): Boolean = config.activeCustomerApproach
    /**
     * The repository is called without an account, so it checks whether any stored account
     * qualifies. It is only reached when the config flag is true.
     */
    override fun isGiroPayAllowed(): Boolean = config.giroPayAllowed && featureManagerRepository.isGiroPayAllowed()

    /**
     * If the config disables the feature, the caller gets a new LiveData fixed at false that never
     * updates. Otherwise observers follow the service's LiveData.
     */
    override fun isGiroExpressAllowed(): LiveData<Boolean> {
        if (!config.giroExpressAllowed) {
            return MutableLiveData(false)
        } else {
            return sfmFeatureService.getGiroExpressEnabled()
        }
    }

    /**
     * Unlike isGiroExpressAllowed, the config is not consulted here; only the SFM feature counts.
     */
    override fun isGiroExpressEidAllowed(): Boolean {
        return sfmFeatureService.isFeatureEnabled(Features.GIRO_EXPRESS_EID);
    }

    /**
     * The repository query is stored before the feature check, so it runs on every call, even when
     * NOTEPAD is disabled.
     */
    override fun isNotePadAvailable(onlyWithExistingMessages: Boolean) : Boolean {
        val hasUserWithNotepadUrlAndNonBusinessAccounts =
            featureManagerRepository.hasUserWithNotepadUrlAndNonBusinessAccounts(onlyWithExistingMessages)
        return sfmFeatureService.isFeatureEnabled(Features.NOTEPAD) && hasUserWithNotepadUrlAndNonBusinessAccounts
    }

    override fun isLimitAdjustmentEnabled(): Boolean = sfmFeatureService.isFeatureEnabled(Features.ZVTAGESLIMIT)

    override fun isCardControlAvailable(): Boolean = featureManagerRepository.hasUserWithCardControlUrl()

    override fun isSustainabilityAvailable(): Boolean = featureManagerRepository.hasSustainabilityUrl()

    override fun isCorporateCreditRatingAvailable(): Boolean = featureManagerRepository.isCorporateCreditRatingAllowed()

    override fun isCorporateCustomerOnboardingAvailable(): Boolean = featureManagerRepository.isCorporateCustomerOnboardingAllowed()

    override fun isBlzKtoInBestandSupported(): Boolean = config.blzKtoInBestandSupported
    override fun isBwBankTanGeneratorManualShown(): Boolean = config.bwBankTanGeneratorManualShown

    /**
     * A null branding BLZ gives false. Otherwise the config flag must be set and the BLZ must be
     * in INSTITUTE_WITH_CATEGORIZATION.
     */
    override fun isCategorizationEnabled(): Boolean {
        featureManagerRepository.brandingBlz()?.let {
            return config.categorizationEnabled && INSTITUTE_WITH_CATEGORIZATION.contains(it)
        }
        return false
    }

    /**
     * showTutorialInApp gates everything. Past that gate, the stored accounts only matter when
     * showTutorialOnlyWhenAccountsAreAvailable is set; without it the result is always true.
     */
    override fun isTutorialSlideshowEnabled(): Boolean {
        if (!config.showTutorialInApp) return false
        return if(config.showTutorialOnlyWhenAccountsAreAvailable){
            featureManagerRepository.hasAccounts()
        } else true
    }

    /**
     * Needs the config flag and no SIM card. With a SIM inserted the result is false whatever the
     * config says. The SIM check is invoked on each call.
     */
    override fun isSmsTanAllowed(): Boolean = config.smsTanOnlyOnNonTelephonesAllowed && !isSimCardInside()

    override fun isAccountingAllowed(): Boolean = config.accountingAvailable && featureManagerRepository.isAccountingAllowed()

    override fun isMkaTemplatesEnabled(): Boolean = config.isMkaTemplatesEnabled

    override fun isReviewAllowed(): Boolean = config.isReviewAllowed

    /**
     * This is an OR. When alwaysShowSInvest is true, the stored deeplink flag is never read.
     */
    override fun isSInvestShown(): Boolean = config.alwaysShowSInvest || featureManagerRepository.isSInvestDeeplinkAllowed()

    override fun getSfmFeatureService(): SfmFeatureService = sfmFeatureService

    override fun isUnreadPostboxMessagesBadgeEnabled(): Boolean = config.isUnreadPostboxMessagesBadgeEnabled

    /**
     * The SFSQLiteException from the key-value store is passed on to the caller. The annotation
     * makes Java callers handle it.
     */
    @Throws(SFSQLiteException::class)
    override fun isDynatraceAllowed(): Boolean = featureManagerRepository.isDynatraceAllowed()

    /**
     * The feature config is fetched from promonSaromService on every call; this also applies to
     * the two methods below.
     */
    override fun isEpiEnabled(): Boolean = promonSaromService.getFeatureConfig().isEpiEnabled

    override fun isUserManagementEnabled(): Boolean = promonSaromService.getFeatureConfig().isUserManagementEnabled

    override fun isDsrzClearanceEnabled(): Boolean = promonSaromService.getFeatureConfig().isDsrzClearanceEnabled

    companion object {
        private const val BLZ_NASPA = "51050015"
        private const val BLZ_TEST_422 = "94059422"
        private const val BLZ_TEST_421 = "94059421"
        /**
         * contains compares the strings for equality, so a branding BLZ only matches if it is
         * exactly one of these eight-digit values, for example "94059421".
         */
        private val INSTITUTE_WITH_CATEGORIZATION = arrayOf(BLZ_NASPA, BLZ_TEST_422, BLZ_TEST_421)
    }

}
