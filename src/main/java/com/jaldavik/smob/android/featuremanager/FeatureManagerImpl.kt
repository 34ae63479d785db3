/*
 * Answers the app's feature-availability questions by combining three sources: static switches
 * from FeatureManagerConfig, runtime checks from FeatureManagerRepository, and flags from
 * sfmFeatureService and promonSaromService. Most properties just forward a config value. Several
 * combine a config switch with a repository check using && or ||, so the repository is only
 * consulted when the config has not already decided the result. Every property is a getter
 * evaluated on each access, so nothing is cached here. Results always follow the current state of
 * the config, repository, services and SIM check.
 */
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
 * isSimCardInside is a function rather than a value, so the SIM state is read again each time
 * isSmsTanAllowed is read.
 */
class FeatureManagerImpl(private val config: FeatureManagerConfig,
                              override val sfmFeatureService: SfmFeatureServiceImpl,
                              private val featureManagerRepository: FeatureManagerRepository,
                              private val isSimCardInside: () -> Boolean,
                              private val promonSaromService: PromonSaromService
) : FeatureManager {

    /**
     * Plain switches like this one return the FeatureManagerConfig field unchanged and have no
     * other input.
     */
    override val isAccountAlarmEnabled: Boolean get() = config.accountAlarmEnabled
    override val isAccountNumberShownInAccountDetails: Boolean get() = config.accountNumberShownInAccountDetails
    override val isAdviserImageEnabled: Boolean get() = config.adviserImageEnabled
    override val isAutoBackupActivated: Boolean get() = config.autoBackupActivated
    override val isBlzShownInAccountDetails: Boolean get() = config.blzShownInAccountDetails
    override val isShowChooseBankAtAppStart: Boolean get() = config.showChooseBankAtAppStart
    override val isChangelogActivityVisibleInPreferences: Boolean get() = config.changelogActivityVisibleInPreferences
    override val isContactDialogLabelsDependendOnBranding: Boolean get() = config.contactDialogLabelsDependendOnBranding
    override val isDekaOrderGvoSupported: Boolean get() = config.dekaOrderGvoSupported
    override val isEmpfaengerAutoCompleteEnabled: Boolean get() = config.empfaengerAutoCompleteEnabled
    override val isErrorIconShownOnSendeprotokolle: Boolean get() = config.errorIconShownOnSendeprotokolle
    override val isHbciBankingUrlShownInAccountDetails: Boolean get() = config.hbciBankingUrlShownInAccountDetails
    override val isHelpScreenVisibleInPreference: Boolean get() = config.helpScreenVisibleInPreference
    override val isHomeIconBadgeAvailable: Boolean get() = config.homeIconBadgeAvailable
    override val isIFPostBoxShownAsWebview: Boolean get() = config.iFPostBoxShownAsWebview
    override val isImageExportAllowed: Boolean get() = config.imageExportAllowed
    override val isKeyboardVisible: Boolean get() = config.keyboardVisible
    override val isKontenWithDifferentBlzAllowed: Boolean get() = config.kontenWithDifferentBlzAllowed
    override val isLastschriftAllowed: Boolean get() = config.lastschriftAllowed
    override val isLicenseActivityInPreferencesVisible: Boolean get() = config.licenseActivityInPreferencesVisible
    override val isLoginDataSubActivityShownInAccountDetails: Boolean get() = config.loginDataSubActivityShownInAccountDetails
    override val isMessageSystemActive: Boolean get() = config.messageSystemActive
    override val isNfcLoadEnabled: Boolean get() = config.nfcLoadEnabled
    override val isObisCommunicationConfigurable: Boolean get() = config.obisCommunicationConfigurable
    override val isPrepaidAllowed: Boolean get() = config.prepaidAllowed
    override val isQrCodeScannerSupported: Boolean get() = config.qrCodeScannerSupported
    override val isRebrandingFromChannelAllowed: Boolean get() = config.rebrandingFromChannelAllowed
    override val isSendingMultipleAnswersAllowed: Boolean get() = config.sendingMultipleAnswersAllowed
    override val isSepaCardEditable: Boolean get() = config.sepaCardEditable
    override val isSendingSepaCardAllowed: Boolean get() = config.sendingSepaCardAllowed
    override val isSendingSepaCardAllowedInAccountDetails: Boolean get() = config.sendingSepaCardAllowedInAccountDetails
    override val isSepaCardAdviceAllowed: Boolean get() = config.sepaCardAdviceAllowed
    override val isSepaUebertragAllowed: Boolean get() = config.sepaUebertragAllowed
    override val isSmsTanOnlyOnNonTelephonesAllowed: Boolean get() = config.smsTanOnlyOnNonTelephonesAllowed
    override val isJaldaVikSupportVisibleInPreferences: Boolean get() = config.jaldaVikSupportVisibleInPreferences
    override val isTakingScreenshotsInPreferencesConfigurable: Boolean get() = config.takingScreenshotsInPreferencesConfigurable
    override val isTanMethodShownInTransfer: Boolean get() = config.tanMethodShownInTransfer
    override val isTanRequiredTransfersAllowed: Boolean get() = config.tanRequiredTransfersAllowed
    override val isTimeoutAdjustable: Boolean get() = config.timeoutAdjustable
    override val isVerwahrartShownInDepotDetails: Boolean get() = config.verwahrartShownInDepotDetails
    override val isVorlagensucheInEmpfaengerAutoCompleteEnabled: Boolean get() = config.vorlagensucheInEmpfaengerAutoCompleteEnabled
    override val isZahlungsverkehrShownInSlidingMenu: Boolean get() = config.zahlungsverkehrShownInSlidingMenu
    override val isZinskreditlinieSubActivityShownInAccountDetails: Boolean get() = config.zinskreditlinieSubActivityShownInAccountDetails
    override val isCamtAdditionalInformationPrefered: Boolean get() = config.camtAdditionalInformationPrefered
    override val isLaenderkennzeichnungSupported: Boolean get() = config.laenderkennzeichnungSupported
    override val isRatingSupported: Boolean get() = config.ratingSupported
    override val isSessionPinEnabled: Boolean get() = config.sessionPinEnabled
    override val isGoogleAnalyticsSupported: Boolean get() = config.googleAnalyticsSupported
    override val isGcmSupported: Boolean get() = config.gcmSupported
    /**
     * Both must be true; because of short-circuiting, the stored photoTransfer flag is read from
     * the repository only when the config switch is on.
     */
    override val isPhotoTransferAllowed: Boolean get() = config.photoTransferAllowed && featureManagerRepository.isPhotoTransferAllowed()
    override val isBannerClosable: Boolean get() = config.bannerClosable
    override val isBausparCostReductionActivated: Boolean get() = config.bausparCostReductionActivated
    override val isFusionAssistantAvailable: Boolean get() = config.fusionAssistantAvailable
    override val isAccountAssistantAvailable: Boolean get() = config.accountAssistantAvailable
    override val isMenuEntryFromChannelSupported: Boolean get() = config.menuEntryFromChannelSupported
    override val isShowTutorialAtAppStart: Boolean get() = config.showTutorialAtAppStart
    override val isAutoSendTan: Boolean get() = config.autoSendTan
    override val isActiveCustomerApproach: Boolean get() = config.activeCustomerApproach
    /**
     * Calls the repository overload with no account, which makes FeatureManagerRepositoryImpl scan
     * every known account for HHU and HHV support; this happens only when the config switch is on.
     */
    override val isGiroPayAllowed: Boolean get() = config.giroPayAllowed && featureManagerRepository.isGiroPayAllowed()

    /**
     * When the config switch is off, a new MutableLiveData holding false is created on each read,
     * and observers of it only ever see false. Otherwise observers get whatever the service's
     * LiveData emits.
     */
    override val isGiroExpressAllowed: LiveData<Boolean> get() {
        if (!config.giroExpressAllowed) {
            return MutableLiveData(false)
        } else {
            return sfmFeatureService.getGiroExpressEnabled()
        }
    }

    /**
     * Depends only on the GIRO_EXPRESS_EID feature flag; no config switch is consulted.
     */
    override val isGiroExpressEidAllowed: Boolean get() {
        return sfmFeatureService.isFeatureEnabled(Features.GIRO_EXPRESS_EID);
    }

    /**
     * The repository query runs on every call, even when the NOTEPAD feature is off, because its
     * result is stored before the && is evaluated. Both must be true. onlyWithExistingMessages is
     * passed straight through to the repository.
     */
    override fun isNotePadAvailable(onlyWithExistingMessages: Boolean) : Boolean {
        val hasUserWithNotepadUrlAndNonBusinessAccounts =
            featureManagerRepository.hasUserWithNotepadUrlAndNonBusinessAccounts(onlyWithExistingMessages)
        return sfmFeatureService.isFeatureEnabled(Features.NOTEPAD) && hasUserWithNotepadUrlAndNonBusinessAccounts
    }

    override val isLimitAdjustmentEnabled: Boolean get() = sfmFeatureService.isFeatureEnabled(Features.ZVTAGESLIMIT)

    /**
     * Card control, sustainability, credit rating and onboarding availability depend only on the
     * repository, which delegates to each module's URL check.
     */
    override val isCardControlAvailable: Boolean get() = featureManagerRepository.hasUserWithCardControlUrl()

    override val isSustainabilityAvailable: Boolean get() = featureManagerRepository.hasSustainabilityUrl()

    override val isCorporateCreditRatingAvailable: Boolean get() = featureManagerRepository.isCorporateCreditRatingAllowed()

    override val isCorporateCustomerOnboardingAvailable: Boolean get() = featureManagerRepository.isCorporateCustomerOnboardingAllowed()

    override val isBlzKtoInBestandSupported: Boolean get() = config.blzKtoInBestandSupported
    override val isBwBankTanGeneratorManualShown: Boolean get() = config.bwBankTanGeneratorManualShown

    /**
     * Requires a non-null branding BLZ listed in INSTITUTE_WITH_CATEGORIZATION, plus the config
     * switch. Example: a BLZ equal to BLZ_TEST_421 with categorizationEnabled true gives true. A
     * null BLZ returns false without reading the config.
     */
    override val isCategorizationEnabled: Boolean get() {
        featureManagerRepository.brandingBlz()?.let {
            return config.categorizationEnabled && INSTITUTE_WITH_CATEGORIZATION.contains(it)
        }
        return false
    }

    /**
     * There are three cases. If showTutorialInApp is false, the result is false. If
     * showTutorialOnlyWhenAccountsAreAvailable is true, the result is hasAccounts(). Otherwise the
     * result is true. hasAccounts() is queried only in the middle case.
     */
    override val isTutorialSlideshowEnabled: Boolean get() {
        if (!config.showTutorialInApp) return false
        return if(config.showTutorialOnlyWhenAccountsAreAvailable){
            featureManagerRepository.hasAccounts()
        } else true
    }

    /**
     * True only when the config switch is on and isSimCardInside() reports no SIM; the lambda is
     * invoked only when the switch is on.
     */
    override val isSmsTanAllowed: Boolean get() = config.smsTanOnlyOnNonTelephonesAllowed && !isSimCardInside()

    override val isAccountingAllowed: Boolean get() = config.accountingAvailable && featureManagerRepository.isAccountingAllowed()

    override val isMkaTemplatesEnabled: Boolean get() = config.isMkaTemplatesEnabled

    override val isReviewAllowed: Boolean get() = config.isReviewAllowed

    /**
     * When alwaysShowSInvest is true, the stored sdepotSupport flag is not read at all.
     */
    override val isSInvestShown: Boolean get() = config.alwaysShowSInvest || featureManagerRepository.isSInvestDeeplinkAllowed()


    override val isUnreadPostboxMessagesBadgeEnabled: Boolean get() = config.isUnreadPostboxMessagesBadgeEnabled

    @get:Throws(SFSQLiteException::class)
    override val isDynatraceAllowed: Boolean get() = featureManagerRepository.isDynatraceAllowed()

    /**
     * These three read promonSaromService.featureConfig again on each access, so they reflect
     * whatever config object the service currently holds.
     */
    override val isEpiEnabled: Boolean get() = promonSaromService.featureConfig.isEpiEnabled

    override val isUserManagementEnabled: Boolean get() = promonSaromService.featureConfig.isUserManagementEnabled

    override val isDsrzClearanceEnabled: Boolean get() = promonSaromService.featureConfig.isDsrzClearanceEnabled

    /**
     * Branding BLZs for which categorization may be enabled. isCategorizationEnabled matches them
     * by exact string comparison, using a linear contains over the array.
     */
    companion object {
        private const val BLZ_NASPA = "51050015"
        private const val BLZ_TEST_422 = "94059422"
        private const val BLZ_TEST_421 = "94059421"
        private val INSTITUTE_WITH_CATEGORIZATION = arrayOf(BLZ_NASPA, BLZ_TEST_422, BLZ_TEST_421)
    }

}
