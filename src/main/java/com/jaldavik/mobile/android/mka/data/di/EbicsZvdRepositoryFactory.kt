/*
 * Supplies Koin with an EbicsZvdRepository: each invoke resolves a service and a request executor
 * from the calling scope and hands both to a fresh EbicsZvdRepositoryImpl.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.repository.EbicsZvdRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.EbicsZvdRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EbicsZvdRepositoryFactory : Function2<Scope, ParametersHolder, EbicsZvdRepository> {
    override fun invoke(parent: Scope, parameters: ParametersHolder): EbicsZvdRepository {
        return EbicsZvdRepositoryImpl(
            service = parent.get(),
            mkaRequestExecutor = parent.get()
        )
    }
}
