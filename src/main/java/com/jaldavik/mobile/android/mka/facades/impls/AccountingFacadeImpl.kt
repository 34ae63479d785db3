/*
 * Implements AccountingFacade by delegating both use-case properties to MkaKoin instances, with no
 * logic of its own.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.domain.usecase.accounting.AccountingRequestSingleSignOnUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.accounting.AccountingUploadReceiptUseCase
import com.jaldavik.mobile.android.mka.facades.AccountingFacade

class AccountingFacadeImpl : AccountingFacade {
    override val accountingRequestSingleSignOnUseCase: AccountingRequestSingleSignOnUseCase by MkaKoin()
    /**
     * The property name and the type name differ, and the name must keep matching
     * AccountingFacade's declaration.
     */
    override val accountingRequestUploadReceiptUseCase: AccountingUploadReceiptUseCase by MkaKoin()
}
