/*
 * Holds the id returned for a newly created note, which may be null.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

import app.strings.StringTable

data class CreateNoteResponse(
    val noteId: String?
) : Any() {
    override fun toString(): String = "${StringTable.get(6553)}${this.noteId})"
}
