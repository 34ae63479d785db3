/*
 * Holds the document id, name and access flag returned after a send.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

data class TurnoverDocumentSendResponse(
        val documentId: String,
        val name: String,
        val allowAccess: Boolean
)
