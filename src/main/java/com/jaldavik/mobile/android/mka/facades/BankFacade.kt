/*
 * Exposes the bank list use cases through a single read-only property.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.domain.usecase.BankListUseCases

interface BankFacade {
    val bankListUseCases: BankListUseCases
}
