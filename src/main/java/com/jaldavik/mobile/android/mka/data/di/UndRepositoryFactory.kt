/*
 * Builds the Und repository for Koin from three inputs. The UndService comes from the scope, the
 * ContentResolver from the Android context, and the OkHttp client from the definition registered
 * under the upload qualifier.
 */
package com.jaldavik.mobile.android.mka.data.di

import android.content.ContentResolver
import com.jaldavik.mobile.android.mka.data.api.UndService
import com.jaldavik.mobile.android.mka.data.repository.UndRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.UndRepository
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Factory for dependency management (DI)
 */
internal object UndRepositoryFactory : Function2<Scope, ParametersHolder, UndRepository> {
    override fun invoke(parent: Scope, parameters: ParametersHolder): UndRepository {
        // The explicit local types tell each get() which definition to look up.
        val undService: UndService = parent.get()
        // androidContext() throws if Koin was started without an Android context.
        val contentResolver: ContentResolver = parent.androidContext().contentResolver
        // we need the Upload Okhttp Client instance from the DI
        val uploadOkHttpClient: OkHttpClient = parent.get(qualifier = named("OKHTTP_UPLOAD"))

        // The client passed here is the one bound to the "OKHTTP_UPLOAD" qualifier. A plain get()
        // would look only for an unqualified OkHttpClient definition and throw if none exists.
        return UndRepositoryImpl(
            service = undService,
            contentResolver = contentResolver,
            uploadOkHttpClient = uploadOkHttpClient
        )
    }
}
