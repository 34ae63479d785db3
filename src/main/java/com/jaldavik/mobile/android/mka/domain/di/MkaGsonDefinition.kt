/*
 * Produces the Gson instance by passing a named GsonBuilder to DomainModule.provideMkaGson.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object MkaGsonDefinition : Function2<Scope, ParametersHolder, Gson> {
  /**
   * Only a builder registered under the "MKA_GSON_BUILDER" qualifier matches, not an unqualified
   * one.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): Gson = DomainModule.provideMkaGson(
    scope.get<GsonBuilder>(named("MKA_GSON_BUILDER"), null)
  )
}
