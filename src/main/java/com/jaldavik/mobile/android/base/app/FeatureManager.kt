/*
 * Declares read-only feature switches that callers query to decide whether a feature, screen or
 * menu entry applies, with each value left to the implementation. Most members are plain Boolean
 * properties, but there are exceptions. The getter of isDynatraceAllowed may throw
 * SFSQLiteException. isGiroExpressAllowed is a nullable LiveData. isNotePadAvailable is a function
 * that takes an argument. sfmFeatureService exposes a service object rather than a switch.
 */
package com.jaldavik.mobile.android.base.app

import androidx.lifecycle.LiveData
import com.jaldavik.mobile.android.base.data.SFSQLiteException

/**
 * Every member is abstract with no default body, so any implementation must supply all of them
 * before it compiles.
 */
interface FeatureManager {
    val isNfcLoadEnabled: Boolean
    val isSessionPinEnabled: Boolean
    val isShowTutorialAtAppStart: Boolean
    val isShowChooseBankAtAppStart: Boolean
    val isGiroPayAllowed: Boolean
    val isReviewAllowed: Boolean
    val isLastschriftAllowed: Boolean
    val isSepaUebertragAllowed: Boolean
    val isImageExportAllowed: Boolean
    val isSmsTanAllowed: Boolean
    val isTanRequiredTransfersAllowed: Boolean
    val isSInvestShown: Boolean
    val isDekaOrderGvoSupported: Boolean
    val isEmpfaengerAutoCompleteEnabled: Boolean
    val isVorlagensucheInEmpfaengerAutoCompleteEnabled: Boolean
    val isAutoSendTan: Boolean
    val isSmsTanOnlyOnNonTelephonesAllowed: Boolean
    val isJaldaVikSupportVisibleInPreferences: Boolean
    val isAccountingAllowed: Boolean
    val isTimeoutAdjustable: Boolean
    val isIFPostBoxShownAsWebview: Boolean
    /**
     * Shares its name with a FeatureConfig field, but nothing here says whether the value comes
     * from that config.
     */
    val isEpiEnabled: Boolean
    val isKontenWithDifferentBlzAllowed: Boolean
    val isCamtAdditionalInformationPrefered: Boolean
    val isLimitAdjustmentEnabled: Boolean
    val isObisCommunicationConfigurable: Boolean
    val isBwBankTanGeneratorManualShown: Boolean
    val isAccountAlarmEnabled: Boolean
    val isPhotoTransferAllowed: Boolean
    val isRebrandingFromChannelAllowed: Boolean
    val isActiveCustomerApproach: Boolean
    val isMenuEntryFromChannelSupported: Boolean
    /**
     * The getter carries a throws clause for Java callers, so reading this switch can fail with
     * SFSQLiteException and the exception must be handled.
     */
    @get:Throws(SFSQLiteException::class)
    val isDynatraceAllowed: Boolean
    val isRatingSupported: Boolean
    val isGoogleAnalyticsSupported: Boolean
    val isGcmSupported: Boolean
    val isChangelogActivityVisibleInPreferences: Boolean
    val isLicenseActivityInPreferencesVisible: Boolean
    val isTakingScreenshotsInPreferencesConfigurable: Boolean
    val isHelpScreenVisibleInPreference: Boolean
    val isZahlungsverkehrShownInSlidingMenu: Boolean
    val isTutorialSlideshowEnabled: Boolean
    /**
     * Unlike the other switches, this may be null and is read by observing it. Callers must
     * null-check it, and its value can change after the first read or be unset before a value is
     * posted.
     */
    val isGiroExpressAllowed: LiveData<Boolean>?
    val isGiroExpressEidAllowed: Boolean
    val isMkaTemplatesEnabled: Boolean
    val isCorporateCustomerOnboardingAvailable: Boolean
    val isCorporateCreditRatingAvailable: Boolean
    val isAccountAssistantAvailable: Boolean
    val isFusionAssistantAvailable: Boolean
    val isSustainabilityAvailable: Boolean
    val isCardControlAvailable: Boolean
    /**
     * Also named in FeatureConfig; the link between the two is left to the implementation.
     */
    val isUserManagementEnabled: Boolean
    val isAccountNumberShownInAccountDetails: Boolean
    val isUnreadPostboxMessagesBadgeEnabled: Boolean
    val isQrCodeScannerSupported: Boolean

    val isSepaCardEditable: Boolean
    val isSepaCardAdviceAllowed: Boolean

    val isMessageSystemActive: Boolean
    val isTanMethodShownInTransfer: Boolean
    val isBlzShownInAccountDetails: Boolean
    val isBlzKtoInBestandSupported: Boolean
    val isHbciBankingUrlShownInAccountDetails: Boolean
    val isSendingSepaCardAllowedInAccountDetails: Boolean
    val isLoginDataSubActivityShownInAccountDetails: Boolean
    val isZinskreditlinieSubActivityShownInAccountDetails: Boolean

    val isVerwahrartShownInDepotDetails: Boolean
    val isBausparCostReductionActivated: Boolean
    val isAutoBackupActivated: Boolean

    val isHomeIconBadgeAvailable: Boolean

    val isKeyboardVisible: Boolean
    val isSendingSepaCardAllowed: Boolean
    val isSendingMultipleAnswersAllowed: Boolean
    val isContactDialogLabelsDependendOnBranding: Boolean
    val isPrepaidAllowed: Boolean
    val isLaenderkennzeichnungSupported: Boolean
    /**
     * The third name shared with FeatureConfig, alongside isEpiEnabled and
     * isUserManagementEnabled.
     */
    val isDsrzClearanceEnabled: Boolean
    val isAdviserImageEnabled: Boolean
    val isBannerClosable: Boolean
    val isErrorIconShownOnSendeprotokolle: Boolean
    val isCategorizationEnabled: Boolean
    /**
     * A non-null SfmFeatureService rather than a switch, so every implementation must always
     * return an instance.
     */
    val sfmFeatureService: SfmFeatureService
    /**
     * The answer depends on onlyWithExistingMessages, which is why this is a function and not a
     * property. How true and false change the result is up to each implementation.
     */
    fun isNotePadAvailable(onlyWithExistingMessages: Boolean): Boolean
}
