/*
 * Builds a Koin definition that wires a NotificationsViewModel to a new
 * PostboxAvailabilityRepository made for it. Its dependencies come from the nbf inject helpers and
 * not from the scope argument, which is unused, as are any parameters.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.nbf.injectDataManager
import com.jaldavik.mobile.android.nbf.injectDefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.nbf.injectFeatureManager
import com.jaldavik.mobile.android.nbf.notifications.NotificationsViewModel
import com.jaldavik.mobile.android.nbf.notifications.PostboxAvailabilityRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun NotificationsViewModelDefinition(): (Scope, ParametersHolder) -> NotificationsViewModel {
    // Each run creates its own repository. The data-manager and feature-manager helpers are called
    // twice, once for the view model and once for the repository.
    return invoke@{ scope, _ ->
        NotificationsViewModel(
            dataManager = injectDataManager(),
            featureManager = injectFeatureManager(),
            postboxAvailabilityRepository =
                PostboxAvailabilityRepository(
                    dataManager = injectDataManager(),
                    featureManager = injectFeatureManager(),
                ),
            defaultKeyValueDbAdapter = injectDefaultKeyValueDbAdapter(),
        )
    }
}
