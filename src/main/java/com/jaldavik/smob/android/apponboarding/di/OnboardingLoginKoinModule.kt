/*
 * Registers Koin definitions for the onboarding and login screens: two private SharedPreferences
 * files, a push-TAN bridge, and view models built from them. The preferences and the bridge are
 * singletons made on first request, while each view model request builds a new instance wired to
 * those singletons. ResourceProvider, ErrorBottomSheetHandler, RequestIkeaDataUseCase,
 * DefaultKeyValueDbAdapter and FeatureManager must be declared in another loaded module, or
 * resolution fails when the view model is requested.
 */
package com.jaldavik.smob.android.apponboarding.di

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressWaitForSmsViewModel
import com.jaldavik.smob.android.login.CreatePasswordViewModel
import com.jaldavik.smob.android.login.LoginViewModel
import com.jaldavik.smob.android.login.PasswordSharedViewModel
import com.jaldavik.smob.android.mkabridge.RequestIkeaDataUseCase
import com.jaldavik.smob.android.pushtan.ITanProviderBridge
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.strings.StringTable

object OnboardingLoginKoinModule {

    private const val LOGIN_PREFERENCES = "login"

    /**
     * Resolves from the global Koin container, so it works only after Koin has started with a
     * SharedPreferences registered under the qualifier read from StringTable.
     */
    fun injectLoginPreferences(): SharedPreferences = GlobalContext.get().get(named(StringTable.get(3810)))

    /**
     * With createdAtStart = false the singletons stay lazy, so no preferences file is opened until
     * something asks for it.
     */
    val module = module(createdAtStart = false) {

        // The qualifier is also the file name, and LoginViewModel and PasswordSharedViewModel
        // receive this same instance, so each sees the other's writes.
        single<SharedPreferences>(named(LOGIN_PREFERENCES)) {
            androidContext().getSharedPreferences(LOGIN_PREFERENCES, Context.MODE_PRIVATE)
        }
        single<SharedPreferences>(named("gex-preferences")) {
            androidContext().getSharedPreferences("gex-preferences", Context.MODE_PRIVATE)
        }
        // Reads the bridge from the application object once, on first request, and keeps it; a
        // later change to that field is not picked up.
        single<ITanProviderBridge> { BankingApplication.getInstance().pushTanBridge }
        factory {
            PasswordSharedViewModel(
                get<SharedPreferences>(named(LOGIN_PREFERENCES)),
                get<ResourceProvider>(),
                get<ErrorBottomSheetHandler>(),
                Dispatchers.IO
            )
        }
        factory { CreatePasswordViewModel() }
        // The preferences type is inferred from the LoginViewModel parameter, and LoginManager
        // comes from its own singleton accessor rather than from Koin.
        factory {
            LoginViewModel(
                get(named(LOGIN_PREFERENCES)),
                LoginManager.getInstance()
            )
        }
        // The activity comes from the caller's parameters, so the request that creates it must
        // pass a FragmentActivity. The activity's store keeps the instance over a recreation, so
        // the screens hand on the new activity.
        factory { (activity: FragmentActivity) ->
            GiroExpressWaitForSmsViewModel(
                preferences = get<SharedPreferences>(named("gex-preferences")),
                activity = activity,
                requestIkeaDataUseCase = get<RequestIkeaDataUseCase>(),
                dbAdapter = get<DefaultKeyValueDbAdapter>(),
                featureManager = get<FeatureManager>(),
                pushTanBridge = get<ITanProviderBridge>()
            )
        }
    }
}
