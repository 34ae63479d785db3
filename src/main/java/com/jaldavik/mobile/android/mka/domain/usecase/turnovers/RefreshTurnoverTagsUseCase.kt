/*
 * Downloads turnover tags and, only on success, replaces the local tag store with them, returning
 * the same Result either way.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverTag
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverMiscRepository
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverTagRepositoryLocal

class RefreshTurnoverTagsUseCase(
    private val turnoverMiscRepository: TurnoverMiscRepository,
    private val turnoverTagRepositoryLocal: TurnoverTagRepositoryLocal
) {

    suspend fun execute(): Result<DataResponse<List<TurnoverTag>>> {
        val response = turnoverMiscRepository.fetchTags()
        // This return leaves execute itself, so a failed fetch skips onSuccess and keeps the
        // stored tags.
        response.onFailure {
            return response
        }.onSuccess { data ->
            turnoverTagRepositoryLocal.deleteAll()
            // Deleting first makes the store hold exactly the fetched list, not a merge; an empty
            // list empties it.
            turnoverTagRepositoryLocal.insert(data.data)
        }
        return response
    }
}
