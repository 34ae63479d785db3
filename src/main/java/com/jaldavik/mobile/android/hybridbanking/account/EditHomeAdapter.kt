/*
 * Drives the edit-home RecyclerView, where each row is a home widget that is locked, shown in
 * home, or hidden, with the sections expected in that order. handleBackground derives each row's
 * place within its section to pick its background, top gap and header, and bind sets the state,
 * edit and move icons. Tapping a movable row moves it between sections in the shared items list,
 * flips its flag and redraws; edit taps go out through onNavigationClicked with the item's
 * navigation id.
 */
package com.jaldavik.mobile.android.hybridbanking.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfEditHomeItemBinding
import com.jaldavik.smob.android.utils.NbfListItemPosition

class EditHomeAdapter(
    val onNavigationClicked: (Int) -> Unit
) : RecyclerView.Adapter<EditHomeAdapter.EditItemViewHolder>() {

    // Items are always kept sorted by their stored adapter position
    var items: MutableList<EditHomeListItem> = mutableListOf()
        set(value) {
            // Sorting yields a new list, so later reordering by addOrRemoveItem touches only this
            // copy and never writes adapterPosition back.
            field = value.sortedBy { it.adapterPosition }.toMutableList()
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditItemViewHolder {
        val binding = NbfEditHomeItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        return EditItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: EditItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class EditItemViewHolder(val binding: NbfEditHomeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        lateinit var item: EditHomeListItem

        fun bind(_item: EditHomeListItem) {
            // Set before handleBackground, which reads this lateinit property; holders are
            // recycled, so every view state below is reset on each bind.
            this.item = _item

            binding.apply {
                handleBackground()

                root.isVisible = this@EditItemViewHolder.item.supported

                // Lock for locked items, minus for shown ones, plus for hidden ones; the grey tint
                // applies only when the drawable resolves.
                val drawable = ContextCompat.getDrawable(root.context, when {
                    !this@EditItemViewHolder.item.movable -> R.drawable.nbf_ic_lock_s
                    this@EditItemViewHolder.item.visibleInHome -> R.drawable.nbf_ic_minus_circle_s
                    else -> R.drawable.nbf_ic_plus_circle_s
                })?.also {
                    it.setTint(ContextCompat.getColor(root.context, R.color.nbf_grey_56))
                }

                stateIcon.setImageDrawable(drawable)

                thumbIcon.setImageResource(this@EditItemViewHolder.item.imageId)
                headline.setText(this@EditItemViewHolder.item.headlineId)

                subLine.apply {
                    // A value of -1 means the item has no sub line.
                    isVisible = this@EditItemViewHolder.item.subLine != -1
                    if (isVisible) {
                        setText(this@EditItemViewHolder.item.subLine)
                    }
                }

                editIcon.apply {
                    // Because apply is inline, each return leaves bind itself and skips the final
                    // hide; the move icon needs at least two shown movable items, so a lone one is
                    // not offered for moving.
                    when {
                        this@EditItemViewHolder.item.editNavDirection != -1 -> {
                            isVisible = true
                            setImageResource(R.drawable.ic_edit_widget)

                            setOnClickListener {
                                onNavigationClicked(this@EditItemViewHolder.item.editNavDirection)
                            }

                            return
                        }

                        this@EditItemViewHolder.item.visibleInHome
                                && items.count { it.visibleInHome && it.movable } > 1 -> {
                            isVisible = true
                            setImageResource(R.drawable.ic_move_widget)

                            return
                        }
                    }

                    isVisible = false
                }
            }
        }

        fun handleBackground() {
            binding.apply {
                // Position within the item's own section: locked, shown in home, or hidden
                val position = when {
                    !item.movable ->
                        NbfListItemPosition.fromPosition(
                            bindingAdapterPosition,
                            items.count { it.movable.not() }
                        )

                    // Example: with two locked items that are shown in home, three more shown and
                    // four hidden, the shown item at adapter position 3 yields fromPosition(1, 3).
                    item.visibleInHome -> {
                        NbfListItemPosition.fromPosition(
                            bindingAdapterPosition - items.count { it.movable.not() },
                            items.count { it.visibleInHome } - items.count { it.movable.not() }
                        )
                    }

                    else -> {
                        // Hidden rows come after every locked or shown row, so in that example the
                        // hidden item at position 5 yields fromPosition(0, 4).
                        NbfListItemPosition.fromPosition(
                            bindingAdapterPosition - items.count { it.movable.not() || it.visibleInHome },
                            items.count { it.visibleInHome.not() }
                        )
                    }
                }

                container.setBackgroundResource(position.drawable)

                // The first or single row of a section gets the small top gap, plus the
                // other-widgets header if the item is hidden; other rows are reset to zero margin
                // and no header.
                when (position) {
                    NbfListItemPosition.SINGLE,
                    NbfListItemPosition.FIRST -> {
                        setMargins(
                            mainContainer,
                            0,
                            container.resources.getDimension(R.dimen.nbf_spacing_S).toInt(),
                            0,
                            0
                        )

                        otherWidgets.isVisible = item.visibleInHome.not()
                    }
                    else -> {
                        setMargins(
                            mainContainer,
                            0,
                            0,
                            0,
                            0
                        )

                        otherWidgets.isVisible = false
                    }
                }

                // Taps on locked rows are ignored.
                container.setOnClickListener {
                    if (item.movable) {
                        addOrRemoveItem(item)
                    }
                }
            }
        }

        /**
         * Mutates items in place, bypassing the sorting setter, so it must call
         * notifyDataSetChanged itself.
         */
        private fun addOrRemoveItem(item: EditHomeListItem) {
            if (item.visibleInHome.not()) {
                items.remove(item)

                // Insert behind the last item shown in home, otherwise behind the locked items
                val lastIndex = items.indexOfLast { it.visibleInHome }
                // Example: in [L, L, A shown, B hidden, C hidden] with L shown, tapping C finds A
                // at index 2 and inserts C at 3, before B.
                val newIndex = if (lastIndex != -1) {
                    lastIndex + 1
                }  else {
                    items.count { it.movable.not() }
                }

                items.add(
                    newIndex,
                    this@EditItemViewHolder.item
                )
            } else {
                // A shown item moves to the end of the list, the tail of the hidden section.
                items.remove(item)
                items.add(item)
            }

            item.visibleInHome = item.visibleInHome.not()

            notifyDataSetChanged()
        }
    }

    fun setMargins(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Views whose params lack margins are left unchanged; requestLayout applies the new
        // margins.
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            (view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                left,
                top,
                right,
                bottom
            )

            view.requestLayout()
        }
    }
}
