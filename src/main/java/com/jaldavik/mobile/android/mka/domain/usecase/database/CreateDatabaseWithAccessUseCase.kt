/*
 * Passes a character-array access value to the repository's create call and returns its Boolean
 * result unchanged.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.database

import com.jaldavik.mobile.android.mka.coredomain.repository.RoomDatabaseRepository

class CreateDatabaseWithAccessUseCase(private val roomDatabaseRepository: RoomDatabaseRepository) {
    suspend fun execute(dbAccess: CharArray): Boolean {
        return roomDatabaseRepository.create(dbAccess)
    }
}
