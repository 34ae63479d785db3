/*
 * Keeps one contract list as a JSON string in the injected key-value store under a fixed scope and
 * key. Every write and read converts through ContractListEntity with Gson. Reads and the observed
 * flow turn an empty stored string into null, and delete also clears the routing host.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.google.gson.Gson
import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractList
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.MkgRoutingRepository
import com.jaldavik.mobile.android.mka.persistence.entities.contract.ContractListEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.strings.O

class ContractListRepositoryLocalImpl(
    private val keyValueRepo: KeyValueRepositoryLocal,
    private val routingRepository: MkgRoutingRepository,
    private val gson: Gson
) : ContractListRepositoryLocal {
    override suspend fun save(contractList: ContractList) {
        KEY_USER_INFO.let { key ->
            keyValueRepo.put(SCOPE, key, gson.toJson(ContractListEntity(contractList)))
        }
    }

    /**
     * An empty string read back counts as no saved list and yields null instead of being passed to
     * Gson.
     */
    override suspend fun get(): ContractList? {
        return KEY_USER_INFO.let { key ->
            keyValueRepo.get(SCOPE, key)
        }.let { json ->
            json.takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, ContractListEntity::class.java).toDomainModel() }
        }
    }

    override suspend fun delete() {
        KEY_USER_INFO.let { key ->
            keyValueRepo.delete(SCOPE, key)
        }

        // This runs only after the key-value delete returns; if that delete throws, the routing
        // host keeps its value.
        routingRepository.routingHost = null
    }

    /**
     * Each emission is decoded on its own, and a null or empty value emits null.
     */
    override fun observe(): Flow<ContractList?> {
        return KEY_USER_INFO.let { key ->
            keyValueRepo.observe(SCOPE, key)
        }.map { json ->
            json?.takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, ContractListEntity::class.java).toDomainModel() }
        }
    }

    companion object {
        private const val SCOPE = "user_info"
        /**
         * Every method uses this same key, so save, get, observe and delete all work on a single
         * entry.
         */
        private val KEY_USER_INFO = Key(O.a(9961), "", String::class.java)
    }
}
