/*
 * Holds one document attached to a turnover, with a nullable id, name and access flag.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

import app.strings.StringTable

data class AttachedDocument(
    val id: String?,
    val name: String?,
    val accessAllowed: Boolean?
) : Any() {
    override fun toString(): String =
        "${StringTable.get(939)}${this.id}, name=${this.name}, accessAllowed=${this.accessAllowed})"
}
