/*
 * Shows a fixed list of account and turnover pairs in a RecyclerView, one row per pair.
 * onCreateViewHolder inflates the row binding, and onBindViewHolder hands it with the pair at that
 * position to bind. bind fills the row's texts, balance and visibility, and sets the click. A
 * click builds no navigation itself: it passes a details action carrying the turnover id to the
 * supplied callback.
 */
package com.jaldavik.mobile.android.hybridbanking.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.nbf.dashboard.DashboardFragmentDirections
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.smob.android.databinding.NbfRecentTurnoverListItemBinding

class NbfRecentTurnoverAdapter(
    val items: List<Pair<HybridAccount, HybridTurnover>>,
    val dateTimeFormatter: SFDateTimeFormatter,
    private val onItemClick: (DashboardFragmentDirections.ActionDashboardFragmentToNbfTurnoverDetailsFragment) -> Unit,
    private val showAccountName: Boolean
) : RecyclerView.Adapter<NbfRecentTurnoverAdapter.BindingViewHolder>() {

    /**
     * The holder keeps a plain ViewBinding, so onBindViewHolder must cast it to the row binding
     * that onCreateViewHolder creates.
     */
    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return BindingViewHolder(
            binding = NbfRecentTurnoverListItemBinding.inflate(layoutInflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        bind(holder.binding as NbfRecentTurnoverListItemBinding, items[position], onItemClick)
    }

    override fun getItemCount(): Int = items.size

    private fun bind(
        binding: NbfRecentTurnoverListItemBinding,
        turnoverPair: Pair<HybridAccount, HybridTurnover>,
        onItemClick: (DashboardFragmentDirections.ActionDashboardFragmentToNbfTurnoverDetailsFragment) -> Unit
    ) {
        val (account, turnover) = turnoverPair
        binding.tvContentName.text = turnover.displayTitle
        binding.tvContentName.isVisible = turnover.displayTitle.isNullOrEmpty().not()
        // The subtitle wins when non-null, even if it is empty. Otherwise the booking date is
        // formatted. If both are null, the text is null and the next check hides the view.
        binding.tvContentReference.text =
            turnover.displaySubtitle ?: turnover.bookingDate?.let(dateTimeFormatter::format)
        binding.tvContentReference.isVisible = binding.tvContentReference.text.isNullOrEmpty().not()
        binding.tvAccountName.text = account.name
        // Visibility follows only the flag, not whether the name is empty.
        binding.tvAccountName.isVisible = showAccountName
        val displayAmount = turnover.amount?.toDisplayAmount()
        binding.svBalance.setSaldo(displayAmount)
        binding.svBalance.isVisible = displayAmount != null
        // The action is rebuilt on each bind, so a recycled row's click carries the id of the
        // turnover it currently shows.
        val action = DashboardFragmentDirections
            .actionDashboardFragmentToNbfTurnoverDetailsFragment(turnover.id)
        binding.root.setOnClickListener { onItemClick(action) }
    }
}
