package com.jaldavik.mobile.android.hybridbanking.account.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountsSortingUseCase
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import app.strings.O

class HybridAccountsExpandedStateRepository(
    private val gson: Gson,
    private val keyValueRepositoryLocal: KeyValueRepositoryLocal
) {
    /**
     * A single cache shared by all sorting types. It is not keyed by sortingType.
     */
    var localExpandedState: Map<String, Boolean>? = null

    /**
     * Returns the hashmap indicating if each group is expanded or collapsed, depending of the sorting order.
     *
     * @param sortingType, one of [HybridAccountsSortingUseCase.SortingType] providing a group of accounts.
     * @param useRemoteOnlyFirstTime, a boolean indicating if remote shall be used only at the first access.
     * Useful to start using the remote repository only when it's available (after some access).
     *
     * @return a map where the keys are group tags and the values are booleans indicating if the group of accounts is
     *  expanded or not.
     */
    suspend fun getGroupsExpandedState(
        sortingType: HybridAccountsSortingUseCase.SortingType,
        useRemoteOnlyFirstTime: Boolean
    ): Map<String, Boolean>? {
        // Return the cached value if necessary
        if (useRemoteOnlyFirstTime)
            // With the flag set, any cached map is returned whatever sortingType is asked for.
            // Without it, storage is always read.
            localExpandedState?.let { return it }

        // Make sure to load the state from remote.
        val type = object : TypeToken<Map<String, Boolean>>() {}.type
        // An empty or unparsable stored value yields null. That clears the cache, so the next call
        // reads storage again.
        localExpandedState = runCatching {
            // Each sorting type gets its own scope. For example, a type named A reads from
            // "hybrid_account_expanded_state_A".
            val scopedKey = sortingType.name
            val serializedExpandedState = keyValueRepositoryLocal.get(
                scope = scope + scopedKey,
                key = expandedStateKey
            ).takeIf { it.isNotEmpty() }
            gson.fromJson<Map<String, Boolean>>(serializedExpandedState, type)
        }.getOrNull()
        return localExpandedState
    }

    /**
     * Saves the hashmap indicating if each group is expanded or collapsed, depending of the sorting order.
     *
     * @param sortingType, a [HybridAccountsSortingUseCase.SortingType] to filter the group of accounts.
     * @param expandedMap, the current state of the expanded/collapsed UI elements that represent the groups.
     * @param useRemote, a boolean indicating if remote shall be used. If false, the expandedMap is stored in the
     * internal variable so it could be re-used easily.
     */
    suspend fun saveGroupsExpandedState(
        sortingType: HybridAccountsSortingUseCase.SortingType,
        expandedMap: Map<String, Boolean>,
        useRemote: Boolean
    ) {
        // Save locally if necessary
        if (useRemote.not()) {
            // Kept in memory only, so nothing is persisted. The next read with the flag set
            // returns this map.
            localExpandedState = expandedMap
            return
        }

        // Save remotely
        val scopedKey = sortingType.name
        val serializedExpandedState = gson.toJson(expandedMap)
        // Only persists and leaves localExpandedState unchanged. A cached map therefore still wins
        // on reads that use the flag.
        keyValueRepositoryLocal.put(
            scope = scope + scopedKey,
            key = expandedStateKey,
            value = serializedExpandedState
        )
    }

    companion object {
        const val scope = "hybrid_account_expanded_state_"

        private val expandedStateKey = Key<String>(
            "KEY_HYBRID_ACCOUNTS_EXPANDED_STATE",
            O.a(11654),
            String::class.java
        )
    }
}
