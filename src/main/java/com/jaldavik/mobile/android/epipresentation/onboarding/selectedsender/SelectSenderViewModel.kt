/*
 * Runs the onboarding steps that pick one sender account and register it for payments. On
 * creation, a background coroutine takes the first local giro account of the stored contract and
 * reads the stored security method. It then generates a payment key under a random reference saved
 * in the key-value store and publishes the account as view state.
 * createWalletAndProvisionEpiAccounts signs with the wallet key, registers the wallet and stores
 * its ids. submitAccountsAndKeys then reads the stored token and reference, submits the accounts
 * and emits OnboardingSuccessful. The steps pass data to each other only through this object's
 * fields and dbAdapter keys, and progress falls back to NONE on every failure branch the code
 * checks.
 */
package com.jaldavik.mobile.android.epipresentation.onboarding.selectedsender

import android.app.Application
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.epi.domain.model.AccountWithDisplayName
import com.jaldavik.mobile.android.epi.domain.model.App
import com.jaldavik.mobile.android.epi.domain.model.Device
import com.jaldavik.mobile.android.epi.domain.model.EpiKeyType
import com.jaldavik.mobile.android.epi.domain.model.Host
import com.jaldavik.mobile.android.epi.domain.model.keyhandling.AccountAndPaymentSourceAndMeans
import com.jaldavik.mobile.android.epi.domain.service.EpiKeyManagerService
import com.jaldavik.mobile.android.epi.domain.usecase.keyhandling.CreateWalletAndProvisionEpiAccountsUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.keyhandling.SubmitAccountsAndKeysUseCase
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountsLocalUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.LoadStoredSecurityMethodSelectionUseCase
import com.jaldavik.mobile.android.nbfutilities.extensions.applicationInfo
import com.jaldavik.mobile.android.nbfutilities.extensions.immutable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * deviceId is used twice: as the Device id inside host, and as the lookup key when fetching the
 * wallet's public JWK.
 */
class SelectSenderViewModel(
    private val deviceId: String,
    private val application: Application,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val getAccountsLocalUseCase: GetAccountsLocalUseCase,
    private val epiKeyManagerService: EpiKeyManagerService,
    private val createWalletAndProvisionEpiAccountsUseCase: CreateWalletAndProvisionEpiAccountsUseCase,
    private val submitAccountsAndKeysUseCase: SubmitAccountsAndKeysUseCase,
    private val loadStoredSecurityMethodSelectionUseCase: LoadStoredSecurityMethodSelectionUseCase,
    private val dbAdapter: DefaultKeyValueDbAdapter
) : ViewModel() {

    /**
     * SingleLiveEvent delivers each navigation action once, so a re-subscribing screen does not
     * navigate again.
     */
    private val _navigationEvent = SingleLiveEvent<NavigationAction>()
    val navigationEvent: LiveData<NavigationAction> = _navigationEvent.immutable()

    /**
     * Assigned only when the init coroutine finds a matching giro account; until then any read of
     * it throws, which is why wallet creation checks isInitialized first.
     */
    private lateinit var chosenAccounts : List<AccountWithDisplayName>

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState

    private val _progress = MutableLiveData(ProgressState.NONE)
    val progress: LiveData<ProgressState> = _progress

    /**
     * Properties and init blocks run in declaration order, so host is built from system settings
     * before the init coroutine is launched.
     */
    private val host = getHost()

    /**
     * Set only when a stored security method exists.
     */
    private lateinit var scaMethod: String
    /**
     * May stay null; orEmpty turns it into an empty string when it is passed to the wallet use
     * case.
     */
    private var phoneNumber: String? = null
    private var scaConnectionName: String? = null


    /**
     * Each early return leaves the later state unset and posts no ViewState, so the screen never
     * receives an account.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            val contractList = contractListRepositoryLocal.get()
            val contractId = contractList?.branding?.contractId
            val accountList = getAccountsLocalUseCase.execute()
            // Example: with contract id C1 and accounts [savings/C1, giro/C2, giro/C1], the third
            // account is chosen.
            val preSelectedAccount = accountList.firstOrNull { account ->
                (account.contractId == contractId) && (account.accountType == AccountType.GIRO)
            } ?: return@launch

            chosenAccounts = listOf(preSelectedAccount.getChosenAccount())

            // If no selection is stored, chosenAccounts is set but scaMethod is not, and
            // createWalletAndProvisionEpiAccounts returns at once.
            val tanMethod = loadStoredSecurityMethodSelectionUseCase.execute() ?: return@launch
            scaMethod = tanMethod.tanMethodId.toString()
            scaConnectionName = tanMethod.tanMediumName

            // The reference is saved under one fixed key, so only the last account's UUID stays
            // stored; with the single chosen account that is its own reference.
            chosenAccounts.forEach {
                val accountReference = UUID.randomUUID().toString()
                dbAdapter.saveStringValue(
                    "EPI_ACCOUNT_ALIAS_SUFFIX",
                    accountReference
                )
                // submitAccountsAndKeys reads this same reference back as the suffix, tying the
                // submitted account to this key.
                epiKeyManagerService.generateNonExistingPaymentKey(accountReference)
            }
            // postValue is required because this runs on an IO thread.
            _viewState.postValue(ViewState(selectedAccount = preSelectedAccount))
        }
    }

    /**
     * A successful run moves through NONE, CREATE_WALLET and OBTAIN_TOKEN, and later through
     * SUBMIT_ACCOUNTS_AND_KEYS back to NONE.
     */
    enum class ProgressState { NONE, CREATE_WALLET, OBTAIN_TOKEN, SUBMIT_ACCOUNTS_AND_KEYS }

    /**
     * Returns once loadSignature has been handed its callbacks, without waiting for the result.
     * The outcome is reported only through progress, and nothing is reported when init did not
     * finish.
     */
    suspend fun createWalletAndProvisionEpiAccounts() {
        if (!::chosenAccounts.isInitialized || !::scaMethod.isInitialized) return
        _progress.postValue(ProgressState.CREATE_WALLET)

        val keyPurpose = EpiKeyType.WALLET_SIG_EC_KEY

        // The wallet key is loaded for signing; the key type comes back with its signature.
        epiKeyManagerService.loadSignature(
            keyType = keyPurpose,
            sign = true,
            skipPasswordRequest = false,
            onComplete = { keyType ->
                if (keyType == null) {
                    // A null key type means no signing key was obtained, so the flow stops and
                    // progress is reset.
                    _progress.postValue(ProgressState.NONE)
                    return@loadSignature
                }
                viewModelScope.launch(Dispatchers.IO) {
                    // The public key is looked up for this device and the returned key type; if it
                    // is null, the launch ends before the use case is called.
                    val response = createWalletAndProvisionEpiAccountsUseCase.execute(
                        walletPublicKey = epiKeyManagerService.getPublicJwkAsJsonString(deviceId = deviceId, key = keyType) ?: run {
                            _progress.postValue(ProgressState.NONE)
                            return@launch
                        },
                        host = host,
                        chosenAccounts = chosenAccounts,
                        scaMethod = scaMethod,
                        phoneNumber = phoneNumber.orEmpty(),
                        scaConnectionName = scaConnectionName.orEmpty()
                    )
                    // Success stores the consumer and wallet ids for later steps.
                    if (response.exceptionOrNull() == null) {
                        response.getOrThrow().let { result ->
                            dbAdapter.saveStringValue(
                                "EPI_CONSUMER_ID",
                                result.data.consumerId
                            )
                            dbAdapter.saveStringValue(
                                "EPI_WALLET_ID",
                                result.data.walletId
                            )
                            // Progress stays at OBTAIN_TOKEN rather than NONE to mark the wallet
                            // step as done; no navigation is posted here.
                            _progress.postValue(ProgressState.OBTAIN_TOKEN)
                            return@launch
                        }
                    } else {
                        _progress.postValue(ProgressState.NONE)
                    }
                }
            },
            onInvalidKey = {
                _progress.postValue(ProgressState.NONE)
                return@loadSignature
            }
        )
    }

    /**
     * Must run after init has set chosenAccounts, since its first element is read without a guard.
     * Like wallet creation, it returns before the coroutine completes.
     */
    suspend fun submitAccountsAndKeys() {
        _progress.postValue(ProgressState.SUBMIT_ACCOUNTS_AND_KEYS)
        viewModelScope.launch(Dispatchers.IO) {
            val result = NavigationAction.OnboardingSuccessful
            dbAdapter.saveStringValue(
                "EPI_CHOSEN_ACCOUNT_ID",
                chosenAccounts[0].id
            )
            dbAdapter.saveStringValue(
                "EPI_CHOSEN_ACCOUNT_DISPLAY_NAME",
                chosenAccounts[0].displayName
            )
            // The access token comes from the store under ACCESS_TOKEN, written outside this
            // class; the suffix is the reference saved during init.
            val accessToken = dbAdapter.loadStringValue("ACCESS_TOKEN", "")
            val accountReference= dbAdapter.loadStringValue("EPI_ACCOUNT_ALIAS_SUFFIX", "")
            val response = submitAccountsAndKeysUseCase.execute(
                accessToken = accessToken,
                accounts = chosenAccounts,
                suffix = accountReference
            )
            if (response.exceptionOrNull() == null) {
                // Only the first returned entry is read; its means and source ids are stored
                // before progress is reset and navigation is posted.
                response.getOrThrow().let { resultResponse ->
                    (resultResponse.data.accountAndPaymentSourceAndMeans[0] as AccountAndPaymentSourceAndMeans).let { accountAndPaymentSourceAndMeans ->
                        dbAdapter.saveStringValue(
                            "EPI_PAYMENT_MEANS_ID",
                            accountAndPaymentSourceAndMeans.paymentMeansId
                        )
                        dbAdapter.saveStringValue(
                            "EPI_PAYMENT_SOURCE_ID",
                            accountAndPaymentSourceAndMeans.paymentSourceId
                        )
                        _progress.postValue(ProgressState.NONE)
                        _navigationEvent.postValue(result)
                        return@launch
                    }
                }
            } else {
                // An earlier successful submission still counts as a finished onboarding
                val paymentMeansID = dbAdapter.loadStringValue(
                    "EPI_PAYMENT_MEANS_ID", null
                )
                // A payment means id from an earlier successful run is treated as proof of
                // completed onboarding, so navigation still happens despite the failed request.
                if (paymentMeansID != null) {
                    _navigationEvent.postValue(result)
                }
                _progress.postValue(ProgressState.NONE)

            }
        }
    }

    /**
     * The model string joins manufacturer and model, for example "Google Pixel 7"; the app name is
     * the label the package manager resolves for this package.
     */
    private fun getHost(): Host {
        val deviceName = Settings.Global.getString(application.contentResolver, Settings.Global.DEVICE_NAME)
        val osModelId = "${Build.MANUFACTURER} ${Build.MODEL}"
        val device = Device(id = deviceId, name = deviceName, model = osModelId)

        val packageManager = application.applicationContext.packageManager
        val packageName = application.applicationContext.packageName
        val applicationName =
            packageManager.getApplicationLabel(
                packageManager.applicationInfo(application.applicationContext.packageName, 0)
            ).toString()
        val app = App(packageName = packageName, name = applicationName)

        return Host(device = device, app = app)
    }

    /**
     * An account without an owner gets an empty display name instead of null.
     */
    private fun Account.getChosenAccount(): AccountWithDisplayName = AccountWithDisplayName(
        id = accountId,
        displayName = (owner ?: "")
    )

    /**
     * Carries the preselected account posted by the init coroutine.
     */
    data class ViewState(val selectedAccount: Account)

    /**
     * OnboardingSuccessful is the only action, posted after a successful submission or when an
     * earlier payment means id is found.
     */
    sealed class NavigationAction {
        object OnboardingSuccessful : NavigationAction()
    }

}
