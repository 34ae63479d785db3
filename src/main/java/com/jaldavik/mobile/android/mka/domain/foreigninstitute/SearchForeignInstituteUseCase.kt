/*
 * Passes the search text straight to the repository and returns its Result unchanged, with no
 * trimming, length check or mapping of its own.
 */
package com.jaldavik.mobile.android.mka.domain.foreigninstitute

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.SearchDetails

class SearchForeignInstituteUseCase(
    private val foreignInstituteRepository: ForeignInstituteRepository
) {
    suspend fun execute(searchText: String): Result<DataResponse<List<SearchDetails>>> =
        foreignInstituteRepository.search(searchText)
}
