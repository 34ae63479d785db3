/*
 * Implements BankFacade with a single property delegated to an MkaKoin instance.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.domain.usecase.BankListUseCases
import com.jaldavik.mobile.android.mka.facades.BankFacade

class BankFacadeImpl : BankFacade {
    override val bankListUseCases: BankListUseCases by MkaKoin()
}
