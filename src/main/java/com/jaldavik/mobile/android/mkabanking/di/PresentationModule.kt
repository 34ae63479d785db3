/*
 * Registers the app's presentation-layer dependencies with Koin: view models, error bottom-sheet
 * helpers, shared providers, a zip folder, a TAN icon map and a pin-rules use case. Many
 * constructor arguments are read straight from MkaLib.facade when an object is created, while the
 * rest come from Koin through get(). The facade and Koin's Android context must therefore be ready
 * before any of these definitions is first resolved. Construction parameters for some view models
 * are passed by the caller with parametersOf and destructured by position.
 */
package com.jaldavik.mobile.android.mkabanking.di

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanInputData
import com.jaldavik.mobile.android.mka.presentation.providers.ContextProvider
import com.jaldavik.mobile.android.mka.presentation.providers.ContextProviderImpl
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProviderImpl
import com.jaldavik.mobile.android.mka.presentation.pushtan.PushTanViewModel
import com.jaldavik.mobile.android.mka.presentation.tan.TanViewModel
import com.jaldavik.mobile.android.mka.presentation.utils.LocalizedSFDateTimeFormatter
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.domain.userinfo.GetBrandingPinRulesUseCase
import com.jaldavik.mobile.android.mkabanking.presentation.common.MkaErrorConverter
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentationConverter
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.pin.change.ChangePinViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.pin.enter.EnterPinUserArg
import com.jaldavik.mobile.android.mkabanking.presentation.pin.enter.EnterPinViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.review.ReviewViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.story.StoryViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.tan.choose.ChooseTanViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.TanReleaseViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error.TanErrorDialogViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.io.File
import java.util.Locale

/**
 * Holds the Koin module plus the constants its definitions use, so callers and injection sites
 * share the same qualifier and code values.
 */
object PresentationModule {
    /**
     * Building the module only records the definitions; each lambda runs when its type is first
     * requested, so the order of entries here does not matter for get().
     */
    val module: Module = module {
        // factory gives a new formatter on every request, always fixed to German locale regardless
        // of the device setting.
        factory<SFDateTimeFormatter> { LocalizedSFDateTimeFormatter(Locale.GERMANY) }

        // One instance per Koin container, built on the application context; androidContext()
        // throws if startKoin was not given a context.
        single<ResourceProvider> { ResourceProviderImpl(androidContext()) }
        single<ContextProvider> { ContextProviderImpl(androidContext()) }
        // The clock is read from the facade once, on first resolution, and that same object is
        // reused afterwards.
        single<SFClock> { MkaLib.facade.clock }

        // Injection sites must ask for the qualifier string "ZIP_FILES_DIR"; the folder itself is
        // named by the constant, giving for example <filesDir>/zip_files.
        single<File>(named("ZIP_FILES_DIR")) {
            File(
                androidContext().filesDir,
                ZIP_FILES_DIR
            ).apply {
                // The boolean from mkdir is discarded, so an existing folder is simply reused;
                // only this last path level is created, its parent being the app's files
                // directory.
                mkdir()
            }
        }

        /*
            ↡ BottomSheet ↡
         */
        factory<ErrorBottomSheetViewModel> { (presentation: ErrorBottomSheetPresentation) ->
            ErrorBottomSheetViewModel(
                bottomSheetPresentation = presentation
            )
        }

        // get() resolves by the constructor parameter's type at the moment the handler is built,
        // so a matching definition must be loaded or Koin throws then.
        factory<ErrorBottomSheetHandler> {
            ErrorBottomSheetHandler(
                converter = get()
            )
        }

        // New converter per request; its own converter argument is likewise looked up by type when
        // this runs.
        factory<ErrorBottomSheetPresentationConverter> {
            ErrorBottomSheetPresentationConverter(
                converter = get()
            )
        }

        // Takes the singleton ResourceProvider, so every converter instance shares one
        // context-backed provider.
        factory<MkaErrorConverter> {
            MkaErrorConverter(
                resourceProvider = get()
            )
        }

        /*
            ｜Review｜
         */
        factory<ReviewViewModel> {
            // Registered with factory, not viewModel, so each request builds a fresh instance that
            // is not kept in a ViewModelStore.
            ReviewViewModel(
                getReviewContentForBrandingUserUseCase = get(),
                dependencies = get(),
            )
        }

        /*
            ↡ Story ↡
         */
        factory<StoryViewModel> {
            // Also a plain factory; callers get a new instance on every injection.
            StoryViewModel(
                resourceProvider = get(),
                featureAwarenessRepository = get(),
            )
        }

        /*
            ↡ PinChange ↡
         */
        factory<ChangePinViewModel> {
            // changePinUseCase is read from the facade at each creation, while the pin rules and
            // error handler come from Koin.
            ChangePinViewModel(
                getBrandingPinRulesUseCase = get(),
                changePinUseCase = MkaLib.facade.pin.changePinUseCase,
                errorHandler = get(),
            )
        }

        /*
            ↡ Pin ↡
         */
        factory<EnterPinViewModel> { (args: EnterPinUserArg) ->
            EnterPinViewModel(
                user = args,
                pinResolver = MkaLib.facade.pin.brandingPinResolver,
                userPinStoragePermissionUseCase = MkaLib.facade.pin.userPinStoragePermissionUseCase,
                contractListRepositoryLocal = MkaLib.facade.user.contractListRepositoryLocal,
                brandingPinRulesUseCase = get(),
                resourceProvider = get(),
            )
        }

        /*
            ↡ TAn ↡
        */
        viewModel<ChooseTanViewModel> { (
                                            isBranding: Boolean,
                                            isLogin: Boolean,
                                            securityMethods: Array<SecurityMethod>
                                        ) ->
            ChooseTanViewModel(
                isBranding = isBranding,
                isLogin = isLogin,
                saveStoredSecurityMethodSelectionUseCase = MkaLib.facade.securityMethod.saveStoredSecurityMethodSelectionUseCase,
                loadStoredSecurityMethodSelectionUseCase = MkaLib.facade.securityMethod.loadStoredSecurityMethodSelectionUseCase,
                updateBrandingDefaultTanMethodUseCase = MkaLib.facade.tan.updateBrandingDefaultTanMethodUseCase,
                securityMethodSelectionResolver = MkaLib.facade.securityMethod.securityMethodSelectionResolver,
                tanMethodIdsWithHint = TAN_METHODS_WITH_HINT,
                securityMethods = securityMethods
            )
        }

        // Mapping for TAN method codes to their icons
        single <Map<Int, Int>>(named(TAN_CODE_TO_NAME_AND_ICON_MAP_KEY)) {
            // Koin keeps one map keyed by TAN method code with a drawable id as value; looking up
            // a code without an entry, such as 922, returns null.
            mapOf(
                910 to R.drawable.nbf_ic_number_pad_incomplete_s,
                911 to R.drawable.nbf_ic_barcode_s,
                913 to R.drawable.nbf_ic_qr_s,
                920 to R.drawable.mkb_ic_textsms_24,
                921 to R.drawable.mkb_ic_stay_current_portrait_24,
            )
        }

        // No construction parameters; the TAN length floor and all collaborators are fixed here,
        // most of them taken from the facade.
        viewModel<TanViewModel> {
            TanViewModel(
                minLength = MIN_TAN_LENGTH,
                tanResolver = MkaLib.facade.tan.tanResolver,
                brandingPushTanChallengeUseCase = MkaLib.facade.tan.pushTanChallengePollingUseCase,
                foreignPushTan2UseCase = MkaLib.facade.foreignInstitute.foreignInstitutePushTan2CheckOrderPollingUseCase,
                pinEncrypter = MkaLib.facade.foreignInstitute.foreignInstitutePinEncrypter,
                ibanUtils = MkaLib.facade.transfer.ibanUtils
            )
        }

        // The caller must pass a TanInputData via parametersOf; without it the destructuring fails
        // and Koin cannot build the view model.
        viewModel<TanReleaseViewModel> {
                (tanInputData: TanInputData) ->
            TanReleaseViewModel(
                tanInputData = tanInputData,
                securityMethodsRepositoryLocal = MkaLib.facade.securityMethod.securityMethodsRepositoryLocal,
            )
        }

        /*
            ↡ PushTan ↡
        */
        viewModel<PushTanViewModel> {
            // Both collaborators come from the facade's tan section at the time the view model is
            // created.
            PushTanViewModel(
                pushTanAppHelper = MkaLib.facade.tan.pushTanAppHelper,
                pushTanProviderBridge = MkaLib.facade.tan.pushTanProviderBridge
            )
        }

        // Has no dependencies, so Koin only controls its view-model scope.
        viewModel<TanErrorDialogViewModel> {
            TanErrorDialogViewModel()
        }

        // Fresh use case per request, wired to the facade's key-value store each time.
        factory<GetBrandingPinRulesUseCase> {
            GetBrandingPinRulesUseCase(
                keyValueRepositoryLocal = MkaLib.facade.keyValueRepositoryLocal
            )
        }

    }

    /**
     * Folder name under filesDir, distinct from the "ZIP_FILES_DIR" qualifier string.
     */
    private const val ZIP_FILES_DIR = "zip_files"
    /**
     * Passed to TanViewModel as minLength.
     */
    private const val MIN_TAN_LENGTH = 4

    /**
     * Public list of TAN method codes; no definition in this module reads it.
     */
    val SUPPORTED_TAN_METHOD_IDS = listOf(910, 911, 913, 920, 922, 923)

    /**
     * Handed to ChooseTanViewModel as tanMethodIdsWithHint; both codes are also in
     * SUPPORTED_TAN_METHOD_IDS.
     */
    val TAN_METHODS_WITH_HINT = listOf(911, 913)

    /**
     * Qualifier for the icon map; an injection site must use named with this same value, and being
     * const it can also appear in annotations.
     */
    const val TAN_CODE_TO_NAME_AND_ICON_MAP_KEY = "TAN_CODE_TO_NAME_AND_ICON_MAP"
}
