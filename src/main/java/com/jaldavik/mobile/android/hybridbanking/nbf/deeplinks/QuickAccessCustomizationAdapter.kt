/*
 * Shows a reorderable list of header rows and quick-access entry rows in a RecyclerView. Only
 * entries whose status is ADDED can be dragged, and only over other ADDED entries; headers and
 * ADDABLE or LOCKED entries stay fixed. The adapter's `entries` list is the shared state: drags
 * reorder it in place, each bind reads it, and the same list is handed to `onChangedOrder` once a
 * drag ends. Clicks on an entry's action icon are only reported to the callback as add or remove;
 * the adapter does not change `entries` for them. `setupWithRecyclerView` attaches both the
 * adapter and the touch helper, and without that call no drag can start.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.jaldavik.mobile.android.handy2handy.utils.Utils
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfAccountListActionIconBinding
import com.jaldavik.smob.android.databinding.QuickAccessEntryBinding
import com.jaldavik.smob.android.databinding.QuickAccessHeaderBinding
import com.jaldavik.smob.android.utils.NbfListItemPosition

class QuickAccessCustomizationAdapter(private val callback: QuickAccessCallback) : RecyclerView.Adapter<QuickAccessCustomizationAdapter.QuickAccessViewHolder>() {

    /**
     * `getItemViewType` returns these ordinals and `onCreateViewHolder` indexes `values()` with
     * them, so both sides must keep using the ordinal.
     */
    enum class ViewType {
        ENTRY, HEADER;
    }

    interface QuickAccessCallback {
        fun onAddedQuickAccess(entry: QuickAccessEntry)
        fun onRemovedQuickAccess(entry: QuickAccessEntry)
        fun onChangedOrder(entries: MutableList<QuickAccessBaseEntry>)
    }

    enum class QuickAccessStatus { ADDABLE, ADDED, LOCKED }

    /**
     * Headers keep the null default, and `QuickAccessEntry` passes its initial status up here.
     */
    open class QuickAccessBaseEntry(var quickAccessStatus: QuickAccessStatus? = null)

    /**
     * `status` and the inherited `quickAccessStatus` are two separate vars that only start equal.
     * Drag rules and `bind` read `status`, while `getListItemBackground` reads
     * `quickAccessStatus`, so changing one does not change the other.
     */
    class QuickAccessEntry(
        val headline: String,
        val description: String?,
        var status: QuickAccessStatus,
        val drawableRes: Int,
        val quickLaunchItem: String
    ) : QuickAccessBaseEntry(status) {
        constructor(title: String, status: QuickAccessStatus, icon: Int, quickLaunchItem: String) :
            this(title, null, status, icon, quickLaunchItem)
    }

    open class QuickAccessHeaderEntry(val headline: Int) : QuickAccessBaseEntry()

    /**
     * Held by reference. `onMove` reorders this same list and `onChangedOrder` receives it, so the
     * callback sees the dragged order.
     */
    var entries: MutableList<QuickAccessBaseEntry> = mutableListOf()

    /**
     * The drag flags are UP and DOWN and the swipe flags are 0, so swiping never happens and
     * `onSwiped` stays empty.
     */
    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        /**
         * Remembers the last action state so `onSelectedChanged` can tell when a drag has just
         * ended.
         */
        private var previousState = ItemTouchHelper.ACTION_STATE_IDLE

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // Remove then insert: moving from 2 to 4 in [H,A,B,C,D] removes B to give [H,A,C,D],
            // then inserts at 4 to give [H,A,C,D,B].
            entries.add(to, entries.removeAt(from))
            notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Returning 0 blocks dragging for headers and for entries that are not ADDED. The cast
            // holds because `getItemViewType` puts only `QuickAccessEntry` items into
            // `EntryViewHolder`s.
            if (viewHolder is QuickAccessViewHolder.EntryViewHolder && (entries[viewHolder.bindingAdapterPosition] as QuickAccessEntry).status != QuickAccessStatus.ADDED
                || viewHolder is QuickAccessViewHolder.HeaderViewHolder) {
                return 0 // No movement at all (No dragging allowed)
            }
            return super.getMovementFlags(recyclerView, viewHolder)
        }

        override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // The drop target must also be an ADDED entry, so a dragged item cannot pass a header
            // or an ADDABLE or LOCKED row.
            return target is QuickAccessViewHolder.EntryViewHolder && (entries[target.bindingAdapterPosition] as QuickAccessEntry).status == QuickAccessStatus.ADDED
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // Fires once per drag, on the change from DRAG to another state such as IDLE on
            // release, not on each `onMove` step.
            if (previousState == ItemTouchHelper.ACTION_STATE_DRAG && actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
                callback.onChangedOrder(entries)
            }
            previousState = actionState
        }
    })

    fun setupWithRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
        touchHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * Any item that is not a `QuickAccessEntry` is treated as a header.
     */
    override fun getItemViewType(position: Int): Int = if(entries[position] is QuickAccessEntry) ViewType.ENTRY.ordinal else ViewType.HEADER.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickAccessViewHolder {
        return when(ViewType.values()[viewType]) {
            ViewType.ENTRY -> QuickAccessViewHolder.EntryViewHolder(QuickAccessEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            ViewType.HEADER -> QuickAccessViewHolder.HeaderViewHolder(QuickAccessHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: QuickAccessViewHolder, position: Int) {
        holder.bind(entries[position], getListItemBackground(position), holder.itemView.context, touchHelper, callback, entries)
    }

    override fun getItemCount(): Int = entries.size

    /**
     * Picks the row's rounded background from its neighbours. Here "movable" means an entry that
     * is not LOCKED, so ADDABLE counts. With a movable entry before and an entry after, the result
     * is MIDDLE. With a header before and an entry after, it is FIRST. With a movable entry before
     * and a header or the list end after, it is LAST. A LOCKED row is always SINGLE.
     */
    private fun getListItemBackground(position: Int): NbfListItemPosition {
        // At position 0, `getOrNull(-1)` gives null, which is not a `QuickAccessEntry`, so the
        // result is false.
        val previousEntryMovable = entries.getOrNull(position - 1).let { it is QuickAccessEntry && it.quickAccessStatus != QuickAccessStatus.LOCKED }
        val nextEntryAvailable = entries.getOrNull(position + 1) is QuickAccessEntry
        val lockedItem = entries.getOrNull(position)?.quickAccessStatus == QuickAccessStatus.LOCKED

        return when {
            (previousEntryMovable.not() && nextEntryAvailable.not()) || lockedItem -> NbfListItemPosition.SINGLE
            previousEntryMovable && nextEntryAvailable -> NbfListItemPosition.MIDDLE
            previousEntryMovable.not() -> NbfListItemPosition.FIRST
            else -> NbfListItemPosition.LAST
        }
    }

    /**
     * The private constructor means only the nested subclasses can extend this class.
     */
    abstract class QuickAccessViewHolder private constructor(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(item: QuickAccessBaseEntry, listItemPosition: NbfListItemPosition?, context: Context, touchHelper: ItemTouchHelper, callback: QuickAccessCallback, entries: MutableList<QuickAccessBaseEntry>)

        class EntryViewHolder(val binding: QuickAccessEntryBinding) : QuickAccessViewHolder(binding) {
            private val layoutInflater = LayoutInflater.from(binding.root.context)

            override fun bind(
                item: QuickAccessBaseEntry,
                listItemPosition: NbfListItemPosition?,
                context: Context,
                touchHelper: ItemTouchHelper,
                callback: QuickAccessCallback,
                entries: MutableList<QuickAccessBaseEntry>
            ) {
                // A smart cast; any other item type throws `ClassCastException`.
                item as QuickAccessEntry
                binding.quickAccessHeadlineTextView.text = item.headline
                binding.quickAccessDescriptionTextView.apply {
                    text = item.description
                    isVisible = item.description.isNullOrEmpty().not()
                }

                // Reset on each bind because views are recycled; only LOCKED sets a non-zero
                // margin.
                var bottomMargin = 0

                // Clears the handle and listener a recycled view may have kept from a previous
                // item, before the status branch sets them again.
                binding.quickAccessHandle.isVisible = false
                binding.actionIcon.setOnClickListener(null)

                val icon = when(item.status) {
                    QuickAccessStatus.ADDABLE -> {
                        ContextCompat.getDrawable(context, R.drawable.nbf_ic_plus_circle_s).apply {
                            binding.actionIcon.setOnClickListener { callback.onAddedQuickAccess(item) }
                        }
                    }
                    QuickAccessStatus.ADDED -> {
                        ContextCompat.getDrawable(context, R.drawable.nbf_ic_minus_circle_s).apply {
                            binding.quickAccessHandle.isVisible = true

                            // Counts over the whole list, so when only one ADDED entry exists it
                            // gets no drag handle.
                            val addedQuickAccessItems = entries.count { it is QuickAccessEntry && it.status == QuickAccessStatus.ADDED }
                            binding.quickAccessHandle.apply {
                                // Clears old children so rebinding the same view does not stack a
                                // second handle.
                                removeAllViews()
                                if (addedQuickAccessItems > 1) {
                                    addView(inflateDragHandleView(binding.quickAccessHandle, touchHelper))
                                }
                            }
                            binding.actionIcon.setOnClickListener { callback.onRemovedQuickAccess(item) }
                        }
                    }
                    QuickAccessStatus.LOCKED -> {
                        // 24dp converted to pixels for this device's density.
                        bottomMargin = Utils.dpToPixels(24f, context)
                        ContextCompat.getDrawable(context, R.drawable.nbf_ic_lock_s)
                    }
                }

                (binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomMargin
                // `getDrawable` returns a nullable drawable, hence the safe call; the same tint
                // applies to all three icons.
                icon?.setTint(ContextCompat.getColor(context, R.color.nbf_readable_02))
                binding.actionIcon.setImageDrawable(icon)
                binding.quickAccessIcon.setImageDrawable(ContextCompat.getDrawable(context, item.drawableRes))
                // A null position leaves the current background unchanged.
                listItemPosition.applyBackground(binding.root)
            }

            // The touch listener goes on the container passed in, not on the inflated handle view.
            // It returns false so the touch event is not consumed and other handlers still see it.
            private fun inflateDragHandleView(onTouchListenerView: View, touchHelper: ItemTouchHelper): View {
                return NbfAccountListActionIconBinding.inflate(layoutInflater)
                    .also { viewBinding ->
                        viewBinding.acivHandle.setImageResource(R.drawable.ic_reorder)

                        onTouchListenerView.setOnTouchListener { _, event ->
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                // `this` is the EntryViewHolder. ItemTouchHelper still checks
                                // `getMovementFlags` before it starts the drag.
                                touchHelper.startDrag(this)
                            }
                            false
                        }
                    }.root
            }
        }

        class HeaderViewHolder(val binding: QuickAccessHeaderBinding) : QuickAccessViewHolder(binding) {
            override fun bind(
                item: QuickAccessBaseEntry,
                listItemPosition: NbfListItemPosition?,
                context: Context,
                touchHelper: ItemTouchHelper,
                callback: QuickAccessCallback,
                entries: MutableList<QuickAccessBaseEntry>
            ) {
                // `headline` is a string resource id, resolved into text only here at bind time.
                item as QuickAccessHeaderEntry
                binding.quickAccessHeaderTextView.text = context.getString(item.headline)
            }
        }
    }
}

/**
 * A null receiver does nothing, which is how `bind` handles a missing position.
 */
private fun NbfListItemPosition?.applyBackground(view: View) {
    this?.let { view.setBackgroundResource(it.drawable) }
}
