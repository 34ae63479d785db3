/*
 * Turns locally stored transfer data into autocomplete suggestions for a search query, filtering,
 * deduplicating and ranking them.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.transfer

import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferAutoCompletionData
import com.jaldavik.mobile.android.mka.domain.repository.TransferRepositoryLocal

class GetTransferAutoCompletionDataUseCase(
    private val transferRepositoryLocal: TransferRepositoryLocal,
) {

    suspend fun execute(searchQuery: String): List<TransferAutoCompletionData> {
        // Only the first entry for each IBAN is kept after deduplication. The descending sort on a
        // nullable Boolean puts names starting with the query first, then other names, then null
        // names, and keeps the earlier order within each group.
        return transferRepositoryLocal.getAutoCompletionDataList()
            .filter { it.hasIban && (it.ibanContains(searchQuery) || it.nameContains(searchQuery)) }
            .distinctBy { Pair(it.name, it.iban) }
            .distinctBy { it.iban }
            .sortedByDescending { it.name?.startsWith(searchQuery) }
    }
}
