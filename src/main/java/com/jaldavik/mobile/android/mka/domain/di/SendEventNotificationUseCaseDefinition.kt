/*
 * Supplies a Koin definition that constructs SendEventNotificationUseCase, resolving its
 * notifyRepository dependency from the scope on which the lambda is invoked.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.event.SendEventNotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SendEventNotificationUseCaseDefinition: Scope.(ParametersHolder) -> SendEventNotificationUseCase =
    {
        SendEventNotificationUseCase(
            notifyRepository = get()
        )
    }
