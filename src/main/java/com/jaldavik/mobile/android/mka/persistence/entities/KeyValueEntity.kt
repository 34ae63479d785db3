/*
 * Room row of raw bytes, where the same key may repeat across different scopes.
 */
package com.jaldavik.mobile.android.mka.persistence.entities

import androidx.room.Entity

@Entity(primaryKeys = ["scope", "key"])
data class KeyValueEntity(
        val scope: String,
        val key: String,
        val value: ByteArray
)
