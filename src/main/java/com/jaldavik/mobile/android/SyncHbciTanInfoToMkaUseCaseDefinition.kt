/*
 * Koin definition building a new SyncHbciTanInfoToMkaUseCase from MkaLib facade parts on each
 * invocation.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.smob.android.mkabridge.SyncHbciTanInfoToMkaUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Named arguments wire two stored security-method repositories and two TAN use cases, all read
 * from MkaLib.facade when the lambda runs.
 */
internal val SyncHbciTanInfoToMkaUseCaseDefinition: Scope.(ParametersHolder) -> SyncHbciTanInfoToMkaUseCase =
  {
    SyncHbciTanInfoToMkaUseCase(
      securityMethodsRepositoryLocal = MkaLib.facade.securityMethod.securityMethodsRepositoryLocal,
      storedSecurityMethodSelectionRepo = MkaLib.facade.securityMethod.securityMethodSelectionRepositoryLocal,
      updateBrandingDefaultTanMethodIfNecessaryUseCase = MkaLib.facade.tan.updateBrandingDefaultTanMethodUseCase,
      filterSupportedTanMethodsUseCase = MkaLib.facade.tan.filterSupportedTanMethodsUseCase
    )
  }
