/*
 * Runs the bank selection step of setup. It picks which screen variant to show, and for a chosen
 * bank code it either hands off to an external MBA onboarding or runs the normal flow: resolve the
 * bank, fetch its ikea data, wait for the SFM request through a RequestManager callback, then
 * navigate to login. Progress, the selected bank and navigation events are exposed as LiveData,
 * and failures go to the ErrorBottomSheetHandler, whose event stream is exposed as error. If
 * account assistant data exists at construction, next starts at once with its bank code.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.bankselection

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.setup.UserIntention
import com.jaldavik.mobile.android.hybridbanking.setup.shared.AccountAssistantRepository
import com.jaldavik.mobile.android.hybridbanking.setup.shared.BankSetupRepository
import com.jaldavik.mobile.android.hybridbanking.setup.shared.FusionRepository
import com.jaldavik.mobile.android.hybridbanking.setup.shared.GetBrandingLoginUseCase
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.domain.model.bank.Bank
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import com.jaldavik.mobile.android.sfpcontent.MbaOnboardingHelper
import com.jaldavik.mobile.android.sfpcontent.SFPCache
import com.jaldavik.smob.android.communication.RequestManager
import com.jaldavik.smob.android.data.AppDerivativeConfig
import com.jaldavik.smob.android.mkabridge.RequestIkeaDataUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.strings.O
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class BankSelectionViewModel(
    accountAssistantRepository: AccountAssistantRepository,
    fusionRepository: FusionRepository,
    private val bankSetupRepository: BankSetupRepository,
    private val getBrandingLoginUseCase: GetBrandingLoginUseCase,
    private val requestIkeaDataUseCase: RequestIkeaDataUseCase,
    private val requestManager: RequestManager,
    private val findBankForBlzUseCase: FindBankForBlzUseCase,
    sfpCache: SFPCache,
    private val errorHandler: ErrorBottomSheetHandler,
    appDerivativeConfig: AppDerivativeConfig,
    userIntention: UserIntention,
) : ViewModel() {

    /**
     * Any exception while reading the cache gives null. That disables the onboarding hand-off in
     * isHandledByMbaOnboarding and makes Setup filter the onboarding codes.
     */
    private val mbaOnboardingUrl: String? = runCatching {
        with(MbaOnboardingHelper) { sfpCache.getAccountUrlsForBrandingBlz() }.mbaOnboardingUrl
    }.getOrNull()

    private val fusionDataNewBankCode = fusionRepository.fusionData?.newBankCode

    /**
     * The cases are checked in order, so a pending fusion bank code wins over a BW initial setup.
     * For example, a non-initial setup with a URL present gives Setup(false), whose filter list is
     * empty.
     */
    val viewData: LiveData<ViewData> = MutableLiveData<ViewData>(
        when {
            fusionDataNewBankCode != null -> ViewData.InFusion(fusionDataNewBankCode)

            userIntention is UserIntention.InitialSetup && appDerivativeConfig.isBwMobilbanking -> ViewData.InitialSetupBW()

            else -> ViewData.Setup(
                filterMbaOnboardingBlz = userIntention is UserIntention.InitialSetup || mbaOnboardingUrl == null
            )
        },
    ).immutable()

    private val _selectedBank = MutableLiveData<Bank>()
    val selectedBank: LiveData<Bank> = _selectedBank.immutable()

    private val _navigationEvent = SingleLiveEvent<NavigationAction>()
    val navigationEvent: LiveData<NavigationAction> = _navigationEvent.immutable()

    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> = _progress.immutable()

    val error: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    /**
     * This block must stay below the fields above, since Kotlin runs initializers in declaration
     * order and next reads mbaOnboardingUrl, _progress and the other LiveData fields.
     */
    init {
        accountAssistantRepository.accountAssistantData?.let { accountAssistantData ->
            next(accountAssistantData.bankCode)
        }
    }

    /**
     * The whole body runs inside withProgress on _progress. The flow stops quietly, with no error,
     * when onboarding takes over or when no bank matches the code. The returned Job lets callers
     * wait for or cancel the flow.
     */
    fun next(bankCode: String): Job = viewModelScope.launch {
        _progress.withProgress {
            if (isHandledByMbaOnboarding(bankCode)) {
                // lead user to external MBA onboarding
                return@withProgress
            }

            val bank = findBankForBlzUseCase.execute(bankCode) ?: return@withProgress
            // postValue is used, so observers see the bank asynchronously on the main thread.
            _selectedBank.postValue(bank)

            requestIkeaDataUseCase.execute(bank.bankCode)
                .mapCatching { ikeaResponse ->
                    bankSetupRepository.ikeaResponse = ikeaResponse

                    // try to start sfm and wait for result
                    suspendCoroutine<Unit> { continuation ->
                        val callback = object : RequestManager.RequestManagerCallback {
                            // The callback removes itself before resuming, so it resumes the
                            // continuation at most once even if later SFM results arrive.
                            override fun sfmRequestFinished(success: Boolean) {
                                requestManager.removeCallback(this)

                                if (success) {
                                    continuation.resume(Unit)
                                } else {
                                    continuation.resumeWithException(UnknownSetupException)
                                }
                            }
                        }

                        // The callback is registered before requestSFM, so it is already listening
                        // whenever the result is reported.
                        requestManager.addCallback(callback)
                        requestManager.requestSFM(bank.bankCode)
                    }
                }.onSuccess {
                    // This runs only after the ikea data is stored and SFM succeeded.
                    _navigationEvent.postValue(NavigationAction.SetupLogin)
                }.recoverCatching { throwable ->
                    // map branding errors to a displayable error
                    if (throwable is RequestIkeaDataUseCase.BrandingError && throwable.resId != 0) {
                        // A BrandingError with a nonzero resource id becomes MkaError.Unknown
                        // carrying that id. A resId of 0 falls through and the error is rethrown
                        // unchanged.
                        throw MkaError.Unknown(resourceId = throwable.resId)
                    }
                    throw throwable
                }.onFailure {
                    // This receives the mapped error, or UnknownSetupException when SFM reported
                    // failure.
                    errorHandler.onError(it)
                }
        }
    }

    /**
     * Any exception, including one from the branding use case, yields false, so next falls back to
     * the normal setup flow.
     */
    private fun isHandledByMbaOnboarding(bankCode: String): Boolean = runCatching {
        val loginName = getBrandingLoginUseCase.execute()?.loginName

        // All three are needed: a login name, a bank code in the onboarding list, and an
        // onboarding URL.
        if (loginName == null
            || !mbaOnboardingBankCodes.contains(bankCode)
            || mbaOnboardingUrl == null
        ) {
            return@runCatching false
        }

        // For example, bank code 12345678 adds fremd_blz=12345678 to the onboarding URL's query.
        val deepLink = Uri.parse(mbaOnboardingUrl)
            .buildUpon()
            .appendQueryParameter("fremd_blz", bankCode)
            .build()
            .toString()

        _navigationEvent.postValue(
            NavigationAction.MbaOnboarding(
                Intent().apply {
                    putExtra("EXTRA_INTENT_URL", deepLink)
                    putExtra("EXTRA_INTENT_USER", loginName)
                    putExtra("EXTRA_INTENT_SHOW_CLOSE_ACTION", true)
                },
            ),
        )
        // Returning true tells next the hand-off was posted and normal setup must be skipped.
        true
    }.getOrDefault(false)

    sealed class ViewData {
        data class InFusion(
            val newBankCode: String,
        ) : ViewData()

        class Setup(filterMbaOnboardingBlz: Boolean) : ViewData() {
            /**
             * These are the bank codes the Setup screen should leave out. It is empty when
             * onboarding is possible outside initial setup.
             */
            val filterMbaOnboardingBlzList = if (filterMbaOnboardingBlz) {
                mbaOnboardingBankCodes
            } else {
                emptyList()
            }
        }

        // This variant carries no data; it only selects the BW initial setup layout.
        internal class InitialSetupBW : ViewData()
    }

    sealed class NavigationAction {
        object SetupLogin : NavigationAction()

        data class MbaOnboarding(
            val intent: Intent,
        ) : NavigationAction()
    }

    /**
     * This is a single shared error showing the generic unknown-error string, raised when SFM
     * reports failure.
     */
    private object UnknownSetupException : MkaError.Unknown(resourceId = R.string.hinweis_fehler_unbekannt)

    companion object {
        /**
         * These bank codes route to external onboarding. They are read both by ViewData.Setup and
         * by isHandledByMbaOnboarding.
         */
        private val mbaOnboardingBankCodes = listOf(
            O.a(13464),
        )
    }
}
