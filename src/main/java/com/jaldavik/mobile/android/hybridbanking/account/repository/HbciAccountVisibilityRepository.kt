/*
 * Keeps a visibility flag per account as one JSON map string under a single key in local key-value
 * storage. Reads and writes go through an in-memory map, reloaded from storage whenever it is
 * empty. Accounts without an entry count as visible.
 */
package com.jaldavik.mobile.android.hybridbanking.account.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import kotlinx.coroutines.flow.Flow
import app.strings.O

class HbciAccountVisibilityRepository(
    private val gson: Gson,
    private val keyValueRepositoryLocal: KeyValueRepositoryLocal
) {
    /**
     * Cache of the stored map, filled on first use. save always rewrites the stored value
     * from this map as a whole.
     */
    private val accountsVisibilityMap = mutableMapOf<Long, Boolean>()

    /**
     * Emits the raw serialized JSON string rather than a parsed map.
     */
    fun getAccountsVisibilityFlow(): Flow<String?> {
        return keyValueRepositoryLocal.observe(SCOPE, visibilityKey)
    }

    suspend fun save(hbciAccountId: Long, isVisible: Boolean) {
        // If storage holds no entries, the map stays empty and this reload repeats until a save.
        if (accountsVisibilityMap.isEmpty())
            accountsVisibilityMap.putAll(loadMapFromRepository())
        accountsVisibilityMap[hbciAccountId] = isVisible
        val serializedMap = gson.toJson(accountsVisibilityMap)
        keyValueRepositoryLocal.put(SCOPE, visibilityKey, serializedMap)
    }

    suspend fun isAccountVisible(hbciAccountId: Long): Boolean {
        if (accountsVisibilityMap.isEmpty())
            accountsVisibilityMap.putAll(loadMapFromRepository())
        // An id with no saved entry, e.g. 42, defaults to visible.
        return accountsVisibilityMap[hbciAccountId] ?: true
    }

    private suspend fun loadMapFromRepository(): Map<Long, Boolean> {
        val type = object : TypeToken<Map<Long, Boolean>>() {}.type
        return runCatching {
            // An empty stored string becomes null, so fromJson yields null; malformed JSON throws.
            // Both end in an empty map.
            val serializedString = keyValueRepositoryLocal.get(SCOPE, visibilityKey).takeIf {
                it.isNotEmpty()
            }
            gson.fromJson<Map<Long, Boolean>>(serializedString, type)
        }.getOrNull() ?: emptyMap()
    }

    companion object {
        private val visibilityKey = Key<String>(
            "KEY_HBCI_ACCOUNTS_VISIBILITY",
            O.a(11777),
            String::class.java
        )

        const val SCOPE = "hbci_accounts_visibility"
    }
}
