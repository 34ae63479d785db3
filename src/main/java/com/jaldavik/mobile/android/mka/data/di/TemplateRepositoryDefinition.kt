/*
 * Builds the template repository by resolving TemplateService and the shared MkaRequestExecutor
 * from the Koin scope and passing both to TemplateRepositoryImpl.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.TemplateService
import com.jaldavik.mobile.android.mka.data.repository.TemplateRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TemplateRepositoryDefinition : (Scope, ParametersHolder) -> TemplateRepository {
    /**
     * Each call constructs a new implementation, and a lookup throws if either definition is
     * missing.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): TemplateRepository =
        TemplateRepositoryImpl(scope.get<TemplateService>(), scope.get<MkaRequestExecutor>())
}
