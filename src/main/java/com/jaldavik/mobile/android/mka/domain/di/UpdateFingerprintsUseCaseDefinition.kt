/*
 * Builds UpdateFingerprintsUseCase around the FingerprintRepositoryLocal resolved from the Koin
 * scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.repository.FingerprintRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.fingerprint.UpdateFingerprintsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateFingerprintsUseCaseDefinition : Function2<Scope, ParametersHolder, UpdateFingerprintsUseCase> {
  /**
   * Parameters are ignored; the repository comes from the unqualified binding, and each call wraps
   * it in a new use case.
   */
  override fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): UpdateFingerprintsUseCase = UpdateFingerprintsUseCase(
    fingerprintRepositoryLocal = scope.get<FingerprintRepositoryLocal>(null, null),
  )
}
