/*
 * Keeps one SecurityMethodSelection as a JSON string in a scoped key-value store. Gson converts it
 * through StoredSecurityMethodSelectionEntity. save, get, observe and delete all use the same
 * scope and key, so they share a single slot. get reads the slot once, while observe turns each
 * stored string the store emits into a model. An empty stored string counts as no selection.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.google.gson.Gson
import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodSelectionRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.entities.securitymethod.StoredSecurityMethodSelectionEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.strings.O

class SecurityMethodSelectionRepositoryLocalImpl(
    private val keyValueRepo: KeyValueRepositoryLocal,
    private val gson: Gson
) : SecurityMethodSelectionRepositoryLocal {

    companion object {
        private const val SCOPE = "security_method_selection"
        /**
         * The default value is the empty string, which get and observe both map to null.
         */
        private val SECURITY_METHOD_SELECTION_KEY =
            Key<String>(O.a(10261), "", String::class.java)
    }

    override suspend fun save(securityMethodSelection: SecurityMethodSelection) {
        keyValueRepo.put(
            scope = SCOPE,
            key = SECURITY_METHOD_SELECTION_KEY,
            value = gson.toJson(StoredSecurityMethodSelectionEntity(securityMethodSelection))
        )
    }

    override suspend fun get(): SecurityMethodSelection? {
        val securityMethodSelectionJson =
            keyValueRepo.get(scope = SCOPE, key = SECURITY_METHOD_SELECTION_KEY)
                .ifEmpty { null }
        return securityMethodSelectionJson?.let {
            gson.fromJson(
                it, StoredSecurityMethodSelectionEntity::class.java
            ).toDomainModel()
        }
    }

    override fun observe(): Flow<SecurityMethodSelection?> {
        return keyValueRepo.observe(
            scope = SCOPE,
            key = SECURITY_METHOD_SELECTION_KEY,
        ).map {
            // This check covers both a null emission and an empty string. Either one becomes a
            // null selection, so Gson is never handed blank input.
            if (it.isNullOrEmpty()) {
                return@map null
            } else {
                gson.fromJson(it, StoredSecurityMethodSelectionEntity::class.java).toDomainModel()
            }
        }
    }

    override suspend fun delete() {
        keyValueRepo.delete(SCOPE, SECURITY_METHOD_SELECTION_KEY)
    }
}
