/*
 * Exposes the database use cases for creating, opening and checkpointing, along with the Room use
 * case bundle, the database adapter and the post-fusion cleanup use case. All are abstract
 * read-only properties, so an implementer must provide each one.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.domain.usecase.CleanUpAfterFusionUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.RoomDatabaseUseCases
import com.jaldavik.mobile.android.mka.domain.usecase.database.CreateDatabaseWithAccessUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.database.ForceDatabaseCheckpointUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.database.OpenDatabaseWithAccessUseCase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter

interface DatabaseFacade {
    val createDatabaseWithAccessUseCase: CreateDatabaseWithAccessUseCase
    val openDatabaseWithAccessUseCase: OpenDatabaseWithAccessUseCase
    val forceDatabaseCheckpointUseCase: ForceDatabaseCheckpointUseCase
    val roomDatabaseUseCases: RoomDatabaseUseCases
    /**
     * Typed with MkaDatabase as its argument, so callers get the adapter's members bound to that
     * database class.
     */
    val mkaDatabaseAdapter: MkaDatabaseAdapter<MkaDatabase>
    val cleanUpAfterFusionUseCase: CleanUpAfterFusionUseCase
}
