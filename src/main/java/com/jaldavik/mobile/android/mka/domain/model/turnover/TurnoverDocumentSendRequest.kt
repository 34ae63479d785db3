/*
 * Describes a document to attach to a turnover; access stays off unless the caller sets it.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

data class TurnoverDocumentSendRequest(
        val accountId: String,
        val pfmTurnoverId: String,
        val name: String,
        val undReference: String,
        val allowAccess: Boolean = false
)
