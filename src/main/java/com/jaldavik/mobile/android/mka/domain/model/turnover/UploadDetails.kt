/*
 * Holds a document reference and an upload URL, either of which may be null.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

import app.strings.O

data class UploadDetails(
        val undReference: String?,
        val uploadUrl: String?
) {
    /**
     * Replaces the generated toString: the text from O.a(18544) leads, then both fields, with null
     * values printed as "null".
     */
    override fun toString(): String {
        return StringBuilder(O.a(18544))
                .append(undReference)
                .append(", uploadUrl=")
                .append(uploadUrl)
                .append(")")
                .toString()
    }
}
