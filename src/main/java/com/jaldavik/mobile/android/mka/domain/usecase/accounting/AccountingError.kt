/*
 * Accounting failures as sealed exceptions; each subtype uses its own fallback message when none
 * is passed.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.accounting

import app.strings.O

sealed class AccountingError(
    msg: String
) : Exception(msg) {
    class ErrorResponse(msg: String? = null) : AccountingError(msg ?: O.a(19141))
    class UnexpectedError(msg: String? = null) : AccountingError(msg ?: O.a(6965))
}
