/*
 * Shows one row per account-update item in a RecyclerView, filling in the institute, account name,
 * number and owner. A row offers a switch when its item can change, or an info button when it
 * cannot. User actions go out through the Callbacks interface, and nothing here changes any state.
 * The item list is fixed when the adapter is built, so showing a new list needs a new adapter.
 */
package com.jaldavik.mobile.android.hybridbanking.accountupdate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.smob.android.databinding.NbfAccountUpdateListItemBinding

class AccountUpdateAdapter(
    private val callbacks: Callbacks,
    private val accountUpdateItems: List<AccountUpdateViewModel.AccountUpdateItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private inner class AccountUpdateAdapterViewHolder(
        private val binding: NbfAccountUpdateListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(accountUpdateItem: AccountUpdateViewModel.AccountUpdateItem) {

            binding.tvAccountInstitut.text = accountUpdateItem.institut
            binding.tvAccountName.text = accountUpdateItem.accountName
            binding.tvDisplayAccountNumber.text = accountUpdateItem.accountNumber
            binding.tvOwner.text = accountUpdateItem.owner

            // Recycled holders may come from either branch, so both branches set the visibility of
            // the switch and of the info area explicitly.
            if (accountUpdateItem.canChange) {
                binding.smAccountListItemSwitch.isVisible = true
                binding.clInfoButton.isVisible = false
                // A null flag shows as unchecked, and setting isChecked in code does not fire the
                // click listener below.
                binding.smAccountListItemSwitch.isChecked = accountUpdateItem.isRundruf ?: false
                // By the time the click listener runs, the switch has already toggled, so
                // isChecked holds the new state that gets reported.
                binding.smAccountListItemSwitch.setOnClickListener {
                    // Without an account id, the switch still flips on screen but nothing is
                    // reported.
                    accountUpdateItem.hbciAccountId?.let {
                        callbacks.onCheckedChange(
                            it,
                            binding.smAccountListItemSwitch.isChecked
                        )
                    }
                }
            } else {
                binding.smAccountListItemSwitch.isVisible = false
                binding.clInfoButton.isVisible = true
                binding.ivInfoButton.setOnClickListener {
                    callbacks.showInfoBottomSheet()
                }
            }


        }

    }


    interface Callbacks {
        fun showInfoBottomSheet()
        fun onCheckedChange(hbciAccountId: Long, isRundruf: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = NbfAccountUpdateListItemBinding.inflate(layoutInflater, parent, false)
        return AccountUpdateAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end gives null and binds nothing, and the when only binds holders of
        // this adapter's own type.
        accountUpdateItems.getOrNull(position)?.let {
            when (holder) {
                is AccountUpdateAdapterViewHolder -> holder.bind(it)
            }
        }
    }


    override fun getItemCount() = accountUpdateItems.size
}
