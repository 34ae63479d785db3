/*
 * Carries the account, turnover and note ids, plus the replacement text for a note edit.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

data class ChangeNoteRequest(
    val accountId: String,
    val pfmTurnoverId: String,
    val noteId: String,
    val content: String
) : Any()
