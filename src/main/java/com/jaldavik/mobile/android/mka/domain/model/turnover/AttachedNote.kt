/*
 * Holds a note attached to a turnover as a nullable id and nullable text content.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

import app.strings.StringTable

data class AttachedNote(
    val id: String?,
    val content: String?
) : Any() {
    override fun toString(): String = "${StringTable.get(18203)}${this.id}, content=${this.content})"
}
