/*
 * Lists protocol sessions as toggles, each labelled with its session's date and time. Selection
 * state is kept on each item, not in the view, so recycled rows show the right state. Toggling
 * updates the item and reports the new state with its session to the callback.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.reportbug

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.base.lib.DateUtils
import com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.generalfeedback.NbfGeneralFeedbackViewModel
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfSendProtocolsEntryBinding
import com.jaldavik.smob.android.model.ProtocolSession

class NbfSendProtocolsAdapter(
    private val items: List<NbfGeneralFeedbackViewModel.SessionItem>,
    private val selectSessionCallback: (Boolean, ProtocolSession) -> Unit
) : RecyclerView.Adapter<NbfSendProtocolsAdapter.NbfSendProtocolsEntryBindingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NbfSendProtocolsEntryBindingViewHolder {
        return NbfSendProtocolsEntryBindingViewHolder(
            NbfSendProtocolsEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: NbfSendProtocolsEntryBindingViewHolder, position: Int) {
        val item = items[position]
        holder.binding.scToggleProtocol.apply {
            // The same session date fills both placeholders, first as a date and then as a time.
            text = resources.getString(
                R.string.protocol_session_title,
                DateUtils.formatDate(item.protocolSession.date),
                DateUtils.formatTime(item.protocolSession.date)
            )
            // Set before isChecked so a recycled switch drops the previous item's listener first.
            setOnCheckedChangeListener { _, isChecked ->
                item.isSessionSelected = isChecked
                selectSessionCallback(isChecked, item.protocolSession)
            }
            // Fires the new listener only if the recycled switch's state differs, which re-reports
            // this item's own stored selection to the callback.
            isChecked = item.isSessionSelected
        }
    }

    class NbfSendProtocolsEntryBindingViewHolder(val binding: NbfSendProtocolsEntryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
