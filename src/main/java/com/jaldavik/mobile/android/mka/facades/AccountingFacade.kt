/*
 * Exposes the two accounting use cases, single sign-on and receipt upload, as read-only properties
 * that an implementation must supply.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.domain.usecase.accounting.AccountingRequestSingleSignOnUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.accounting.AccountingUploadReceiptUseCase

interface AccountingFacade {
    val accountingRequestSingleSignOnUseCase: AccountingRequestSingleSignOnUseCase
    val accountingRequestUploadReceiptUseCase: AccountingUploadReceiptUseCase
}
