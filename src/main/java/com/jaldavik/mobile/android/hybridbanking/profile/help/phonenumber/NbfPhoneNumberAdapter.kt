/*
 * Shows contact entries as rows of an inflated entry layout, and each row's look and click
 * behaviour comes from one ContactListItem. The holder keeps a general binding, which
 * onBindViewHolder casts back to the entry binding before the bind extension fills it. Clicks
 * start nothing here; they pass the item's intent to the owner's callback.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.phonenumber

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jaldavik.mobile.android.hybridbanking.profile.help.ContactListItem
import com.jaldavik.smob.android.databinding.NbfPhoneNumberEntryBinding
import com.jaldavik.smob.android.utils.NbfListItemPosition

internal class NbfPhoneNumberAdapter(
        private val items: List<ContactListItem>,
        private val onPhoneItemClick: (Intent) -> Unit
) : RecyclerView.Adapter<NbfPhoneNumberAdapter.BindingViewHolder>() {

    /**
     * Holds the binding as the general ViewBinding type, so code that binds a row must cast it to
     * the binding it was inflated with.
     */
    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        /**
         * attachToRoot is false because the RecyclerView attaches the row itself.
         */
        val binding =
                NbfPhoneNumberEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        (holder.binding as NbfPhoneNumberEntryBinding).bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

    private fun NbfPhoneNumberEntryBinding.bind(item: ContactListItem, position: Int) {
        // The background resource is chosen from the row's position and the total item count.
        root.setBackgroundResource(NbfListItemPosition.getListItemBackground(
            position,
            itemCount
        ))

        // This call sets no click listener for an item without an intent.
        item.intent?.let { intent ->
            root.setOnClickListener { onPhoneItemClick.invoke(intent) }
            phoneNumberEntry.root.setOnClickListener { onPhoneItemClick.invoke(intent) }
        }

        phoneNumberEntry.apply {
            ivIconLeft.visibility = View.GONE
            // The right icon is shown only when the item has a drawable, and the left icon is
            // always hidden.
            ivIconRight.visibility =
                    if (item.icon != null) View.VISIBLE else View.GONE
            item.icon?.let { ivIconRight.setImageResource(it) }

            tvTitle.text = item.title
            tvSubtitle.text = item.subtitle
        }

        phoneNumberContent.apply {
            // Null, empty or whitespace-only text hides the content view.
            visibility = if (item.text.isNullOrBlank()) View.GONE else View.VISIBLE
            text = item.text
        }
    }

}
