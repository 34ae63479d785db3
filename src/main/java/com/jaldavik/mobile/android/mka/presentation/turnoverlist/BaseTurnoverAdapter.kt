package com.jaldavik.mobile.android.mka.presentation.turnoverlist

import androidx.recyclerview.widget.RecyclerView

import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover

@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseTurnoverAdapter<T : Turnover> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<TurnoverListMarker> = emptyList()

    val TURNOVER_ITEM_TYPE = 1
    /**
     * Readable everywhere, but only this class can change it.
     */
    var HEADER_ITEM_TYPE = 0
        private set

    interface TurnoverListMarker

    data class TurnoverListHeader(
        val title: String,
        /**
         * true, if there is another list element above, which is in the future
         */
        var inFutureAbove: Boolean? = null,
        /**
         * true, if there is another list element below, which is in the future
         */
        var inFutureBelow: Boolean? = null
    ) : TurnoverListMarker

    data class TurnoverListItem<T : Turnover>(val turnover: T) : TurnoverListMarker

    /**
     * Replaces the list wholesale and redraws every row; assigning items directly skips the
     * redraw.
     */
    fun fillItems(itemList: List<TurnoverListMarker>) {
        items = itemList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Anything that is not a TurnoverListHeader, including TurnoverListItem, maps to
     * TURNOVER_ITEM_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is TurnoverListHeader -> HEADER_ITEM_TYPE
            else -> TURNOVER_ITEM_TYPE
        }
    }


}
