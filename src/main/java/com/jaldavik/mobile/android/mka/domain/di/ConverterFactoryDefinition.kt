/*
 * Provides the Retrofit converter factory that turns JSON bodies into Kotlin objects and back
 * using kotlinx.serialization.
 */
package com.jaldavik.mobile.android.mka.domain.di

import retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Converter

/**
 * Dependency injection definition - creates Retrofit ConverterFactory instance for application.
 */
internal object ConverterFactoryDefinition : Function2<Scope, ParametersHolder, Converter.Factory> {

    override fun invoke(scope: Scope, params: ParametersHolder): Converter.Factory {
        // Reuses the shared DomainModule.json configuration and tags serialized request bodies
        // with the application/json media type.
        return DomainModule.json.asConverterFactory("application/json".toMediaType())
    }
}
