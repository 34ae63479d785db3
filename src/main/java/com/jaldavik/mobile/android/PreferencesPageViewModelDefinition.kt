/*
 * Builds the PreferencesPageViewModel for Koin from three sources: login preferences injected
 * through OnboardingLoginKoinModule, and two dependencies resolved from the calling scope.
 */
package com.jaldavik.mobile.android

import com.jaldavik.smob.android.apponboarding.di.OnboardingLoginKoinModule
import com.jaldavik.smob.android.preferences.PreferencesPageViewModel
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferencesPageViewModelDefinition : Function2<Scope, ParametersHolder, PreferencesPageViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PreferencesPageViewModel {
        // The second dependency's type is inferred from the constructor parameter, while the third
        // is requested explicitly as WebViewEntryWithUserSelection.
        return PreferencesPageViewModel(
            OnboardingLoginKoinModule.injectLoginPreferences(),
            scope.get(),
            scope.get<WebViewEntryWithUserSelection>()
        )
    }
}
