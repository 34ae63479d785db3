/*
 * Renders soft-locked users as rows of one text each and reports row taps through the callback
 * given at construction. The rows come from an internal list that updateData replaces wholesale,
 * after which every row is redrawn.
 */
package com.jaldavik.mobile.android.hybridbanking.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfSoftLockPinWidgetItemBinding
import com.jaldavik.mobile.android.mka.coredomain.login.SoftLockedUser

class SoftLockedUserAdapter(private val onUserClick: (SoftLockedUser) -> Unit) :
        RecyclerView.Adapter<SoftLockedUserAdapter.BindingViewHolder>() {
    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private val softLockedUsers = mutableListOf<SoftLockedUser>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = NbfSoftLockPinWidgetItemBinding.inflate(inflater, parent, false)

        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates holders with this binding type.
        val binding = holder.binding as NbfSoftLockPinWidgetItemBinding
        val softLockedUser = softLockedUsers[position]

        // Set on every bind and capturing this position's user, so a recycled row reports the user
        // it currently shows.
        binding.root.setOnClickListener { onUserClick(softLockedUser) }
        // Fills the description with the login name and the institute name, using the bank code
        // when the institute name is null.
        binding.tvSoftLockInfoText.text = binding.root.context.getString(
                R.string.soft_pin_lock_widget_description,
                softLockedUser.loginName,
                softLockedUser.instituteName ?: softLockedUser.bankCode
        )
    }

    override fun getItemCount() = softLockedUsers.size

    /**
     * Copies the entries into the internal list instead of keeping the caller's list; clearing
     * first means an empty input leaves zero rows.
     */
    fun updateData(softLockedUsers: List<SoftLockedUser>) {
        this.softLockedUsers.clear()
        this.softLockedUsers.addAll(softLockedUsers)

        // Rebinds every row, since no per-item difference is computed.
        notifyDataSetChanged()
    }
}
