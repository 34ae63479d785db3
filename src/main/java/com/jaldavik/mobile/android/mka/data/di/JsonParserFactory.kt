/*
 * Koin factory that returns a new Gson JsonParser on each invocation, needing nothing from the
 * scope.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.google.gson.JsonParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsonParserFactory : Function2<Scope, ParametersHolder, JsonParser> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): JsonParser {
        return JsonParser()
    }
}
