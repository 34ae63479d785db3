/*
 * Assembles the mkabridge use cases on demand. Each property getter builds a fresh instance from
 * the nbf inject helpers, the MkaLib facade, PresentationModule constants and, for the PIN
 * provider, the global Koin container.
 */
package com.jaldavik.smob.android.mkabridge

import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mkabanking.di.PresentationModule
import com.jaldavik.mobile.android.nbf.injectAppDerivativeConfig
import com.jaldavik.mobile.android.nbf.injectBrandingService
import com.jaldavik.mobile.android.nbf.injectDataManager
import com.jaldavik.mobile.android.nbf.injectFeatureManager
import com.jaldavik.mobile.android.nbf.injectGiroPayManager
import com.jaldavik.mobile.android.nbf.injectPromonManager
import com.jaldavik.smob.android.login.PinProvider

import org.koin.core.context.GlobalContext

object UseCaseFactory {

    /**
     * This is a getter, not a stored value, so every read creates a new use case and resolves its
     * dependencies again. The !! throws NullPointerException when injectBrandingService returns
     * null, and the Koin lookup needs a started global context.
     */
    val getBrandingUserInformationUseCase
        get() = GetUsersInformationUseCase(
            brandingService = injectBrandingService()!!,
            dataManager = injectDataManager(),
            supportedTanMethodIds = PresentationModule.SUPPORTED_TAN_METHOD_IDS,
            pinProvider = GlobalContext.get().get<PinProvider>(),
            appDerivativeConfig = injectAppDerivativeConfig(),
        )

    /**
     * Local accounts and the contract list repository are read from MkaLib.facade at each access.
     */
    val deleteHbciAccountsUseCase
        get() = DeleteHbciAccountsUseCase(
            getLocalAccountsUseCase = MkaLib.facade.account.getAccountsLocalUseCase,
            contractListRepositoryLocal = MkaLib.facade.user.contractListRepositoryLocal,
            dataManager = injectDataManager(),
            )

    val isKwittAllowedUseCase
        get() = IsKwittAllowedUseCase(
            featureManager = injectFeatureManager(),
            giroPayManager = injectGiroPayManager(),
            promonManager = injectPromonManager(),
        )

    val getUpdateHbciAccountsUseCase
        get() = UpdateHbciAccountsUseCase(
            dataManager = injectDataManager(),
        )

    val isRefillPrepaidAllowedUseCase
        get() = IsRefillPrepaidAllowedUseCase(
            featureManager = injectFeatureManager(),
            dataManager = injectDataManager(),
        )

    /**
     * Takes no dependencies, yet each read still yields a new instance.
     */
    val isSDepotAllowedUseCase
        get() = IsSDepotAllowedUseCase()
}
