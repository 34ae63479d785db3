/*
 * Defines the list row model as a sealed type with a single case, Entry, that carries account data
 * plus rendering defaults. The fallback icon is chosen from the IBAN, and the logo defaults to
 * that icon. The view type defaults to 0, matching the adapter's ACCOUNT_ENTRY. The decoration
 * defaults to a rounded border with no divider.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.accountlist

import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.nbfcomponents.decoration.DecoratedItemView
import com.jaldavik.mobile.android.nbfcomponents.decoration.Decoration
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.icon.ImageId
import com.jaldavik.smob.android.lib.HbciUtils

sealed class AccountItemView : DecoratedItemView {
    data class Entry(
        val accountId: String,
        val accountName: String?,
        val accountOwner: String?,
        val accountIban: String,
        val accountSaldo: Amount?,
        val accountEarmarkedSaldo: Amount?,
        val accountCurrency: String?,
        val accountIconFallback:ImageId.ResourceId  = when {
            /**
             * Checks run in order and the first match wins, so an IBAN passing this check never
             * reaches the second; an IBAN matching neither gets the generic bank icon.
             */
            HbciUtils.isBwBankIban(accountIban) -> ImageId.ResourceId(R.drawable.nbf_logo_bw_more)
            HbciUtils.isSparkassenIban(accountIban) -> ImageId.ResourceId(R.drawable.nbf_logo_sparkasse)
            else -> ImageId.ResourceId(R.drawable.nbf_ic_bank_s)
        },
        override val itemViewType: Int = 0,
        override val decoration: Decoration = Decoration.ByItem(
            borderDecoration = Decoration.ItemBorderDecoration.WithBorder(R.drawable.nbf_list_item_round_background),
            dividerDecoration = Decoration.ItemDividerDecoration.None
        ),
        val accountLogoId: ImageId = accountIconFallback,
    ) : AccountItemView()
}
