/*
 * Lists users as rows showing their user ID and optional security medium, and tracks one selected
 * row. A tap reports the user to the caller, stores the tapped row's adapter position, and rebinds
 * every row so only that row shows the check mark.
 */
package com.jaldavik.mobile.android.hybridbanking.brandingmigration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfChooseBrandingUserListEntryBinding
import com.jaldavik.smob.android.utils.NbfListItemPosition

internal class UserInfoAdapter(
    private val users: List<ChooseUserFragment.UserInfo>,
    private val onUserClick: (ChooseUserFragment.UserInfo) -> Unit
) : RecyclerView.Adapter<UserInfoAdapter.BindingViewHolder>() {

    /**
     * Adapter position of the tapped row. It is null until the first tap, so no row is checked at
     * first.
     */
    private var selected: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = NbfChooseBrandingUserListEntryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.binding.apply {
            val item = users[position]
            root.setOnClickListener {
                onUserClick(item)
                // bindingAdapterPosition is read at click time because the bound position can be
                // stale by then. notifyDataSetChanged then clears the mark on the previously
                // selected row.
                selected = holder.bindingAdapterPosition
                notifyDataSetChanged()
            }

            // The medium is wrapped in parentheses; with no selection, an empty string is passed
            // as that argument.
            tvUserMedium.text = String.format(
                tvUserMedium.context.getString(R.string.nbf_branding_migration_multi_user_item_user_medium),
                item.userId,
                item.securityMediumSelection?.let { "($it)" } ?: ""
            )
        }

        holder.bind(position)
    }

    override fun getItemCount(): Int = users.size

    inner class BindingViewHolder(
        val binding: NbfChooseBrandingUserListEntryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The background depends on the row's index and the total count, so it is reapplied on
         * every rebind.
         */
        fun bind(position: Int) {
            binding.root.setBackgroundResource(
                NbfListItemPosition.getListItemBackground(position, itemCount)
            )

            // For example, after tapping row 2, selected is 2: row 2 shows the check and every
            // other row hides it.
            binding.ivChecked.visibility =
                if (selected == bindingAdapterPosition) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }
}
