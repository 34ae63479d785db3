/*
 * Shows a fixed list of contacts in a RecyclerView, one row per contact with its name. Tapping a
 * row passes that row's contact to the listener given to the constructor.
 */
package com.jaldavik.mobile.android.epipresentation.sendmoney.choosereceiver

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jaldavik.mobile.android.epi.domain.model.Contact
import com.jaldavik.mobile.android.epipresentation.R

class ContactsAdapter(
    private val listOfContact: List<Contact>,
    private val listener: OnItemSelectedListener
) : RecyclerView.Adapter<ContactsAdapter.ContactListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.epi_contact_list_item, parent, false)
        return ContactListViewHolder(view)
    }

    override fun getItemCount(): Int = listOfContact.size

    override fun onBindViewHolder(holder: ContactListViewHolder, position: Int) {
        holder.bind(listOfContact[position])
        // The lambda captures the position at bind time; because a recycled row is bound again,
        // its listener always reads the contact now shown in that row.
        holder.itemView.setOnClickListener {
            listener.onItemSelected(listOfContact[position])
        }
    }

    inner class ContactListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so bind only has to set the text when a row is reused.
         */
        private val textView: TextView = itemView.findViewById(R.id.tv_contact_label)

        fun bind(item: Contact) {
            textView.text = item.name
        }
    }

    interface OnItemSelectedListener {
        fun onItemSelected(contactInformation: Contact)
    }
}
