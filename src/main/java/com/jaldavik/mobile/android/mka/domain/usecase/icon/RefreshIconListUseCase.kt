/*
 * Fetches the icon list remotely, replaces the local icon store with it when the fetch succeeds
 * with a non-empty list, and returns the remote Result as is.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.icon

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.icon.Icon
import com.jaldavik.mobile.android.mka.domain.repository.IconRepository
import com.jaldavik.mobile.android.mka.domain.repository.IconRepositoryLocal

class RefreshIconListUseCase(
        private val iconRepository: IconRepository,
        private val iconRepositoryLocal: IconRepositoryLocal
) {

    suspend fun execute(): Result<DataResponse<List<Icon>>> {
        val result = iconRepository.getIconList()

        if (result.isSuccess) {
            val response = result.getOrThrow()

            // A successful but empty list leaves the local copy untouched, so a blank response
            // never wipes stored icons.
            if (response.data.isNotEmpty()) {
                iconRepositoryLocal.apply {
                    // deleteAll runs before storeIconList so icons absent from the new list do not
                    // linger.
                    deleteAll()
                    storeIconList(response.data)
                }
            }
        }

        return result
    }

}
