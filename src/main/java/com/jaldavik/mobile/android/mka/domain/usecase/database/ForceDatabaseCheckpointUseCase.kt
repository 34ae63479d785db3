/*
 * Asks the Room database repository to force a checkpoint, as a plain blocking call that returns
 * nothing.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.database

import com.jaldavik.mobile.android.mka.coredomain.repository.RoomDatabaseRepository

class ForceDatabaseCheckpointUseCase(private val roomDatabaseRepository: RoomDatabaseRepository) {
    fun execute() {
        roomDatabaseRepository.forceCheckpoint()
    }
}
