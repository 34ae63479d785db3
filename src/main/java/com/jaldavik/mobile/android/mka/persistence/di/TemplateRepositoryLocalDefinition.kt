/*
 * Tells Koin how to create the template repository from the database adapter found in the calling
 * scope.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.TemplateRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TemplateRepositoryLocalDefinition
    : (Scope, ParametersHolder) -> TemplateRepositoryLocal {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): TemplateRepositoryLocal = TemplateRepositoryLocalImpl(scope.get<MkaDatabaseAdapter<MkaDatabase>>())
}
