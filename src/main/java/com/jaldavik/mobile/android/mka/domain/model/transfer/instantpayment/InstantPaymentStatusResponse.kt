/*
 * Wraps the numeric execution status returned by a status query.
 */
package com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment

import app.strings.StringTable

data class InstantPaymentStatusResponse(
    val executionStatusId: Int
) {
    override fun toString(): String {
        // The text is a string looked up from the table, then the status id, then a closing
        // parenthesis.
        return StringTable.lookup(4131) + executionStatusId + ")"
    }
}
