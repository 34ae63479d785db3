/*
 * Supplies Koin with an AdvancedAccountInformationRepositoryLocal by resolving the MkaDatabase
 * adapter from the current scope and passing it to AdvancedAccountInformationRepositoryLocalImpl.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.domain.repository.AdvancedAccountInformationRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.AdvancedAccountInformationRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdvancedAccountInformationRepositoryLocalFactory :
    (Scope, ParametersHolder) -> AdvancedAccountInformationRepositoryLocal {
    /**
     * The adapter is resolved at call time, so its definition only needs to be registered by the
     * time this repository is first requested.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AdvancedAccountInformationRepositoryLocal {
        return AdvancedAccountInformationRepositoryLocalImpl(
            scope.get<MkaDatabaseAdapter<MkaDatabase>>(),
        )
    }
}
