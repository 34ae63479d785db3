/*
 * Holds a coded message; toString starts with a string-table prefix, then code, message and
 * metadata.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.common

import app.strings.StringTable

data class Message(val code: String?, val message: String?, val metadata: MessageMetaData?) {
    override fun toString(): String {
        return "${StringTable.get(573)}$code, message=$message, metadata=$metadata)"
    }
}
