/*
 * Shows a list of bank accounts in a RecyclerView: each row shows the account's name, formatted
 * IBAN, owner, balance, any non-zero earmarked balance and logo, and a tap reports the entry to
 * the callback. Assigning items swaps in the whole list and redraws every row. getItemViewType
 * reads each item's itemViewType, and onCreateViewHolder maps it to a holder. onBindViewHolder
 * then fills that holder from the item at the same position.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.accountlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.base.utils.IbanFormatter
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.nbfcomponents.decoration.DecoratedItemView
import com.jaldavik.mobile.android.nbfcomponents.decoration.DecorationAdapter
import com.jaldavik.smob.android.databinding.NbfAccountItemBinding
import com.jaldavik.smob.android.icon.ImageLoader

class AccountAdapter(
    private val iconLoader: MkaIconLoader,
    private val onAccountClicked: (AccountItemView.Entry) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DecorationAdapter {

    /**
     * Each assignment stores the list before notifying, so getItemCount and binding read the new
     * list; there is no diffing, so every visible row rebinds.
     */
    override var items: List<DecoratedItemView> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only ACCOUNT_ENTRY (0) has a holder; any other view type reported by an item makes
        // creation throw.
        return when (viewType) {
            ACCOUNT_ENTRY -> {
                // attachToParent is false because the RecyclerView attaches the row itself.
                val binding = NbfAccountItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                AccountEntryViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Here is a ViewHolder missing for this ItemViewType: $viewType!")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Assumes every item with view type 0 is an AccountItemView.Entry; the cast throws for
        // anything else, and other holder kinds are left unbound.
        when (holder) {
            is AccountEntryViewHolder -> holder.bind(items[position] as AccountItemView.Entry)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemViewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private inner class AccountEntryViewHolder(private val binding: NbfAccountItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(viewData: AccountItemView.Entry) {
            // The balance shows only when both amount and currency are present, and the currency
            // itself is not displayed here.
            if (viewData.accountSaldo != null && viewData.accountCurrency != null) {
                binding.svBalance.setSaldo(viewData.accountSaldo.toDisplayAmount())
                binding.svBalance.visibility = View.VISIBLE
            } else {
                binding.svBalance.isVisible = false
            }

            // True only when an earmarked amount exists and is not zero, so a zero amount hides
            // both the icon and the value.
            val notNullAndEmptyEarmarkedBalance = viewData.accountEarmarkedSaldo.let {
                it != null && !it.isZero
            }
            binding.ivAccountBalanceReserved.isVisible = notNullAndEmptyEarmarkedBalance
            binding.svucBalanceReserved.isVisible = notNullAndEmptyEarmarkedBalance
            // Set even while hidden, receiving null when no earmarked amount exists.
            binding.svucBalanceReserved.setSaldo(viewData.accountEarmarkedSaldo?.toDisplayAmount())

            binding.tvContentName.text = viewData.accountName
            binding.tvContentIban.text = IbanFormatter.format(viewData.accountIban)
            binding.tvContentOwner.text = viewData.accountOwner

            // Reassigned on every bind so a recycled row reports its current entry rather than an
            // earlier one.
            binding.root.setOnClickListener {
                onAccountClicked(viewData)
            }
            // Requests the logo at the M icon size, with the bank-derived fallback icon as the
            // fallback.
            iconLoader.loadInto(
                imageId = viewData.accountLogoId,
                view = binding.ivContentLogo,
                size = ImageLoader.Size.Dimension(R.dimen.nbf_icon_size_M),
                fallbackIconId = viewData.accountIconFallback
            )
        }
    }

    companion object {
        /**
         * Equals the default itemViewType of AccountItemView.Entry, which is what routes entries
         * to AccountEntryViewHolder.
         */
        const val ACCOUNT_ENTRY = 0
    }
}
