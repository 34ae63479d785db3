/*
 * Carries account and turnover ids, the note text and an optional access flag.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

data class CreateNoteRequest(
    val accountId: String,
    val pfmTurnoverId: String,
    val content: String,
    val allowAccess: Boolean?
) : Any()
