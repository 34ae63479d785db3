/*
 * Drives the account-selection step of bank setup: the checkbox list lives in the repository's
 * accounts LiveData, which the screen reads through a read-only view and the toggle methods
 * replace with edited copies. setupAccounts splits that list into accounts to generate and
 * accounts to leave out, reports the left-out ones to the account assistant, and then either
 * finishes at once or generates accounts in a coroutine while progress is shown. Failures go to
 * the error bottom-sheet handler. Every successful path ends in finish, which picks the navigation
 * target based on whether fusion data is present.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.accountselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.AccountAssistantProvider
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.setup.shared.BankSetupRepository
import com.jaldavik.mobile.android.hybridbanking.setup.shared.FusionRepository
import com.jaldavik.mobile.android.hybridbanking.setup.shared.HbciDataRepository
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import com.jaldavik.smob.android.accountassistant.AccountAssistant
import com.jaldavik.smob.android.communication.RequestManager
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.mkabridge.MkaHbciRepository
import com.jaldavik.smob.android.model.Benutzer
import kotlinx.coroutines.launch

class AccountSelectionViewModel(
    private val bankSetupRepository: BankSetupRepository,
    internal val hbciDataRepository: HbciDataRepository,
    private val fusionRepository: FusionRepository,
    accountAssistantProvider: AccountAssistantProvider,
    private val dataManager: DataManager,
    private val requestManager: RequestManager,
    internal val mkaHbciRepository: MkaHbciRepository,
    internal val keyValueDbAdapter: DefaultKeyValueDbAdapter,
    internal val errorHandler: ErrorBottomSheetHandler
) : ViewModel() {

    /**
     * Read through the provider's property delegate, so each access goes through the provider's
     * getValue.
     */
    private val accountAssistant: AccountAssistant by accountAssistantProvider

    /**
     * The two outcomes finish can post; the screen observes them through navigationEvent.
     */
    sealed class NavigationAction {
        object Finished : NavigationAction()
        object RestartFusionAssistant : NavigationAction()
    }

    private val _navigationEvent = SingleLiveEvent<NavigationAction>()
    val navigationEvent: LiveData<NavigationAction> = _navigationEvent.immutable()

    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> = _progress.immutable()

    val error: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    /**
     * Both toggle methods post to this same LiveData, and postValue applies on the main thread
     * later, so reading value straight after a toggle may still return the old list.
     */
    val accounts: LiveData<List<HbciDataRepository.AccountState>> = hbciDataRepository.accounts.immutable()

    /**
     * When fusion data exists, setup returns to the fusion assistant instead of ending.
     */
    internal fun finish() {
        if (fusionRepository.fusionData != null) {
            _navigationEvent.postValue(NavigationAction.RestartFusionAssistant)
        } else {
            _navigationEvent.postValue(NavigationAction.Finished)
        }
    }

    /**
     * Returns false while the list is not loaded or when no entry has the id.
     */
    fun isAccountSelected(id: HybridAccount.Id): Boolean {
        return accounts.value?.firstOrNull { it.displayAccount.id == id }?.shouldBeSetup ?: false
    }

    /**
     * Already set up accounts count as selected; for example, [set up, ShouldBeSetup] gives true.
     * An empty list also gives true, and a list not yet loaded gives false.
     */
    fun areAllAccountsSelected(): Boolean {
        return accounts.value?.all {
            it.shouldBeSetup || it.isAlreadySetup
        } ?: false
    }

    /**
     * Only accounts not yet set up change; for example, with isChecked false, [set up A, selected
     * B] becomes [A unchanged, B DoNotSetup].
     */
    fun toggleAllAccounts(isChecked: Boolean) {
        accounts.value
            ?.map {
                if (!it.isAlreadySetup) {
                    it.copy(
                        setupState = if (isChecked) {
                            HbciDataRepository.AccountSetupState.ShouldBeSetup
                        } else {
                            HbciDataRepository.AccountSetupState.DoNotSetup
                        }
                    )
                } else {
                    it
                }
            }
            ?.let {
                hbciDataRepository.accounts.postValue(it)
            }
    }

    /**
     * Changes every entry with the matching id and, unlike toggleAllAccounts, does not skip
     * accounts that are already set up.
     */
    fun toggleAccount(id: HybridAccount.Id, isChecked: Boolean) {
        accounts.value
            ?.map {
                if (it.displayAccount.id == id) {
                    it.copy(
                        setupState = if (isChecked) {
                            HbciDataRepository.AccountSetupState.ShouldBeSetup
                        } else {
                            HbciDataRepository.AccountSetupState.DoNotSetup
                        }
                    )
                } else {
                    it
                }
            }
            ?.let {
                hbciDataRepository.accounts.postValue(it)
            }
    }

    fun setupAccounts() {
        // Returns silently if the list, setup response, PIN or IKEA response is missing, so
        // nothing is reported and no navigation happens.
        val accounts = hbciDataRepository.accounts.value ?: return
        val accountSetupResponse = hbciDataRepository.accountSetupResponse ?: return
        val pin = hbciDataRepository.pinForAccountGeneration ?: return
        val ikeaResponse = bankSetupRepository.ikeaResponse ?: return

        // SetupViaHbci entries are generated even though they are not ShouldBeSetup.
        val (toBeSetup, notToBeSetup) = accounts.partition {
            it.shouldBeSetup || it.setupState is HbciDataRepository.AccountSetupState.SetupViaHbci
        }

        // The left-out accounts are reported before any generation, whether or not it later
        // succeeds.
        accountAssistant.handleVoluntarilyNotSetupAccounts(
            notToBeSetup.map { it.backingAccount.account },
            Benutzer(accountSetupResponse.benutzer, false)
        )

        // When nothing is selected, the user is registered and data is requested directly, without
        // the coroutine or the progress flag.
        if (toBeSetup.isEmpty()) {
            dataManager.addNBMBenutzer(accountSetupResponse.benutzer)
            requestManager.requestChannelAndSFMData(false)
            finish()
            return
        }

        viewModelScope.launch {
            _progress.withProgress {
                runCatching {
                    // generateAccounts gets a clone of the PIN, while the SEPA request below uses
                    // the original.
                    val generatedAccounts = mkaHbciRepository.generateAccounts(
                        hbciAccounts = toBeSetup.map { it.backingAccount.account },
                        pin = pin.clone(),
                        permanentPinSave = hbciDataRepository.shouldSavePin,
                        ikeaResponse = ikeaResponse,
                        accountSetupResponse = accountSetupResponse
                    )

                    // SEPA information is requested for the first account that allows the "SPA" business transaction
                    generatedAccounts.firstOrNull {
                        it.isGvAllowed("SPA")
                    }?.let {
                        mkaHbciRepository.requestSepaInformation(it, pin)
                    }
                }
                    .onSuccess {
                        // Set only after generation and the optional SEPA request both succeed,
                        // and before navigating away.
                        keyValueDbAdapter.saveBooleanValue("KEY_FORCE_REFRESH", true)
                        finish()
                    }
                    .onFailure {
                        // On failure, finish is not called, so the user stays on this screen.
                        errorHandler.onError(it)
                    }
            }
        }
    }
}
