/*
 * Declares typed storage keys. Each key pairs a storage name, a default value and the stored
 * class. The two byte-array keys default to empty arrays and the token key defaults to an empty
 * string.
 */
package com.jaldavik.mobile.android.mka.data.keys

import com.jaldavik.mobile.android.core.types.Key
import app.strings.O

class Keys {
    companion object {

        val DB_ACCESS_PW_IV = Key<ByteArray>(
            key = O.a(15297),
            defValue = byteArrayOf(),
            type = ByteArray::class.java
        )

        val DB_ACCESS_PW = Key<ByteArray>(
            key = "sf2",
            defValue = byteArrayOf(),
            type = ByteArray::class.java
        )

        val FCM_TOKEN = Key<String>(
            key = "fcmtoken",
            defValue = "",
            type = String::class.java
        )
    }
}
