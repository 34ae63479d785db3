/*
 * Turns banks into display items whose icon is picked by the Sparkasse flag.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.bankselection

import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.mka.domain.model.bank.Bank

class BankListPresentationConverter {

    /**
     * The stable sort puts Sparkasse items last, and reversing moves them first while also
     * flipping the order within each group. For example, [A, S, B] becomes [S, B, A].
     */
    fun convert(bankList: List<Bank>): List<BankListPresentationItem> =
        bankList.map { bank ->
            BankListPresentationItem(
                bank = bank,
                iconResId = if (bank.isSparkasse) R.drawable.nbf_logo_sparkasse else R.drawable.nbf_ic_bank_m
            )
        }.sortedBy { it.bank.isSparkasse }.reversed()

}
