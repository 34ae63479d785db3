/*
 * Koin definition that builds LoadFingerprintsUseCase from the scope, keeping no state of its own.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.repository.FingerprintRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.fingerprint.LoadFingerprintsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Uses the same FingerprintRepositoryLocal binding as UpdateFingerprintsUseCase; no call
 * parameters are needed.
 */
object LoadFingerprintsUseCaseDefinition : Function2<Scope, ParametersHolder, LoadFingerprintsUseCase> {
  /**
   * Resolves FingerprintRepositoryLocal with no qualifier; if none is bound, get throws and
   * nothing is built.
   */
  override fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): LoadFingerprintsUseCase = LoadFingerprintsUseCase(
    fingerprintRepositoryLocal = scope.get<FingerprintRepositoryLocal>(null, null),
  )
}
