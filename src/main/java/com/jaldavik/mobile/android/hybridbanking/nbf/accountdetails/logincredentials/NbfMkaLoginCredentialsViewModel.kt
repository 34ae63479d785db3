/*
 * Loads the local account and its contract in a background coroutine started at construction, then
 * publishes a ViewState with the account, institute and login names and, for branded contracts,
 * the stored and available TAN methods. The state lives in internalViewState, whose setter both
 * stores each new copy and posts it to viewState, so every change is a copy plus an assignment.
 * Tapping change-TAN posts navigation arguments built from that state, and a chosen method comes
 * back through onTanDataChanged. Other calls clear the saved PIN and session cookie or delete the
 * stored SSL fingerprints.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.logincredentials

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethod
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodsRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.LoadStoredSecurityMethodSelectionUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.login.DeleteSessionCookieUseCase
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.mkabanking.presentation.tan.choose.ChooseTanFragmentArgs
import com.jaldavik.smob.android.login.PinProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("LongParameterList")
class NbfMkaLoginCredentialsViewModel(
    private val pinProvider: PinProvider,
    private val getAccountLocalUseCase: GetAccountLocalUseCase,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val deleteSessionCookieUseCase: DeleteSessionCookieUseCase,
    private val loadStoredSecurityMethodSelectionUseCase: LoadStoredSecurityMethodSelectionUseCase,
    private val securityMethodsRepositoryLocal: SecurityMethodsRepositoryLocal,
    private val errorHandler: ErrorBottomSheetHandler,
    hybridAccountId: HybridAccount.Id,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    private lateinit var account: Account
    private val _viewState = MutableLiveData<ViewState>()
    /**
     * The setter uses postValue because the init coroutine assigns from a background dispatcher;
     * the field is still set at once, so onChangeTanClick reads the newest copy even before
     * observers receive it.
     */
    private var internalViewState: ViewState = ViewState()
        private set(value) = _viewState.postValue(value).also { field = value }

    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent
    val chooseTanFragmentNavigationEvent = SingleLiveEvent<ChooseTanFragmentArgs>()

    /**
     * Set only when the id is a HybridId; hasHbciId is derived from whether this is non-null.
     */
    var hbciAccountId: Long? = null
    val mkaAccountId: String

    init {
        // An MkaId yields the account id directly, a HybridId also records its HBCI id before
        // yielding its MKA id, and any other id kind throws, so the view model cannot be built for
        // it.
        mkaAccountId = when (hybridAccountId) {
            is HybridAccount.Id.MkaId -> hybridAccountId.accountId
            is HybridAccount.Id.HybridId ->
                hybridAccountId.hbciAccountId.also { hbciAccountId = it }.let { hybridAccountId.mkaAccountId }

            else -> {
                throw IllegalArgumentException("HBCI only Accounts are not Allowed here.".trimIndent())
            }
        }

        viewModelScope.launch(dispatcher) {
            try {

                // A null result makes !! throw; the catch below reports it through the error
                // handler and ends loading with no view state posted.
                getAccountLocalUseCase.execute(mkaAccountId)!!.also { account = it }
            } catch (error: NullPointerException) {
                return@launch errorHandler.onError(error)

            }

            // A missing contract list or contract ends loading silently, leaving viewState without
            // any value.
            val contractList = contractListRepositoryLocal.get() ?: return@launch
            val contract = contractList.getContract(account.contractId) ?: return@launch
            val storedTanMethod =
                if (contract.isBranding) loadStoredSecurityMethodSelectionUseCase.execute() else null
            // Non-branded contracts get no stored selection and an empty method list, so
            // chosenTanMethod and the shown tanMethod stay null.
            val availableTanMethods = if (contract.isBranding) {
                securityMethodsRepositoryLocal.get()
            } else {
                listOf()
            }
            // Matches by TAN method id: a stored id X picks the first available method whose
            // tanMethod id is X, otherwise null.
            val chosenTanMethod = availableTanMethods.firstOrNull { null != storedTanMethod && it.tanMethod.id == storedTanMethod.tanMethodId }
            internalViewState = internalViewState.copy(
                hasHbciId = hbciAccountId != null,
                isForeignAccount = !contract.isBranding,
                accountName = account.name,
                instituteName = contract.instituteName,
                loginName = contract.loginName,
                tanMethod = chosenTanMethod?.tanMethod?.name,
                availableSecurityMethods = availableTanMethods
            )
        }
    }

    val viewState: LiveData<ViewState>
        get() = _viewState

    fun updateSSLFingerprints(activity: FragmentActivity) {
        Toast.makeText(activity, "SPKAPP-2271 not implemented yet", Toast.LENGTH_LONG).show()
    }

    fun onChangeTanClick() {
        // Passes the available methods as an array and whether the contract is branded; before the
        // init load finishes this sends an empty array and true, from the defaults.
        chooseTanFragmentNavigationEvent
            .postValue(
                ChooseTanFragmentArgs(
                    internalViewState.availableSecurityMethods.toTypedArray(),
                    !internalViewState.isForeignAccount,
                    false,
                    false
                )
            )
    }

    fun onTanDataChanged(chosenTanMethod: TanMethod) {
        // Only the shown name changes; the list of available methods is kept.
        internalViewState = internalViewState.copy(tanMethod = chosenTanMethod.name)
    }

    /**
     * Turns off the PIN permission, deletes the stored PIN and removes the session cookie;
     * pinSavedState reads that permission, so it reports false afterwards.
     */
    fun deletePin() {
        pinProvider.setPermission(false)
        pinProvider.deletePin()
        deleteSessionCookieUseCase.execute()
    }

    /**
     * Read from pinProvider on every access rather than cached.
     */
    val pinSavedState: Boolean
        get() = pinProvider.getPermission()

    /**
     * Removes every stored fingerprint through the shared SSLFingerprintManager instance.
     */
    fun updateSSLFingerprints() {
        SSLFingerprintManager.getInstance().deleteAllFingerprints()
    }

    /**
     * The defaults describe the state before loading: no HBCI id, treated as branded, no names and
     * no methods.
     */
    data class ViewState(
        val hasHbciId: Boolean = false,
        val isForeignAccount: Boolean = false,
        val accountName: String? = null,
        val instituteName: String? = null,
        val loginName: String? = null,
        val tanMethod: String? = null,
        val availableSecurityMethods: List<SecurityMethod> = listOf(),
    )
}
