/*
 * Builds the foreign-institute repository from its service, the PIN encrypter, a Gson instance and
 * the shared MkaRequestExecutor, all resolved from the Koin scope.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.google.gson.Gson
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.ForeignInstituteService
import com.jaldavik.mobile.android.mka.data.repository.ForeignInstituteRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstituteRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ForeignInstituteRepositoryDefinition : (Scope, ParametersHolder) -> ForeignInstituteRepository {
    /**
     * The Gson instance is looked up by the "MKA_GSON" qualifier, so an unqualified Gson
     * definition would not satisfy this lookup. The argument order follows the implementation's
     * constructor.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): ForeignInstituteRepository =
        ForeignInstituteRepositoryImpl(
            scope.get<ForeignInstituteService>(),
            scope.get<ForeignInstitutePinEncrypter>(),
            scope.get<Gson>(named("MKA_GSON")),
            scope.get<MkaRequestExecutor>(),
        )
}
