/*
 * Opens the SFM database with a passphrase by passing it to the adapter's open and returning that
 * Boolean result.
 */
package com.jaldavik.mobile.android.sfm.domain.usecase.database

import com.jaldavik.mobile.android.sfm.persistence.database.SfmDatabaseAdapter

class OpenSfmDatabaseWithAccessUseCase(
    private val roomDatabaseRepository: SfmDatabaseAdapter
) {
    suspend fun execute(dbAccess: CharArray) = roomDatabaseRepository.open(dbAccess)
}
