/*
 * Implements DatabaseFacade by delegating each database-related property to its own MkaKoin
 * instance, created at construction. Every read goes through that delegate, and the class adds no
 * logic or ordering of its own.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.domain.usecase.CleanUpAfterFusionUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.RoomDatabaseUseCases
import com.jaldavik.mobile.android.mka.domain.usecase.database.CreateDatabaseWithAccessUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.database.ForceDatabaseCheckpointUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.database.OpenDatabaseWithAccessUseCase
import com.jaldavik.mobile.android.mka.facades.DatabaseFacade
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter

class DatabaseFacadeImpl : DatabaseFacade {
    override val roomDatabaseUseCases: RoomDatabaseUseCases by MkaKoin()
    override val openDatabaseWithAccessUseCase: OpenDatabaseWithAccessUseCase by MkaKoin()
    override val createDatabaseWithAccessUseCase: CreateDatabaseWithAccessUseCase by MkaKoin()
    override val forceDatabaseCheckpointUseCase: ForceDatabaseCheckpointUseCase by MkaKoin()
    /**
     * The only generic member here: its getter must return an adapter typed to MkaDatabase, so the
     * type argument must match the one declared in DatabaseFacade.
     */
    override val mkaDatabaseAdapter: MkaDatabaseAdapter<MkaDatabase> by MkaKoin()
    /**
     * Delegated like the others, and it stays independent of the database members above.
     */
    override val cleanUpAfterFusionUseCase: CleanUpAfterFusionUseCase by MkaKoin()
}
