/*
 * Shows saved transfer orders in a RecyclerView, binding each row differently depending on the
 * list type chosen at construction. setItems replaces the whole backing list and redraws every
 * row. onBindViewHolder then sends each row to one of two bind methods, and each casts the item to
 * its expected subtype. Row clicks go from the ViewHolder back to the caller's ItemClickListener
 * with the matching list element.
 */
package com.jaldavik.smob.android.transfer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.base.lib.DateUtils
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.databinding.InventoryListEntryBinding
import com.jaldavik.smob.android.model.DauerauftragBestand
import com.jaldavik.smob.android.model.TerminueberweisungBestand
import com.jaldavik.smob.android.model.UeberweisungBestand

/**
 * Precondition: every item passed in must be a TerminueberweisungBestand for StandingOrders or a
 * DauerauftragBestand for RecurrentOrders, otherwise binding throws a ClassCastException.
 */
class InventoryListAdapter(private val context: Context,
                           private val listType: InventoryListViewModel.ListType,
                           private val itemClickListener: ItemClickListener) : RecyclerView.Adapter<InventoryListAdapter.ViewHolder>() {

    private val itemList: MutableList<UeberweisungBestand> = ArrayList()

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not affect the rows until setItems is called again.
     */
    fun setItems(items: List<UeberweisungBestand>) {
        itemList.clear()
        itemList.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            InventoryListEntryBinding.inflate(LayoutInflater.from(context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any other list type binds nothing, so its rows keep whatever text the inflated or
        // recycled view already holds.
        when (listType) {
            InventoryListViewModel.ListType.StandingOrders -> bindStandingOderView(position, holder)
            InventoryListViewModel.ListType.RecurrentOrders -> bindRecurrentOderView(position, holder)
            else -> {}
        }
    }

    /**
     * Returns the order's own id instead of the position.
     */
    override fun getItemId(position: Int): Long {
        return itemList[position].id
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    private fun bindStandingOderView(position: Int, holder: ViewHolder) {
        val bestand = itemList[position] as TerminueberweisungBestand
        holder.receiver.text = bestand.name1

        // When datum is null the date view is cleared.
        if (bestand.datum != null) {
            // The pattern gives the abbreviated weekday followed by day.month.year.
            holder.date.text = DateUtils.formatDate(bestand.datum.time, "EE, dd.MM.yyyy")
        } else {
            holder.date.text = ""
        }

        // Reset to visible first, because a recycled holder may still be hidden from an earlier
        // row with neither amount nor purpose text.
        holder.summary.visibility = View.VISIBLE

        // Four cases: amount and purpose use the combined format string, amount alone uses the
        // amount format with the currency symbol, purpose alone is shown as is, and with neither
        // the summary is hidden.
        if (bestand.betrag != null) {
            if (bestand.vwz != null) {
                holder.summary.text = context.getString(
                    R.string.nbf_inventory_betrag_vwz,
                    bestand.betrag,
                    context.getString(R.string.waehrungssymbol),
                    bestand.vwz
                )
            } else {
                holder.summary.text = context.getString(
                    R.string.nbf_inventory_betrag,
                    bestand.betrag,
                    context.getString(R.string.waehrungssymbol)
                )
            }
        } else if (bestand.vwz != null) {
            holder.summary.text = bestand.vwz
        } else {
            holder.summary.visibility = View.GONE
        }

        // The account line is only set when the feature manager allows it; this type shows
        // kontonummer, while recurrent orders show kontonummerIBAN.
        if (BankingApplication.getInstance().featureManager.isBlzKtoInBestandSupported) {
            holder.iban.visibility = View.VISIBLE
            holder.iban.text = bestand.kontonummer
        }
    }

    private fun bindRecurrentOderView(position: Int, holder: ViewHolder) {
        val bestand = itemList[position] as DauerauftragBestand
        holder.receiver.text = bestand.name1

        // Prefers the first execution date and falls back to the regular execution date when it is
        // null.
        val date: DateUtils.SimpleDate = if (bestand.erstmaligeAusfuehrung != null) {
            DateUtils.SimpleDate(bestand.erstmaligeAusfuehrung)
        } else {
            DateUtils.SimpleDate(bestand.ausfuehrungsdatum)
        }

        // 01.01.1999 marks a missing execution date
        if (!date.isEqual(DateUtils.SimpleDate(1999, 0, 1))) {
            // Made visible again because a recycled holder may have been hidden by the sentinel
            // branch.
            holder.date.visibility = View.VISIBLE
            // Replaces the day of the month with the value that DateUtils derives from
            // ausfuehrungstag and this date's calendar.
            date.day = DateUtils.getDayOfMonthForStandingOrder(bestand.ausfuehrungstag, date.getCalendar())
            holder.date.text = DateUtils.formatDate(date.getCalendar().time, "EE, dd.MM.yyyy")
        } else {
            holder.date.visibility = View.GONE
        }

        holder.summary.visibility = View.VISIBLE

        if (bestand.betrag != null) {
            if (bestand.vwz != null) {
                holder.summary.text = context.getString(
                    R.string.nbf_inventory_betrag_vwz,
                    bestand.betrag,
                    context.getString(R.string.waehrungssymbol),
                    bestand.vwz
                )
            } else {
                holder.summary.text = context.getString(
                    R.string.nbf_inventory_betrag,
                    bestand.betrag,
                    context.getString(R.string.waehrungssymbol)
                )
            }
        } else if (bestand.vwz != null) {
            holder.summary.text = bestand.vwz
        } else {
            holder.summary.visibility = View.GONE
        }

        if (BankingApplication.getInstance().featureManager.isBlzKtoInBestandSupported) {
            holder.iban.visibility = View.VISIBLE
            holder.iban.text = bestand.kontonummerIBAN
        }
    }

    /**
     * Inner class, so the click handler can read the adapter's current itemList and listener.
     */
    inner class ViewHolder(binding: InventoryListEntryBinding) : RecyclerView.ViewHolder(binding.root) {
        val receiver: TextView = binding.bestandEmpfaenger
        val date: TextView = binding.bestandDatum
        val summary: TextView = binding.bestandSummary
        val iban: TextView = binding.bestandIban
        init {
            binding.bestandContainer.setOnClickListener {
                val position = absoluteAdapterPosition
                // NO_POSITION is skipped because a click can arrive while the row is being removed
                // or rebound, and indexing itemList with it would fail.
                if (position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClicked(itemList[position])
                }
            }
        }
    }

    interface ItemClickListener {
        fun onItemClicked(item: UeberweisungBestand)
    }
}
