/*
 * Declares the storage keys for byte values used to access the database.
 */
package com.jaldavik.mobile.android.mka.persistence.keys

import com.jaldavik.mobile.android.core.types.Key
import app.strings.O

/**
 * Keys of the stored byte values used for database access.
 */
class Keys {
    /**
     * The four keys come in pairs, a value key and an initialization vector key, and each key is
     * typed as ByteArray.
     */
    companion object {
        val DB_ACCESS_PW_IV = Key<ByteArray>(O.a(14551), ByteArray(0), ByteArray::class.java)
        val DB_ACCESS_PW = Key<ByteArray>("sf4", ByteArray(0), ByteArray::class.java)
        val DB_ACCESS_IMPRINT_IV = Key<ByteArray>("sf5", ByteArray(0), ByteArray::class.java)
        val DB_ACCESS_IMPRINT = Key<ByteArray>("sf6", ByteArray(0), ByteArray::class.java)
    }
}
