/*
 * Drives the login step of bank setup and sends every outcome to the screen as LiveData events. At
 * construction it looks up the bank for the stored IKEA response and may post a login request at
 * once, when the account assistant names a user whose PIN is stored. tryLogin checks the PIN
 * length, then takes the MKA path for Sparkasse or BW-Bank and the HBCI path for any other bank.
 * Each result becomes a one-shot navigation action or a call to the error handler. softLockedUser
 * and hbciDataRepository carry state from a login attempt to the screens that follow it, and
 * separate helpers clean up stored data after a bank fusion.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fasterxml.jackson.databind.ObjectMapper
import com.jaldavik.hbci.response.AccountSetupResponse
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks
import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.base.sfchannel.client.model.KahResponse
import com.jaldavik.mobile.android.base.sfchannel.client.model.MFMTResponse
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.onboarding.NbfOnboardingPermissionsSharedViewModel
import com.jaldavik.mobile.android.hybridbanking.setup.bankselection.FindBankForBlzUseCase
import com.jaldavik.mobile.android.hybridbanking.setup.shared.AccountAssistantRepository
import com.jaldavik.mobile.android.hybridbanking.setup.shared.BankSetupRepository
import com.jaldavik.mobile.android.hybridbanking.setup.shared.FusionRepository
import com.jaldavik.mobile.android.hybridbanking.setup.shared.GetBrandingLoginUseCase
import com.jaldavik.mobile.android.hybridbanking.setup.shared.HbciDataRepository
import com.jaldavik.mobile.android.mka.coredomain.login.SoftLockedUser
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginMessageCode
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.model.bank.Bank
import com.jaldavik.mobile.android.mka.domain.usecase.CleanUpAfterFusionUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.ObserveAccountsUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import com.jaldavik.mobile.android.sfpcontent.MbaOnboardingHelper
import com.jaldavik.mobile.android.sfpcontent.SFPCache
import com.jaldavik.smob.android.data.AppDerivativeConfig
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.lib.HbciUtils
import com.jaldavik.smob.android.login.PinProvider
import com.jaldavik.smob.android.mkabridge.GetLocalHbciAccountsUseCase
import com.jaldavik.smob.android.mkabridge.MatchingAccountId
import com.jaldavik.smob.android.mkabridge.MkaHbciRepository
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId
import com.jaldavik.smob.android.model.Benutzer
import com.jaldavik.smob.android.utils.KontoUtils

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull

/**
 * bank and isSparkasseOrBwBank are fixed during construction, so a later change to
 * bankSetupRepository.ikeaResponse changes what tryLogin and validatePin read but never changes
 * the resolved bank.
 */
class UserLoginViewModel(
    private val accountAssistantRepository: AccountAssistantRepository,
    internal val getBrandingLoginUseCase: GetBrandingLoginUseCase,
    internal val bankSetupRepository: BankSetupRepository,
    private val hbciDataRepository: HbciDataRepository,
    internal val fusionRepository: FusionRepository,
    private val dataManager: DataManager,
    internal val keyValueDbAdapter: DefaultKeyValueDbAdapter,
    private val preferecenceKeyValueStorage: PreferecenceKeyValueStorage,
    private val sfpCache: SFPCache,
    private val brandingService: IBrandingService,
    private val brandingLoginUseCase: BrandingLoginUseCase,
    private val pinProvider: PinProvider,
    private val keyValueRepositoryLocal: KeyValueRepositoryLocal,
    private val observeAccountsUseCase: ObserveAccountsUseCase,
    private val mkaHbciRepository: MkaHbciRepository,
    private val getLocalHbciAccountsUseCase: GetLocalHbciAccountsUseCase,
    private val findBankForBlzUseCase: FindBankForBlzUseCase,
    private val cleanUpAfterFusionUseCase: CleanUpAfterFusionUseCase,
    internal val errorHandler: ErrorBottomSheetHandler,
    private val appDerivativeConfig: AppDerivativeConfig,
    private val featureManager: FeatureManager,
) : ViewModel() {

    /**
     * Every navigation result goes through this one event, and it is posted with postValue, so the
     * suspend and blocking paths below can emit from any thread.
     */
    private val _navigationEvent = SingleLiveEvent<NavigationAction>()
    val navigationEvent = _navigationEvent.immutable()

    /**
     * Errors are not wrapped here; the screen observes the handler's own event, and every failure
     * path calls errorHandler.onError.
     */
    val error = errorHandler.errorEvent

    /**
     * Null when no IKEA response is stored or the lookup finds no bank; tryLogin then returns
     * without showing an error.
     */
    val bank: Bank?
    val isSparkasseOrBwBank: Boolean
    private val _progress = MutableLiveData<Boolean>()
    val progress = _progress.immutable()
    /**
     * Asks the screen to start a login with input that is already filled in; posted from init and
     * from handleGexSuccess.
     */
    private val _tryLoginEvent = SingleLiveEvent<LoginInput>()
    val tryLoginEvent = _tryLoginEvent.immutable()

    /**
     * Set only when loginWithMka receives SoftLockPin; navigateToUnlockScreen does nothing while
     * this is null.
     */
    var softLockedUser: SoftLockedUser? = null

    init {
        bank = getIkeaResponse()?.let {
            // runBlocking holds the thread that creates the view model until the bank lookup
            // finishes.
            runBlocking { findBankForBlzUseCase.execute(it.blz) }
        }
        // "60050101" is the bank code of BW-Bank
        isSparkasseOrBwBank = bank?.isSparkasse == true || bank?.bankCode == "60050101"
        // Log in directly when a PIN is stored for the user given by the account assistant
        accountAssistantRepository.accountAssistantData?.let { accountAssistantData ->
            val (_, loginName) = accountAssistantData
            // Matches on the login name alone and takes the first user that fits; the bank code is
            // not compared.
            dataManager.benutzer.firstOrNull { it.loginName == loginName }?.let { benutzer ->
                val pin = pinProvider.getPinAsString(benutzer.id)
                // Without a stored PIN nothing is posted and the user types the PIN in.
                if (pin != null) {
                    _tryLoginEvent.postValue(
                        LoginInput(
                            loginName,
                            null,
                            pin,
                            pinProvider.getPermission(benutzer.id)
                        )
                    )
                }
            }
        }
    }

    fun getIkeaResponse() = bankSetupRepository.ikeaResponse
    /**
     * Fusion data takes precedence over the account assistant; finish() uses a non-null result to
     * choose between restarting the fusion assistant and finishing.
     */
    fun getPrefilledLoginName() =
        fusionRepository.fusionData?.loginName ?: accountAssistantRepository.accountAssistantData?.loginName

    fun getPrefilledCustomerId() = accountAssistantRepository.accountAssistantData?.customerId

    /**
     * When the branding has a bank code, the URL is returned only if the current IKEA response has
     * the same bank code; without a branding bank code it is always loaded. Any exception gives
     * null.
     */
    fun getLostLoginCredentialsUrl() = runCatching {
        if (brandingService.branding.blz != null) {
            if (bankSetupRepository.ikeaResponse?.blz == brandingService.branding.blz) {
                keyValueDbAdapter.loadStringValue("lostLoginCredentials")
            } else {
                null
            }
        } else {
            keyValueDbAdapter.loadStringValue("lostLoginCredentials")
        }
    }.getOrNull()

    /**
     * Null when there is no IKEA response, no URL for its bank code, or the lookup throws.
     */
    fun getObkwUrl() = runCatching {
        // Get URLs from SFP content related to bank code of current login process
        bankSetupRepository.ikeaResponse?.blz?.let {
            with(MbaOnboardingHelper) { sfpCache.getAccountUrls(it) }.obkw
        }
    }.getOrNull()

    /**
     * True only when both stored URLs are present and non-empty.
     */
    val hasGiroExpressUrls: Boolean
        get() = keyValueDbAdapter.loadStringValue("giro_express_content_url").isNullOrEmpty()
            .not() && keyValueDbAdapter.loadStringValue("giro_express_neo_url")
            .isNullOrEmpty().not()

    /**
     * Steps run in a fixed order: MKA cleanup, then removal of the old user's database rows, then
     * pruning of the stored fusion response, then the restart signal.
     */
    @Throws(SFSQLiteException::class, InterruptedException::class)
    internal fun cleanUpAfterFusionIfNecessary(fusionPath: FusionPath) {
        if (fusionPath.isMkaFusion) {
            runBlocking { cleanUpAfterFusionUseCase.execute() }
        }

        // Remove old entries from the database.
        val oldBenutzer = dataManager.findBenutzer(fusionPath.oldBankCode, fusionPath.oldLoginName)
        if (oldBenutzer != null) {
            // Accounts are deleted before their user, and the relation update runs last so it sees
            // both deletions.
            dataManager.deleteKontenForBlzAndBenutzerkennung(fusionPath.oldBankCode, fusionPath.oldLoginName)
            dataManager.deleteBenutzer(oldBenutzer)
            dataManager.updateKontoBenutzerRelation()
        }

        val fusionResponse = getFusionResponse()
        fusionResponse?.let { mfmtResponse ->
            if (dataManager.konten.none { it.bankCodeNumber == fusionPath.oldBankCode }) {
                mfmtResponse.assets?.removeIf { asset -> asset.oldBlz == fusionPath.oldBankCode }
                saveAlteredFusionResponse(mfmtResponse)
            }
        }

        // Notify observers that the fusion has finished.
        fusionRepository.restartFusion.call()
    }

    /**
     * Branding changes only when the fused-away bank code equals the branding's bank code;
     * otherwise this call does nothing.
     */
    internal fun updateBrandingIfNecessary(newBank: Bank, fusionPath: FusionPath) {
        // User has fused from bank of current branding
        if (fusionPath.oldBankCode == brandingService.branding.blz) {
            brandingService.updateBranding(newBank.name, newBank.bankCode, true)
        }
    }

    /**
     * Reads the JSON stored under MFMT_RESPONSE; a missing value or a parse failure throws inside
     * runCatching and yields null.
     */
    private fun getFusionResponse(): MFMTResponse? = runCatching {
        val dataKey = "MFMT_RESPONSE"
        val fusionResponseString = keyValueDbAdapter.loadStringValue(dataKey, null)
        val mapper = ObjectMapper()
        mapper.readValue(fusionResponseString, MFMTResponse::class.java)
    }.getOrNull()

    /**
     * Write failures are swallowed, so the caller gets no sign that the altered response was not
     * stored.
     */
    private fun saveAlteredFusionResponse(fusionResponse: MFMTResponse) {
        runCatching {
            val mapper = ObjectMapper()
            keyValueDbAdapter.saveStringValue("MFMT_RESPONSE", mapper.writeValueAsString(fusionResponse))
        }
    }

    /**
     * The whole attempt runs in viewModelScope inside _progress.withProgress. PIN validation comes
     * first, and a failed validation stops the login before any request is made.
     */
    fun tryLogin(
        baseFragmentCallbacks: BaseFragmentCallbacks,
        loginInput: LoginInput,
    ) {
        viewModelScope.launch {
            _progress.withProgress {
                validatePin(loginInput.pin)
                    .onSuccess {
                        // With no IKEA response or no resolved bank the attempt ends quietly, with
                        // no error shown.
                        val ikeaResponse = getIkeaResponse() ?: return@onSuccess
                        val currentBank = bank ?: return@onSuccess
                        // On the MKA path, mapCatching runs the login only if the duplicate check
                        // succeeded; a failed check becomes the result directly.
                        val loginResult = if (isSparkasseOrBwBank) {
                            checkThatUserIsNotSetupViaMkaAlready(currentBank, loginInput)
                                .mapCatching {
                                    // getOrThrow rethrows a login failure inside mapCatching, so
                                    // it becomes the failure of loginResult.
                                    loginWithMka(loginInput, ikeaResponse, currentBank).getOrThrow()
                                }
                        } else {
                            loginWithHbci(baseFragmentCallbacks, loginInput, ikeaResponse, currentBank)
                        }
                        // MkaError failures are shown as they are; any other throwable becomes the
                        // generic no-connection message. The lock cases that loginWithMka recovers
                        // from reach this point as success, so they show no sheet.
                        loginResult.onFailure { loginError ->
                            errorHandler.onError(
                                (loginError as? MkaError)
                                    ?: MkaError.Unknown(resourceId = R.string.nbf_no_connection_message)
                            )
                        }
                    }.onFailure {
                        // Only PinTooShort gets its own text; any other validation failure shows
                        // the no-connection message.
                        errorHandler.onError(MkaError.Unknown(resourceId =
                            when (it) {
                                is MkaError.PinTooShort -> {
                                    R.string.nbf_error_pin_too_short
                                }

                                else -> {
                                    R.string.nbf_no_connection_message
                                }
                            }
                        ))
                    }
            }
        }
    }

    /**
     * Fails when the stored branding login has the same bank code and the same login name; a null
     * branding login always passes.
     */
    internal fun checkThatUserIsNotSetupViaMkaAlready(bank: Bank, loginInput: LoginInput) = runCatching {
        val brandingLogin = getBrandingLoginUseCase.execute()
        if (brandingLogin != null && brandingLogin.bankCode == bank.bankCode && brandingLogin.loginName == loginInput.loginName) {
            throw MkaError.Unknown(
                resourceId = R.string.nbf_kea_info_bottom_sheet_text_user_already_exists
            )
        }
    }

    /**
     * On success the PIN is saved if requested and finish() posts the next screen.
     * PermanentlyLocked and SoftLockPin are turned into navigation and count as success, while
     * every other error is rethrown as the failure.
     */
    internal suspend fun loginWithMka(loginInput: LoginInput, ikeaResponse: IKEAResponse, bank: Bank): Result<Unit> {
        val loginResult = brandingLoginUseCase.execute(loginInput.loginName, loginInput.pin.toCharArray(), ikeaResponse)
        return loginResult.onSuccess {
            if (loginInput.shouldSavePin) {
                pinProvider.setPermission(true)
                pinProvider.savePin(loginInput.pin.toCharArray(), Benutzer.PinType.PERSISTANT, null)
            }
            finish()
        }.recoverCatching {
            when (it) {
                is MkaError.PermanentlyLocked -> {
                    _navigationEvent.postValue(
                        NavigationAction.PermanentlyLocked(
                            lostLoginCredentialsUrl = getLostLoginCredentialsUrl()
                        )
                    )
                }

                is MkaError.SoftLockPin -> {
                    // Keeps what the unlock screen needs, so navigateToUnlockScreen can open it
                    // after UnlockPinError has been shown.
                    softLockedUser = SoftLockedUser(
                        bankCode = bank.bankCode,
                        instituteName = bank.name,
                        loginName = loginInput.loginName,
                    )
                    _navigationEvent.postValue(NavigationAction.UnlockPinError)
                }

                else -> {
                    throw it
                }
            }
        }
    }

    /**
     * Takes only the first emission of the accounts flow. The result is null when nothing was
     * emitted, when no account matches, or when no branding login name exists.
     */
    private fun isAccountAlreadySetupViaMka(matchingAccountId: MatchingAccountId): HbciDataRepository.AccountSetupState? {
        val mkaAccounts = runBlocking { observeAccountsUseCase.execute().firstOrNull() } ?: return null
        return if (mkaAccounts.firstOrNull { it.matchingAccountId == matchingAccountId } != null) {
            getBrandingLoginUseCase.execute()?.loginName?.let {
                HbciDataRepository.AccountSetupState.SetupViaMka(it)
            }
        } else {
            null
        }
    }

    /**
     * True when any local HBCI account has the same matching id.
     */
    private fun isAccountAlreadySetupViaHbci(matchingAccountId: MatchingAccountId) = runBlocking {
        getLocalHbciAccountsUseCase.execute().any {
            it.matchingAccountId == matchingAccountId
        }
    }

    /**
     * The MKA check wins; the HBCI check runs only when it returns null, and that includes an MKA
     * match that has no branding login name.
     */
    private fun isAccountAlreadySetup(
        matchingAccountId: MatchingAccountId,
        loginName: String,
    ): HbciDataRepository.AccountSetupState? {
        return isAccountAlreadySetupViaMka(matchingAccountId)
            ?: run {
                if (isAccountAlreadySetupViaHbci(matchingAccountId)) {
                    HbciDataRepository.AccountSetupState.SetupViaHbci(loginName)
                } else {
                    null
                }
            }
    }

    /**
     * Builds or reuses the HBCI user, syncs the accounts, classifies them with KAH, records a
     * setup state for each, and hands everything to hbciDataRepository before posting
     * SelectAccounts.
     */
    internal suspend fun loginWithHbci(
        activity: BaseFragmentCallbacks,
        loginInput: LoginInput,
        ikeaResponse: IKEAResponse,
        bank: Bank,
    ) = runCatching {
        // A local user with the same login name and bank code reuses its stored HBCI user, so no
        // user-shell request is sent.
        val benutzer = dataManager.benutzer.firstOrNull {
            it.loginName == loginInput.loginName && it.bankCodeNumber == ikeaResponse.blz
        }
        val accountSetupResponse =
            benutzer?.hbciBenutzer?.let { AccountSetupResponse().also { response -> response.benutzer = it } }
                ?: mkaHbciRepository.requestUserShell(
                    loginInput.loginName,
                    loginInput.pin.toCharArray(),
                    ikeaResponse,
                    activity,
                    loginInput.customerId
                )

        // The maintenance code shows the maintenance sheet and ends the flow here. Any other feedback
        // aborts with the rendered feedback text as the message, which the recover block then
        // inspects for 9xxx codes.
        if (accountSetupResponse.hasFehlerRueckmeldungen()) {
            if (hasMaintenanceModeErrorCode(accountSetupResponse)) {
                _navigationEvent.postValue(NavigationAction.ShowMaintenanceBottomSheet(ikeaResponse.bankName))
                return@runCatching
            } else {
                throw Exception(HbciUtils.getStringFromRueckmeldung(accountSetupResponse.rueckmeldungen))
            }
        }

        var accounts = mkaHbciRepository.requestSyncAccounts(
            loginInput.loginName,
            loginInput.pin.toCharArray(),
            ikeaResponse,
            accountSetupResponse,
            activity,
            loginInput.customerId,
            true
        )
        // When the account assistant is active, only the accounts it listed by matching id are
        // kept.
        accountAssistantRepository.accountAssistantData?.let { accountAssistantData ->
            accounts = accounts.filter {
                accountAssistantData.accounts.contains(it.matchingAccountId)
            }
        }
        // One Benutzer is built from the setup response and shared by every account before the KAH
        // request.
        val user = Benutzer(accountSetupResponse.benutzer, false)
        accounts.forEach { account ->
            account.benutzer = user
        }
        // If the repository returns another type, the cast throws, and the failure goes to the
        // recover block like any other error.
        val kahResponse = mkaHbciRepository.requestKah(accounts) as KahResponse
        KontoUtils.setKontoArtFromKAHServer(accounts, kahResponse)

        // An account that neither MKA nor HBCI already holds is marked ShouldBeSetup.
        val accountStates = accounts.map {
            HbciDataRepository.AccountState(
                displayAccount = HybridAccount.of(null, it, bank.isSparkasse),
                backingAccount = it,
                setupState = isAccountAlreadySetup(it.matchingAccountId, loginInput.loginName)
                    ?: HbciDataRepository.AccountSetupState.ShouldBeSetup
            )
        }
        // The repository is filled before SelectAccounts is posted, so the account selection
        // screen finds the response, the PIN, the save flag and the account list already in place.
        hbciDataRepository.apply {
            this.accountSetupResponse = accountSetupResponse
            this.pinForAccountGeneration = loginInput.pin.toCharArray()
            this.shouldSavePin = loginInput.shouldSavePin
            this.accounts.postValue(accountStates)
        }
        _navigationEvent.postValue(NavigationAction.SelectAccounts)
    }.recoverCatching {
        val errorMessage = it.message
        // Needs a standalone four-digit number that starts with 9. For example, "9942 PIN wrong"
        // matches, while "19942" or a message without such a code is rethrown unchanged.
        if (errorMessage == null || !Regex("\\b9[0-9]{3}\\b").containsMatchIn(errorMessage)) {
            throw it
        }
        when {
            // A plain substring check, so 9997 anywhere in the message leads to the maintenance
            // sheet, just as hasMaintenanceModeErrorCode does for structured feedback.
            errorMessage.contains("9997") -> {
                _navigationEvent.postValue(NavigationAction.ShowMaintenanceBottomSheet(ikeaResponse.bankName))
            }

            errorMessage.contains(LoginMessageCode.CHANGE_PIN.code) -> {
                _navigationEvent.postValue(NavigationAction.ChangePinRequired(appDerivativeConfig.pushTanAppMinVersionCode))
            }

            else -> {
                // Any other 9xxx message becomes an MkaError, so tryLogin shows its text instead
                // of the generic one.
                throw MkaError.WithErrorTitle(errorMessage)
            }
        }
    }

    /**
     * Null feedback entries are skipped, and the scan returns true at the first code 9997.
     */
    private fun hasMaintenanceModeErrorCode(accountSetupResponse: AccountSetupResponse): Boolean {
        accountSetupResponse.rueckmeldungen.forEach { rueckmeldung ->
            if (rueckmeldung?.code == 9997) {
                return true
            }
        }
        return false
    }

    /**
     * With no IKEA response any PIN passes. With pinLengthMin 5, "1234" fails with PinTooShort and
     * "12345" passes.
     */
    internal fun validatePin(pin: String) = runCatching {
        val ikeaResponse = getIkeaResponse()
        if (ikeaResponse != null && pin.length < ikeaResponse.hbcipt.pinLengthMin) {
            throw MkaError.PinTooShort
        }
    }

    /**
     * An unset flag or a null value counts as false.
     */
    fun isGiroExpressAllowed() =
        (featureManager.isGiroExpressAllowed?.value as Boolean?) ?: false

    /**
     * Nothing is posted when no OBKW URL can be found.
     */
    fun navigateToObkw() {
        getObkwUrl()?.let {
            _navigationEvent.postValue(NavigationAction.Obkw(it))
        }
    }

    fun navigateToGiroExpress() {
        // The user is marked as not an existing customer before navigation is posted.
        preferecenceKeyValueStorage.put(PreferecenceKeyValueStorage.Keys.IS_EXISTING_CUSTOMER, false)
        // retrieveAnalyticsPermission is the negation of the stored analytics-decided flag, so it
        // is true while that flag is false.
        _navigationEvent.postValue(
            NavigationAction.GiroExpress(
                runBlocking {
                    val googleAnalyticsDecidedKey = NbfOnboardingPermissionsSharedViewModel.googleAnalyticsDecidedKey
                    keyValueRepositoryLocal.get("onboarding_permissions", googleAnalyticsDecidedKey) as Boolean
                }.not()
            )
        )
    }

    /**
     * Nothing is posted when no lost-credentials URL is available.
     */
    fun navigateToForgotLoginData() {
        getLostLoginCredentialsUrl()?.let {
            _navigationEvent.postValue(NavigationAction.ForgotLoginData(it))
        }
    }

    fun navigateToUnlockScreen() {
        softLockedUser?.let {
            _navigationEvent.postValue(NavigationAction.UnlockPin(it))
        }
    }

    /**
     * A prefilled login name, whether from fusion or the account assistant, leads to
     * RestartFusionAssistant; without one the flow is Finished.
     */
    internal fun finish() {
        getPrefilledLoginName()?.let {
            _navigationEvent.postValue(NavigationAction.RestartFusionAssistant)
        } ?: run {
            _navigationEvent.postValue(NavigationAction.Finished)
        }
    }

    sealed class NavigationAction {
        object Finished : NavigationAction()
        object RestartFusionAssistant : NavigationAction()
        object SelectAccounts : NavigationAction()
        data class ChangePinRequired(val pushTanAppMinVersionCode: Int) : NavigationAction()
        data class Obkw(val url: String) : NavigationAction()
        data class GiroExpress(val retrieveAnalyticsPermission: Boolean) : NavigationAction()
        data class PrepareLoginInput(val registrationName: String?) : NavigationAction()
        data class PermanentlyLocked(val lostLoginCredentialsUrl: String?) : NavigationAction()
        data class ForgotLoginData(val url: String) : NavigationAction()
        data class UnlockPin(val softLockedUser: SoftLockedUser) : NavigationAction()
        data class ShowMaintenanceBottomSheet(val bankName: String) : NavigationAction()
        object UnlockPinError : NavigationAction()
    }

    /**
     * Without a stored registration name nothing happens. With a stored PIN the login request
     * always asks for the PIN to be saved.
     */
    fun handleGexSuccess(ikeaResponse: IKEAResponse?) {
        val registrationName =
            keyValueDbAdapter.loadStringValue("giro_express_registrationname") ?: return
        val existingPin = keyValueDbAdapter.loadStringValue("giro_express_pin")
        if (existingPin != null) {
            // With a stored PIN, log in directly; otherwise only prefill the registration name.
            ikeaResponse?.let {
                // Replaces the IKEA response that tryLogin and validatePin read, while bank keeps
                // the value resolved at construction.
                bankSetupRepository.ikeaResponse = it
            }
            _tryLoginEvent.postValue(
                LoginInput(
                    loginName = registrationName,
                    customerId = null,
                    pin = existingPin,
                    shouldSavePin = true,
                )
            )
        } else {
            _navigationEvent.postValue(NavigationAction.PrepareLoginInput(registrationName))
        }
    }

    /**
     * Names the bank code and login name being replaced by a fusion; isMkaFusion adds the MKA
     * cleanup step.
     */
    internal data class FusionPath(
        val isMkaFusion: Boolean,
        val oldBankCode: String,
        val oldLoginName: String,
    )

    /**
     * The PIN is kept as a String; each use calls toCharArray, so every consumer gets its own
     * array.
     */
    data class LoginInput(
        val loginName: String,
        val customerId: String?,
        val pin: String,
        val shouldSavePin: Boolean,
    )
}
