/*
 * Builds the TAN method repository by resolving TanMethodService, the shared MkaRequestExecutor
 * and the foreign-institute PIN encrypter from the Koin scope and passing them to
 * TanMethodRepositoryImpl.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.TanMethodService
import com.jaldavik.mobile.android.mka.data.repository.TanMethodRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.repository.TanMethodRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TanMethodRepositoryDefinition : (Scope, ParametersHolder) -> TanMethodRepository {
    /**
     * All three types must already be defined in the scope, and their order matches the
     * constructor.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): TanMethodRepository =
        TanMethodRepositoryImpl(
            scope.get<TanMethodService>(),
            scope.get<MkaRequestExecutor>(),
            scope.get<ForeignInstitutePinEncrypter>(),
        )
}
