/*
 * Builds the alert repository for the Koin container by resolving the alert service and the shared
 * MkaRequestExecutor from the calling scope and handing both to AccountAlertRepositoryImpl.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.AccountAlertService
import com.jaldavik.mobile.android.mka.data.repository.AccountAlertRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountAlertRepositoryDefinition : (Scope, ParametersHolder) -> AccountAlertRepository {
    /**
     * Each call constructs a new instance, and both lookups throw if the scope has no matching
     * definition.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): AccountAlertRepository =
        AccountAlertRepositoryImpl(scope.get<AccountAlertService>(), scope.get<MkaRequestExecutor>())
}
