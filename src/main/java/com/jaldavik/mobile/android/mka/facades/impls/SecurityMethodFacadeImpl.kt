/*
 * Exposes the security-method selection use cases, a selection resolver and two local repositories
 * through SecurityMethodFacade, and looks each one up in the Koin root scope only when its
 * property is read. No instance is stored in the facade. Each getter calls getKoin() on its own
 * MkaKoin field, then asks rootScope for the class with no qualifier and no parameters. The
 * getters share no state and can be read in any order. Koin must already hold a definition for
 * each type, or the read throws.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import org.koin.core.annotation.KoinInternalApi
import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodSelectionRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodsRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.LoadStoredSecurityMethodSelectionUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.SaveStoredSecurityMethodSelectionUseCase
import com.jaldavik.mobile.android.mka.facades.SecurityMethodFacade

/**
 * The opt-in covers the use of scopeRegistry.rootScope, which Koin marks as internal API.
 */
@OptIn(KoinInternalApi::class)
class SecurityMethodFacadeImpl : SecurityMethodFacade {
    /**
     * Each property has its own MkaKoin instance, created once along with the facade. Only its
     * getKoin() result is used.
     */
    private val saveStoredSecurityMethodSelectionUseCaseDelegate = MkaKoin()
    /**
     * The lookup runs on every read. Whether two reads return the same object depends on how the
     * type is registered in Koin, not on this class.
     */
    override val saveStoredSecurityMethodSelectionUseCase: SaveStoredSecurityMethodSelectionUseCase
        get() = saveStoredSecurityMethodSelectionUseCaseDelegate.getKoin().scopeRegistry.rootScope
            .get(SaveStoredSecurityMethodSelectionUseCase::class, null, null)
    private val loadStoredSecurityMethodSelectionUseCaseDelegate = MkaKoin()
    override val loadStoredSecurityMethodSelectionUseCase: LoadStoredSecurityMethodSelectionUseCase
        get() = loadStoredSecurityMethodSelectionUseCaseDelegate.getKoin().scopeRegistry.rootScope
            .get(LoadStoredSecurityMethodSelectionUseCase::class, null, null)
    private val securityMethodSelectionResolverDelegate = MkaKoin()
    override val securityMethodSelectionResolver: SecurityMethodSelectionResolver
        get() = securityMethodSelectionResolverDelegate.getKoin().scopeRegistry.rootScope
            .get(SecurityMethodSelectionResolver::class, null, null)
    private val securityMethodsRepositoryLocalDelegate = MkaKoin()
    override val securityMethodsRepositoryLocal: SecurityMethodsRepositoryLocal
        get() = securityMethodsRepositoryLocalDelegate.getKoin().scopeRegistry.rootScope
            .get(SecurityMethodsRepositoryLocal::class, null, null)
    private val securityMethodSelectionRepositoryLocalDelegate = MkaKoin()
    override val securityMethodSelectionRepositoryLocal: SecurityMethodSelectionRepositoryLocal
        get() = securityMethodSelectionRepositoryLocalDelegate.getKoin().scopeRegistry.rootScope
            .get(SecurityMethodSelectionRepositoryLocal::class, null, null)
}
