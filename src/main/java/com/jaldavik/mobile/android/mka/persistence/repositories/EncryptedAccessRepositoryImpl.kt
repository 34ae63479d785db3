/*
 * Persists encrypted access data for each access type as two byte-array entries in key-value
 * storage, one for the ciphertext and one for its IV. Every operation first maps the type to its
 * pair of keys with keypairForType and then reads, writes or deletes both entries. Access counts
 * as present only when both entries exist.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.core.storage.keyvalue.KeyValueStorage
import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.domain.model.access.EncryptedAccess
import com.jaldavik.mobile.android.mka.domain.model.access.EncryptedAccessType
import com.jaldavik.mobile.android.mka.domain.repository.EncryptedAccessRepository
import com.jaldavik.mobile.android.mka.persistence.keys.Keys

internal class EncryptedAccessRepositoryImpl(private val keyValueStorage: KeyValueStorage) :
    EncryptedAccessRepository {

    override fun hasAccess(type: EncryptedAccessType) =
        with(keypairForType(type)) {
            keyValueStorage.contains(accessKey) &&
                    keyValueStorage.contains(ivKey)
        }

    override fun loadAccess(type: EncryptedAccessType) =
        with(keypairForType(type)) {
            // If only one of the two entries exists, the access is treated as absent and null is
            // returned.
            if (keyValueStorage.contains(accessKey) &&
                keyValueStorage.contains(ivKey)
            ) {
                EncryptedAccess(
                    keyValueStorage.get(accessKey),
                    keyValueStorage.get(ivKey)
                )
            } else {
                null
            }
        }

    override fun saveAccess(type: EncryptedAccessType, encryptedAccess: EncryptedAccess) =
        with(keypairForType(type)) {
            // The ciphertext and the IV are written as two separate puts.
            keyValueStorage.put(accessKey, encryptedAccess.data)
            keyValueStorage.put(ivKey, encryptedAccess.iv)
        }

    override fun deleteAccess(type: EncryptedAccessType) =
        with(keypairForType(type)) {
            keyValueStorage.delete(accessKey)
            keyValueStorage.delete(ivKey)
        }

    /**
     * The when is used as an expression, so a new EncryptedAccessType value will not compile until
     * it is given its own key pair here.
     */
    private fun keypairForType(type: EncryptedAccessType) =
        when (type) {
            EncryptedAccessType.PASSWORD -> Keypair(Keys.DB_ACCESS_PW, Keys.DB_ACCESS_PW_IV)
            EncryptedAccessType.IMPRINT -> Keypair(Keys.DB_ACCESS_IMPRINT, Keys.DB_ACCESS_IMPRINT_IV)
        }

    /**
     * Groups the two keys so that the with blocks above can refer to accessKey and ivKey directly.
     */
    private data class Keypair(val accessKey: Key<ByteArray>, val ivKey: Key<ByteArray>)
}
