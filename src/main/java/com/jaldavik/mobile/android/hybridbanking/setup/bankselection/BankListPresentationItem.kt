/*
 * Pairs a bank with the drawable used as its icon in the bank selection list.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.bankselection

import androidx.annotation.DrawableRes
import com.jaldavik.mobile.android.mka.domain.model.bank.Bank

data class BankListPresentationItem(
    val bank: Bank,
    @DrawableRes val iconResId: Int
) {
    /**
     * String form is only the bank code, dropping every other field.
     */
    override fun toString() = bank.bankCode
}
