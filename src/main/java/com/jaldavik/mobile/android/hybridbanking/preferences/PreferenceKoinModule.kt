/*
 * Registers the preferences screens' view models and their helpers and use cases with Koin in a
 * single module. Most entries are factories, so each resolution builds a new object; only
 * PinValidator and PreferencesAppFeaturesHelper are singletons shared across the container. Every
 * get() is resolved by the expected parameter type from whatever modules are loaded into the same
 * Koin container. Some dependencies bypass the container: login preferences, the local contract
 * list repository and the cipher DB adapter are fetched from static entry points when a definition
 * runs.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences

import com.jaldavik.mobile.android.base.data.CipherDbAdapter
import com.jaldavik.mobile.android.hybridbanking.preferences.accountaccess.PreferencesAccountAccessViewModel
import com.jaldavik.mobile.android.hybridbanking.preferences.appfeatures.PreferencesAppFeaturesHelper
import com.jaldavik.mobile.android.hybridbanking.preferences.appfeatures.PreferencesAppFeaturesViewModel
import com.jaldavik.mobile.android.hybridbanking.preferences.appinformation.PreferencesAppInformationViewModel
import com.jaldavik.mobile.android.hybridbanking.preferences.legalaspects.PreferencesLegalAspectsViewModel
import com.jaldavik.mobile.android.hybridbanking.preferences.legalaspects.legalnotice.PreferencesLegalNoticeViewModel
import com.jaldavik.mobile.android.hybridbanking.preferences.pintan.PinChangeViewModel
import com.jaldavik.mobile.android.hybridbanking.preferences.pintan.PreferencesPinTanManagementViewModel
import com.jaldavik.mobile.android.hybridbanking.preferences.security.PreferencesSecurityViewModel
import com.jaldavik.mobile.android.hybridbanking.preferences.security.automaticlogout.PreferencesAutomaticLogoutViewModel
import com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.PreferencesChangePasswordViewModel
import com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.usecase.ChangePasswordUseCase
import com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.usecase.ValidateCurrentPasswordUseCase
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.pinmanagement.PinValidator
import com.jaldavik.smob.android.apponboarding.di.OnboardingLoginKoinModule
import org.koin.dsl.module

object PreferenceKoinModule {

    /**
     * The object holds the module as a val, so the definition tree is built once, when the object
     * is first accessed. It must be loaded into Koin before any of these types are requested.
     */
    val preferencesKoinModule = module {
        factory { PreferencesAutomaticLogoutViewModel(preferenceManager = get()) }
        factory {
            // Login preferences come from OnboardingLoginKoinModule.injectLoginPreferences()
            // instead of get(). That call runs each time a new view model is created.
            PreferencesSecurityViewModel(
                preferences = OnboardingLoginKoinModule.injectLoginPreferences(),
                loginManager = get(),
                preferenceManager = get(),
                featureManager = get(),
                errorHandler = get(),
            )
        }
        factory {
            PreferencesChangePasswordViewModel(
                loginPreferences = OnboardingLoginKoinModule.injectLoginPreferences(),
                loginManager = get(),
                validateCurrentPasswordUseCase = get(),
                changePasswordUseCase = get(),
            )
        }
        factory {
            PreferencesAppFeaturesViewModel(
                preferencesAppFeaturesHelper = get(),
            )
        }
        factory {
            // MkaLib.facade.user is read during resolution, not at module load. Each view model
            // therefore receives the repository the facade holds at that moment.
            PreferencesAppInformationViewModel(
                contractListRepositoryLocal = MkaLib.facade.user.contractListRepositoryLocal,
                featureManager = get(),
                appDerivativeConfig = get(),
            )
        }
        factory {
            PreferencesLegalNoticeViewModel(
                appDerivativeConfig = get(),
                contractListRepositoryLocal = MkaLib.facade.user.contractListRepositoryLocal,
            )
        }
        factory {
            PreferencesLegalAspectsViewModel(
                contractListRepositoryLocal = MkaLib.facade.user.contractListRepositoryLocal,
                dataManager = get(),
                defaultKeyValueDbAdapter = get(),
                sfpContentListener = get(),
                brandingService = get(),
                appDerivativeConfig = get(),
            )
        }
        factory {
            PreferencesPinTanManagementViewModel(
                pinManagementHandler = get(),
                preferencesTanServiceHelper = get(),
            )
        }
        factory {
            PreferencesAccountAccessViewModel(
                preferencesTanServiceHelper = get(),
            )
        }
        factory {
            PinChangeViewModel(
                dataManager = get(),
                pinValidator = get(),
                pinProvider = get(),
            )
        }

        // This view model gets its own PreferencesTanServiceHelper. It shares the single
        // PreferencesAppFeaturesHelper with PreferencesAppFeaturesViewModel.
        factory {
            PreferencesViewModel(
                preferencesTanServiceHelper = get(),
                preferencesAppFeaturesHelper = get(),
                servicesDataRepository = get(),
            )
        }

        // There is one PinValidator per container, reused by every PinChangeViewModel.
        single { PinValidator() }
        // As a single, the helper's state is shared by every view model that receives it. Its
        // context comes from the container.
        single {
            PreferencesAppFeaturesHelper(
                dataManager = get(),
                featureManager = get(),
                trackingManager = get(),
                context = get(),
            )
        }
        // The arguments are positional. Each get() is resolved by the type of the constructor
        // parameter in that position, so the argument order must follow the constructor's. A
        // factory gives each consumer a separate helper.
        factory {
            PreferencesTanServiceHelper(
                get(),
                get(),
                MkaLib.facade.user.contractListRepositoryLocal,
                get(),
                get(),
            )
        }

        // CipherDbAdapter.getInstance() is called directly on each resolution. Only the
        // preferences are taken from the container.
        factory<ValidateCurrentPasswordUseCase> {
            ValidateCurrentPasswordUseCase(
                dbAdapter = CipherDbAdapter.getInstance(),
                preferences = get(),
            )
        }

        // Preferences are resolved by type here, unlike the view models above, which call
        // injectLoginPreferences() directly.
        factory {
            ChangePasswordUseCase(
                preferences = get(),
            )
        }
    }
}
