/*
 * Koin factory, built with a NetworkModule, that creates a LoginParser from the Gson registered
 * under the MKA_GSON qualifier.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.converters.LoginParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class LoginParserFactory(
    private val networkModule: NetworkModule
) : Function2<Scope, ParametersHolder, LoginParser> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginParser {
        return LoginParser(
            scope.get(named("MKA_GSON")),
            networkModule.supportedTanMethods
        )
    }
}
