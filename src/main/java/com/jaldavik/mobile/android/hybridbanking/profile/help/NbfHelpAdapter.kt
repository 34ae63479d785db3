/*
 * Shows ContactListItem entries in a RecyclerView, one NbfContactListEntryBinding row per item.
 * The bind extension sets each row's click handler, icons and texts, and reports clicks through
 * onItemClick as a Data.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfContactListEntryBinding

class NbfHelpAdapter(
    private val onItemClick: (Data) -> Unit,
    private val items: List<ContactListItem>
) :
    RecyclerView.Adapter<NbfHelpAdapter.BindingViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder {
        return BindingViewHolder(
            NbfContactListEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder, position: Int
    ) {
        (holder.binding as NbfContactListEntryBinding).bind(items[position], onItemClick)
    }

    override fun getItemCount() = items.size

    private fun NbfContactListEntryBinding.bind(
        item: ContactListItem,
        onItemClick: (Data) -> Unit
    ) {
        // Rows are recycled, so the old listener is cleared first. Otherwise a row for an item
        // without an intent would still fire the previous item's click.
        root.setOnClickListener(null)
        item.intent?.let { intent ->
            root.setOnClickListener {
                onItemClick(Data(intent, item.title))
            }
        }
        ivIconRight.apply {
            // Dial intents get the call icon; every other item, including one with no intent, gets
            // the arrow.
            if (item.intent?.action == Intent.ACTION_DIAL) {
                setImageResource(R.drawable.nbf_ic_call_s)
            } else {
                setImageResource(R.drawable.nbf_ic_next_arrow_s)
            }
        }
        item.icon.let { icon ->
            with(ivIconLeft) {
                isVisible = icon != null
                if (icon != null) {
                    setImageResource(icon)
                }
            }
        }
        tvTitle.text = item.title
        with(tvSubtitle) {
            val subtitle = item.subtitle
            // A null or empty subtitle hides the view; any other subtitle is shown trimmed.
            isGone = subtitle.isNullOrEmpty()
            text = subtitle?.trim()
        }
    }

    class BindingViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Carries what the click handler needs: the intent to start and the title of the tapped row.
     */
    data class Data(val intent: Intent, val title: String?)
}
