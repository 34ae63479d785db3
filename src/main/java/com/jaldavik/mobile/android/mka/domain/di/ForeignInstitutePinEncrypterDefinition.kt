/*
 * Supplies a ForeignInstitutePinEncrypter built with no arguments, and nothing is read from the
 * scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ForeignInstitutePinEncrypterDefinition : Function2<Scope, ParametersHolder, ForeignInstitutePinEncrypter>
    {
  /**
   * Neither scope nor parameters are used, so each call returns a new encrypter.
   */
  override fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): ForeignInstitutePinEncrypter = ForeignInstitutePinEncrypter()
}
