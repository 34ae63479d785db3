/*
 * Answers FeatureManagerRepository's checks from local data: boolean flags in a key-value
 * database, the branding service, the DataManager's accounts, and several module repositories that
 * report whether a URL is available. isGiroPayAllowed also needs HHU and HHV to be allowed and
 * supported for an account's current user. That support is checked either for one given account or
 * across all accounts. Every method reads its source on each call and keeps no state of its own.
 */
package com.jaldavik.smob.android.featuremanager

import com.jaldavik.hbci.model.HbciAccount
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.base.service.ServiceManager
import com.jaldavik.mobile.android.cardcontrol.CardControlRepository
import com.jaldavik.mobile.android.corporate.CreditRatingRepository
import com.jaldavik.mobile.android.corporate.CustomerOnboardingRepository
import com.jaldavik.mobile.android.notepad.NotepadRepositoryImpl
import com.jaldavik.mobile.android.sustainability.SustainabilityRepository
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.transfer.core.TransferCoreDkhhu

class FeatureManagerRepositoryImpl(
    val serviceManager: ServiceManager,
    private val keyValueDb: DefaultKeyValueDbAdapter,
    val dataManager: DataManager,
    private val notepadRepository: NotepadRepositoryImpl,
    private val cardControlRepoository: CardControlRepository,
    private val sustainabilityRepository: SustainabilityRepository,
    private val creditRatingRepository: CreditRatingRepository,
    private val customerOnboardingRepository: CustomerOnboardingRepository
) : FeatureManagerRepository {

    /**
     * The BRANDING service is cast with as, so a service of another type throws
     * ClassCastException; the BLZ itself may be null.
     */
    override fun brandingBlz(): String? {
        return (serviceManager.getService(ServiceManager.ServiceType.BRANDING) as IBrandingService).branding.blz
    }

    override fun hasAccounts(): Boolean {
        return dataManager.hasAccounts()
    }

    /**
     * With an account, only that account is checked; with null, every account from DataManager is
     * scanned. This check runs before the KEY_SFM_ENABLED flag is read, so the scan happens even
     * when that flag is false. A missing flag counts as false.
     */
    override fun isGiroPayAllowed(hbciAccount: HbciAccount?): Boolean {
        val isDkhhuDkhhvSupported = hbciAccount?.let {
            suppurtsDkhhuAndDkhhv(hbciAccount)
        } ?: run {
            existAccountWithDkhhuAndDkhhv()
        }

        return keyValueDb.loadBooleanValue("KEY_SFM_ENABLED", false) && isDkhhuDkhhvSupported
    }

    /**
     * Each of these flags defaults to false when its key is absent, so the feature stays off until
     * the key is stored as true.
     */
    override fun isPhotoTransferAllowed(): Boolean {
        return keyValueDb.loadBooleanValue("photoTransfer", false)
    }

    @Throws(SFSQLiteException::class)
    override fun isDynatraceAllowed(): Boolean {
        return keyValueDb.loadBooleanValue("dynatrace", false)
    }

    override fun isAccountingAllowed(): Boolean {
        return keyValueDb.loadBooleanValue("accountPageInfo", false)
    }

    override fun isSInvestDeeplinkAllowed(): Boolean {
        return keyValueDb.loadBooleanValue("sdepotSupport", false)
    }

    /**
     * Returns false when the account has no current user. The && chain stops at the first false,
     * so HHV is queried only when HHU is allowed, and the segment checks run only after both are
     * allowed for the account.
     */
    private fun suppurtsDkhhuAndDkhhv(hbciAccount: HbciAccount): Boolean {
        var isDkhhuAndDkhhSupported = false
        hbciAccount.aktuellerBenutzer?.let { aktuelleBenutzer ->
            val isBenutzerDkhhuSupported = aktuelleBenutzer.bpdUpdHandler
                .isGvErlaubtFuerKonto("HHU", hbciAccount)
            // HHV is only queried when HHU is allowed
            isDkhhuAndDkhhSupported = isBenutzerDkhhuSupported &&
                    aktuelleBenutzer.bpdUpdHandler
                        .isGvErlaubtFuerKonto("HHV", hbciAccount) &&
                    aktuelleBenutzer.bpdUpdHandler
                        .isSegmentSupported(
                            "HHV",
                            Int.MIN_VALUE
                        ) &&
                    aktuelleBenutzer.bpdUpdHandler
                        .isSegmentSupported(
                            "HHU",
                            Int.MIN_VALUE
                        )
        }
        return isDkhhuAndDkhhSupported
    }

    private fun existAccountWithDkhhuAndDkhhv(): Boolean {
        // Called on every invocation, before the account checks, even when konten turns out to be
        // null.
        TransferCoreDkhhu.addDihhusToBpdUpdManager()
        var isDkhhuAndDkhhSupported = false
        // A null account list gives false. An empty one also gives false, since any() over no
        // elements is false. any() stops at the first supporting account.
        dataManager.konten?.let { konten ->
            isDkhhuAndDkhhSupported = konten.any {
                suppurtsDkhhuAndDkhhv(it.account)
            }
        }
        return isDkhhuAndDkhhSupported
    }

    /**
     * The remaining checks delegate directly to their module repositories without adding
     * conditions.
     */
    override fun hasUserWithNotepadUrlAndNonBusinessAccounts(withNotepadMessages: Boolean) =
            notepadRepository.hasUserWithNotepadUrlAndNonBusinessAccounts(withNotepadMessages)

    override fun hasUserWithCardControlUrl() = cardControlRepoository.hasUserWithCardControlUrl()

    override fun hasSustainabilityUrl() = sustainabilityRepository.hasSustainabilityUrl()

    override fun isCorporateCreditRatingAllowed() = creditRatingRepository.hasCreditRatingUrl()

    override fun isCorporateCustomerOnboardingAllowed() = customerOnboardingRepository.hasCustomerOnboardingUrl()
}
