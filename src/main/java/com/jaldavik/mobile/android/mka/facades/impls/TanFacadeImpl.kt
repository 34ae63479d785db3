/*
 * Gives TanFacade access to TAN resolution, push-TAN challenge polling, the push-TAN helper and
 * provider bridge, the branding default-method update and the supported-method filter. All of them
 * are looked up from the Koin root scope whenever a property is read. Every getter follows one
 * pattern: its private MkaKoin field yields the Koin container, and the container's root scope
 * returns the unqualified definition of the requested class without injection parameters. Nothing
 * is cached or shared between properties, so no call order is required.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import org.koin.core.annotation.KoinInternalApi
import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.coredomain.model.login.TanResolver
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTanChallengePollingUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.FilterSupportedTanMethodsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.tan.UpdateBrandingDefaultTanMethodIfNecessaryUseCase
import com.jaldavik.mobile.android.mka.facades.TanFacade
import com.jaldavik.mobile.android.mka.presentation.pushtan.PushTanAppHelper
import com.jaldavik.mobile.android.mka.presentation.pushtan.PushTanProviderBridge

@OptIn(KoinInternalApi::class)
class TanFacadeImpl : TanFacade {
    /**
     * A missing Koin definition for TanResolver shows up as an exception when this property is
     * read, not when the facade is constructed.
     */
    private val tanResolverDelegate = MkaKoin()
    override val tanResolver: TanResolver
        get() = tanResolverDelegate.getKoin().scopeRegistry.rootScope
            .get(TanResolver::class, null, null)
    private val pushTanChallengePollingUseCaseDelegate = MkaKoin()
    override val pushTanChallengePollingUseCase: PushTanChallengePollingUseCase
        get() = pushTanChallengePollingUseCaseDelegate.getKoin().scopeRegistry.rootScope
            .get(PushTanChallengePollingUseCase::class, null, null)
    private val pushTanAppHelperDelegate = MkaKoin()
    override val pushTanAppHelper: PushTanAppHelper
        get() = pushTanAppHelperDelegate.getKoin().scopeRegistry.rootScope
            .get(PushTanAppHelper::class, null, null)
    private val pushTanProviderBridgeDelegate = MkaKoin()
    override val pushTanProviderBridge: PushTanProviderBridge
        get() = pushTanProviderBridgeDelegate.getKoin().scopeRegistry.rootScope
            .get(PushTanProviderBridge::class, null, null)
    private val updateBrandingDefaultTanMethodUseCaseDelegate = MkaKoin()
    /**
     * The property name drops the IfNecessary suffix of its type. The getter still resolves
     * UpdateBrandingDefaultTanMethodIfNecessaryUseCase.
     */
    override val updateBrandingDefaultTanMethodUseCase: UpdateBrandingDefaultTanMethodIfNecessaryUseCase
        get() = updateBrandingDefaultTanMethodUseCaseDelegate.getKoin().scopeRegistry.rootScope
            .get(UpdateBrandingDefaultTanMethodIfNecessaryUseCase::class, null, null)
    private val filterSupportedTanMethodsUseCaseDelegate = MkaKoin()
    override val filterSupportedTanMethodsUseCase: FilterSupportedTanMethodsUseCase
        get() = filterSupportedTanMethodsUseCaseDelegate.getKoin().scopeRegistry.rootScope
            .get(FilterSupportedTanMethodsUseCase::class, null, null)
}
