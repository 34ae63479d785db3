/*
 * Exposes TAN handling: a TAN resolver, the push TAN challenge polling use case, a filter for
 * supported TAN methods, the branding default TAN method update use case and two push TAN
 * presentation types.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.coredomain.model.login.TanResolver
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTanChallengePollingUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.FilterSupportedTanMethodsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.tan.UpdateBrandingDefaultTanMethodIfNecessaryUseCase
import com.jaldavik.mobile.android.mka.presentation.pushtan.PushTanAppHelper
import com.jaldavik.mobile.android.mka.presentation.pushtan.PushTanProviderBridge

interface TanFacade {
    val tanResolver: TanResolver
    val pushTanChallengePollingUseCase: PushTanChallengePollingUseCase
    /**
     * This type and the bridge below come from the presentation.pushtan package, so this interface
     * depends on the presentation layer.
     */
    val pushTanAppHelper: PushTanAppHelper
    val pushTanProviderBridge: PushTanProviderBridge
    val filterSupportedTanMethodsUseCase: FilterSupportedTanMethodsUseCase
    val updateBrandingDefaultTanMethodUseCase: UpdateBrandingDefaultTanMethodIfNecessaryUseCase
}
