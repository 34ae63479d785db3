package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver

/**
 * Provides autocompletion suggestions based on the data in the hybrid bank.
 */
interface HybridAutoCompletionDataMapper {

    /**
     * Initializes the data required for the autocompletion.
     */
    suspend fun init()

    /**
     * Provides autocompletion suggestions based on the data in the hybrid bank.
     * @param [normedSearchQuery]  must be lowercase
     */
    suspend fun getHybridAutoCompleteTurnovers(
          normedSearchQuery: String): List<RecipientAutocompletionData>
}
