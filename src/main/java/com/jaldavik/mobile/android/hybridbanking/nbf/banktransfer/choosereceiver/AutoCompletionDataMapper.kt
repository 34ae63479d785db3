package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver

import java.util.Locale

/**
 * Maps [HybridAutoCompletionDataMapper] to the autocompletion provider.
 */
class AutoCompletionDataMapper(
      private val hybridAutoCompletionDataMapper: HybridAutoCompletionDataMapper
) {

    /**
     * Initializes the data required for the autocompletion.
     */
    suspend fun init() {
        hybridAutoCompletionDataMapper.init()
    }

    /**
     * Searches the turnovers that match with given [searchQuery] and returns
     * the list of receivers to be offered for further autocompletion.
     * A blank query yields an empty list.
     */
    suspend fun getHybridAutoCompletionList(
          searchQuery: String): List<RecipientAutocompletionData> {
        // Whitespace-only queries also count as blank, so the provider is never called for them.
        if (searchQuery.isBlank()) {
            return listOf()
        }
        // The provider requires a lowercase query, and Locale.ROOT keeps the case mapping the same
        // whatever the device language.
        val lowercaseSearchQuery = searchQuery.lowercase(Locale.ROOT)
        return hybridAutoCompletionDataMapper.getHybridAutoCompleteTurnovers(
              lowercaseSearchQuery)
    }
}
