/*
 * Shows one row per Benutzer, with the bank name as the title and the login name as the subtitle.
 * Tapping a row passes that row's user to the onUserClick callback. The list is fixed when the
 * adapter is built, so the row count always equals the list size.
 */
package com.jaldavik.mobile.android.pinmanagement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jaldavik.smob.android.databinding.NbfListItemUserBinding
import com.jaldavik.smob.android.model.Benutzer

class UserAdapter(
    private val users: List<Benutzer>,
    private val onUserClick: (Benutzer) -> Unit
) : RecyclerView.Adapter<UserAdapter.BindingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = NbfListItemUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder is the only place this adapter creates
        // holders, and it always wraps an NbfListItemUserBinding.
        val binding = holder.binding as NbfListItemUserBinding
        val user = users[position]

        // The listener is set again on every bind, so a recycled row reports its current user and
        // not the user it showed before.
        binding.root.setOnClickListener {
            onUserClick(user)
        }

        binding.tvTitle.text = user.bankname
        binding.tvSubtitle.text = user.loginName
    }

    override fun getItemCount(): Int = users.size

    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
