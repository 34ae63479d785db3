/*
 * Creates the protocol storage for Koin from the database adapter and a setting read from the
 * owning RoomDatabaseModule.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.core.protocols.ProtocolsStorage
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.ProtocolRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This is a class rather than an object because it has to carry the module instance whose setting
 * it forwards.
 */
internal class ProtocolRepositoryLocalDefinition(
    private val module: RoomDatabaseModule<*>
) : (Scope, ParametersHolder) -> ProtocolsStorage {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProtocolsStorage =
        ProtocolRepositoryLocalImpl(scope.get<MkaDatabaseAdapter<MkaDatabase>>(), module.protocolSessionsToKeep)
}
