/*
 * Builds the detail items shown for one turnover, taking it from the MKA domain or from the HBCI
 * data layer depending on which kind of id is passed in. During construction the hybrid account,
 * konto, HBCI turnover and its list DTO are resolved eagerly, partly with runBlocking. The init
 * block then launches loadTurnoverDetails, which posts the converted items to detailItems. Photo
 * callbacks from AttachmentUtils keep a current photo uri. Deleting a legacy category and
 * returning from the PFM web view both end by reloading the details.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.banking.IListDto
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.handy2handy.utils.AttachmentUtils
import com.jaldavik.mobile.android.hybridbanking.account.AccountFeatureManager
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountUseCase
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnoverMkaFactory
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.TurnoverDetailsPresentation.TurnoverDetailsItem
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractFeatureType
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ForeignInstituteContractInfo
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadLocalTurnoverByIdUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mkabanking.domain.pfm.RefreshContractsAfterPfmWebViewUseCase
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.model.Umsatz
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import java.io.File

/**
 * Property initializers run in declaration order, so each derived field below depends on the
 * fields declared before it. For example, hbciAccountId reads hybridAccount, and konto reads
 * hbciAccountId.
 */
@Suppress("LongParameterList", "TooManyFunctions")
internal class NbfTurnoverDetailsViewModel(
    private val hybridTurnoverId: HybridTurnover.Id,
    private val dataManager: DataManager,
    private val loadLocalTurnoverByIdUseCase: LoadLocalTurnoverByIdUseCase,
    private val getAccountLocalUseCase: GetAccountLocalUseCase,
    private val getHybridAccountUseCase: GetHybridAccountUseCase,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val accountFeatureManager: AccountFeatureManager,
    private val hybridTurnoverMkaFactory: HybridTurnoverMkaFactory,
    private val keyValueDbAdapter: DefaultKeyValueDbAdapter,
    private val refreshContractsAfterPfmWebViewUseCase: RefreshContractsAfterPfmWebViewUseCase,
    private val errorHandler: ErrorBottomSheetHandler,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel(), AttachmentUtils.AttachmentCallback {
    /**
     * Set only by the MKA branch of loadTurnoverDetails. It stays null until that load finishes,
     * or for good if the use case returns a failure.
     */
    var mkaTurnover: Turnover? = null

    /**
     * Passes this view model as the callback, so attachment events come back through
     * setCurrentPhotoUri and onRemovePhoto.
     */
    val attachmentUtils = AttachmentUtils(this)

    var currentPhotoPath: Uri? = null

    /**
     * runBlocking blocks the constructing thread until the account lookup returns. Only MkaId ids
     * trigger a lookup, and a failed result becomes null through getOrNull.
     */
    val hybridAccount = runBlocking {
        if (hybridTurnoverId is HybridTurnover.Id.MkaId) {
            getHybridAccountUseCase.execute(hybridTurnoverId.accountId).getOrNull()
        } else {
            null
        }
    }

    private val _detailItems = MutableLiveData<List<TurnoverDetailsItem>>()
    val detailItems: LiveData<List<TurnoverDetailsItem>> = _detailItems

    /**
     * For an MkaId this is -1L. That value is still passed to getUmsatzById and to the list DTO
     * loaders whenever a konto is found through the hybrid account.
     */
    private val hbciTurnoverId = (hybridTurnoverId as? HybridTurnover.Id.HbciId)?.turnoverId ?: -1L

    /**
     * For an MkaId the HBCI account id comes from the hybrid account. If there is no account, or
     * it has no HBCI id, this is null, and so are konto, hbciTurnover and turnoverIListDto.
     */
    private val hbciAccountId = when (hybridTurnoverId) {
        is HybridTurnover.Id.MkaId -> hybridAccount?.id?.hbciAccountIdOrNull
        is HybridTurnover.Id.HbciId -> hybridTurnoverId.accountId
    }

    val konto: Konto? = hbciAccountId?.let {
        dataManager.getKonto(it)
    }

    val hbciTurnover: Umsatz? = konto?.let {
        dataManager.getUmsatzById(it.id, hbciTurnoverId)
    }

    /**
     * The first matching flag picks the loader. A konto that is both giro and credit card uses the
     * giro loader. Any other konto type gives null, which makes the HBCI branch of
     * loadTurnoverDetails post nothing.
     */
    private val turnoverIListDto: IListDto? = konto?.let {
        when {
            konto.isGiroUmsatzKonto -> dataManager.loadGiroTurnoverListDto(hbciTurnoverId, konto.id)

            it.isKreditkartenUmsatzKonto -> dataManager.loadCreditTurnoverListDto(hbciTurnoverId, konto.id)

            it.isBausparUmsatzKonto -> dataManager.loadBLCTurnoverListDto(hbciTurnoverId, konto.id)

            else -> null
        }
    }

    /**
     * Starts as false and is toggled by withProgress while onReturnFromPfmWebView refreshes
     * contracts.
     */
    private val _progressPfm = MutableLiveData(false)
    val progressPfm = _progressPfm.immutable()

    /**
     * Must stay after all property initializers, because the load reads hybridAccount, konto,
     * hbciTurnover and turnoverIListDto.
     */
    init {
        loadTurnoverDetails()
    }

    /**
     * Prefers the hybrid account id. Otherwise it builds an HbciId from the konto, and it returns
     * null when neither is available.
     */
    fun getIdForTurnoverAccount(): HybridAccount.Id? =
        hybridAccount?.id ?: konto?.let {
            HybridAccount.Id.HbciId(it.id, it.matchingAccountId)
        }

    /**
     * Each call launches a new coroutine on the dispatcher, so results are published with
     * postValue. When no branch matches, or an early return is taken, nothing is posted and
     * detailItems keeps its previous value.
     */
    fun loadTurnoverDetails() {
        viewModelScope.launch(dispatcher) {
            when {
                hybridTurnoverId is HybridTurnover.Id.MkaId -> {
                    mkaTurnover =
                        loadLocalTurnoverByIdUseCase.execute(hybridTurnoverId.accountId, hybridTurnoverId.turnoverId).getOrNull()

                    val loadedHybridTurnover = mkaTurnover ?: return@launch

                    // The converter is fetched from the global Koin context on every load, not
                    // injected.
                    val converter: NbfMkaTurnoverDetailsPresentationConverter = GlobalContext.get().get()

                    val loadedHybridAccount = hybridAccount ?: return@launch

                    val account = getAccountLocalUseCase.execute(hybridTurnoverId.accountId)
                    // A missing account yields a null contractId. The contract may then be null,
                    // and later it is treated as neither a branding nor a foreign institute
                    // contract.
                    val contract = contractListRepositoryLocal.get()?.getContract(account?.contractId)

                    val isEarmarkedGiroTurnover = loadedHybridTurnover is GiroTurnover && loadedHybridTurnover.earmarked

                    val pfmConfig = keyValueDbAdapter.loadStringValue("pfmSettings")

                    // True only when the stored pfmSettings value is non-empty, the turnover is
                    // not an earmarked giro turnover, and the contract is a BrandingContractInfo
                    // whose hasFeature returns false. For a null or non-branding contract the safe
                    // call yields null, and null == false is false.
                    val isPfmPossible =
                        pfmConfig?.isNotEmpty() == true && !isEarmarkedGiroTurnover && (contract as? BrandingContractInfo)?.hasFeature(
                            ContractFeatureType.PFM_FINANCEPLANNER
                        ) == false

                    val hybridTurnover =
                        hybridTurnoverMkaFactory.of(loadedHybridTurnover, loadedHybridAccount.id, null)

                    val newPaymentAllowed =
                        accountFeatureManager.isEnabled(loadedHybridAccount.id, AccountFeatureType.BANK_TRANSFER)

                    val mobileTanMethod = accountFeatureManager.hasMobileTanMethod(loadedHybridAccount.id)

                    // Only giro and payment turnovers carry an IBAN. Any other type, or a null
                    // IBAN, makes isIbanOnly false without asking the feature manager.
                    val isIbanOnly = when (loadedHybridTurnover) {
                        is GiroTurnover -> loadedHybridTurnover.iban

                        is PaymentTurnover -> loadedHybridTurnover.iban

                        else -> null
                    }?.let { iban ->
                        accountFeatureManager.isIbanOnlySupported(loadedHybridAccount.id, iban)
                    } ?: false

                    val pfmCategoriesAllowed =
                        accountFeatureManager.isEnabled(loadedHybridAccount.id, AccountFeatureType.PFM_CATEGORIES)

                    val pfmNotesUploadAllowed =
                        accountFeatureManager.isEnabled(loadedHybridAccount.id, AccountFeatureType.PFM_NOTES_UPLOAD)

                    val pfmDocumentUploadAllowed =
                        accountFeatureManager.isEnabled(loadedHybridAccount.id, AccountFeatureType.PFM_DOCUMENT_UPLOAD)

                    // The document upload limit is passed as a fixed count of 5. The foreign
                    // institute contract is passed only when the cast succeeds, otherwise null.
                    _detailItems.postValue(
                        converter.convert(
                            turnover = hybridTurnover,
                            isSepaTransactionAllowed = newPaymentAllowed,
                            isMobileTanVerfahren = mobileTanMethod,
                            isIbanOnlySupported = isIbanOnly,
                            isPfmSupported = pfmCategoriesAllowed,
                            isPfmNotesSupported = pfmNotesUploadAllowed,
                            isPfmDocumentsSupported = pfmDocumentUploadAllowed,
                            pfmDocumentMaxCount = 5,
                            isPfmMarketingActive = isPfmPossible,
                            foreignInstituteContract = (contract as? ForeignInstituteContractInfo),
                            mkaAccount = account
                        )
                    )
                }

                // Requires both the HBCI turnover and its list DTO. If either failed to load, the
                // when falls through without posting.
                hybridTurnoverId is HybridTurnover.Id.HbciId && hbciTurnover != null && turnoverIListDto != null -> {
                    // This converter is built with the konto as a Koin parameter, so it is
                    // resolved anew for each load.
                    val converter: NbfHbciTurnoverDetailsPresentationConverter =
                        GlobalContext.get().get {
                            parametersOf(konto)
                        }

                    _detailItems.postValue(converter.convert(hbciTurnover, turnoverIListDto))
                }
            }
        }
    }

    /**
     * Called from AttachmentUtils, which hands over the uri of the photo being captured.
     */
    override fun setCurrentPhotoUri(path: Uri?) {
        currentPhotoPath = path
    }

    /**
     * Deletes the file at the uri's path and then clears the field. The field is cleared even if
     * the delete fails. A uri without a path leaves the field unchanged.
     */
    override fun onRemovePhoto() {
        currentPhotoPath?.path?.let {
            File(it).delete()
            currentPhotoPath = null
        }
    }

    /**
     * Applies only to HBCI turnovers; the MKA path returns immediately. The cached Umsatz object
     * is changed in place, so hbciTurnover reflects the change before the reload reads it.
     */
    fun onDeleteLegacyCategoryClick() {
        val turnover = hbciTurnover ?: return

        turnover.categoryId = 0L // no category

        TrackingUtils.track(TrackingEvent.KA_UMSATZ_KATEGORISIERT)

        // Writes through the DataManager singleton rather than the injected dataManager.
        DataManager.getInstance().updateUmsatz(turnover)

        loadTurnoverDetails()
    }

    /**
     * Runs under the progress flag. A successful contract refresh triggers a fresh
     * loadTurnoverDetails, which launches its own coroutine. A failure goes to the error bottom
     * sheet handler, and the existing details stay as they are.
     */
    fun onReturnFromPfmWebView() {
        viewModelScope.launch(dispatcher) {
            _progressPfm.withProgress {
                refreshContractsAfterPfmWebViewUseCase.execute().fold({
                    // Contracts refreshed, reload the details
                    loadTurnoverDetails()
                }, { error ->
                    errorHandler.onError(error)
                })
            }
        }
    }
}
