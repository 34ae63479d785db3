/*
 * Stores the whole list of SecurityMethod values as one JSON array under a single scoped key, with
 * each value converted through SecurityMethodEntity by Gson. save replaces the stored list in one
 * write, get parses it back, and delete removes it. get never returns null: an empty stored string
 * gives an empty list.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodsRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.entities.securitymethod.SecurityMethodEntity
import app.strings.O

class SecurityMethodsRepositoryLocalImpl(
    private val keyValueRepo: KeyValueRepositoryLocal,
    private val gson: Gson
) : SecurityMethodsRepositoryLocal {

    companion object {
        private const val SCOPE = "security_methods"
        private val KEY_SECURITY_METHODS = Key<String>(
            key = O.a(946),
            defValue = "",
            type = String::class.java
        )

        /**
         * This keeps the generic element type, so Gson builds SecurityMethodEntity objects rather
         * than untyped maps.
         */
        private val SECURITY_METHOD_ENTITY_TYPE = object : TypeToken<List<SecurityMethodEntity>>() {}.type
    }

    /**
     * Each save overwrites the earlier list. Saving an empty list stores "[]" and does not delete
     * the key.
     */
    override suspend fun save(securityMethods: List<SecurityMethod>) {
        keyValueRepo.put(
            scope = SCOPE,
            key = KEY_SECURITY_METHODS,
            value = gson.toJson(securityMethods.map { SecurityMethodEntity(it) })
        )
    }

    override suspend fun get(): List<SecurityMethod> {
        // The empty string short-circuits to emptyList without reaching Gson, and a stored "[]"
        // also ends as an empty list after parsing.
        val securityMethodsJson = keyValueRepo.get(SCOPE, KEY_SECURITY_METHODS).ifEmpty { null }
        return securityMethodsJson
            ?.let { gson.fromJson<List<SecurityMethodEntity>>(it, SECURITY_METHOD_ENTITY_TYPE) }
            ?.map { it.toDomainModel() }
            ?: emptyList()
    }

    override suspend fun delete() {
        keyValueRepo.delete(SCOPE, KEY_SECURITY_METHODS)
    }
}
