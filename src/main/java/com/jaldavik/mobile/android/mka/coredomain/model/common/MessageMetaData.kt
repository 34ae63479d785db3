/*
 * Flags whether a message is human-readable; toString prefixes a string-table entry.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.common

import app.strings.StringTable

data class MessageMetaData(val humanReadable: Boolean?) {
    override fun toString(): String {
        return "${StringTable.get(2392)}$humanReadable)"
    }
}
