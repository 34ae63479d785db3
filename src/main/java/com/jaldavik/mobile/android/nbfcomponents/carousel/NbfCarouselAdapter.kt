/*
 * Holds the carousel's item list and listeners, inflates item views at the fixed image and label
 * sizes it was constructed with, and binds each item's label, click handling, remove button and
 * image. Listeners set on an item take precedence over the adapter-wide ones.
 */
package com.jaldavik.mobile.android.nbfcomponents.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfCarouselItemBinding
import com.jaldavik.smob.android.icon.ImageId
import com.jaldavik.smob.android.icon.ImageLoader
import com.jaldavik.smob.android.icon.ResourceImageLoader

class NbfCarouselAdapter(
    private val centered: Boolean,
    private val itemSize: Int,
    private val textWidth: Int,
) : RecyclerView.Adapter<NbfCarouselAdapter.VH>() {

    var items: List<NbfCarouselItem> = emptyList()
    var itemClickListener: ((NbfCarouselItem) -> Unit)? = null
    var itemRemoveClickListener: ((NbfCarouselItem) -> Unit)? = null
    var fallbackIconId: ImageId.ResourceId? = null
    var imageLoader: ImageLoader = ResourceImageLoader()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = NbfCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.flImage.layoutParams.height = itemSize
        binding.flImage.layoutParams.width = itemSize
        binding.tvLabel.layoutParams.width = textWidth
        // The image loader and fallback icon are captured when the holder is created, so later
        // changes reach only holders created afterwards.
        return VH(binding, imageLoader, fallbackIconId)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position], itemClickListener, itemRemoveClickListener)
    }

    fun addItem(item: NbfCarouselItem) {
        // The read-only list is replaced by a new one with the item appended, and the insertion is
        // reported at the last index.
        items += item
        notifyItemInserted(items.size - 1)
    }

    fun removeItem(pos: Int) {
        // The list is copied, then the element is removed, and removeAt throws for an out-of-range
        // pos. Centered carousels redraw everything, while others report only the single removal.
        items = items.toMutableList().apply { removeAt(pos) }
        if (centered) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(pos)
        }
    }

    class VH(val binding: NbfCarouselItemBinding, val imageLoader: ImageLoader, var fallbackIconId: ImageId.ResourceId?): RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: NbfCarouselItem,
            itemClickListener: ((NbfCarouselItem) -> Unit)?,
            itemRemoveClickListener: ((NbfCarouselItem) -> Unit)?,
        ) {
            binding.tvLabel.text = item.label
            binding.root.setOnClickListener {
                // invoke returns Unit, which is never null, so the adapter-wide listener runs only
                // when the item has no listener of its own.
                item.clickListener?.invoke(item) ?: itemClickListener?.invoke(item)
            }

            with(binding.flRemoveTouchTarget) {
                // Visibility is set on every bind because holders are reused for other items.
                visibility = if (item.removable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            if (item.removable && (item.removeClickListener != null || itemRemoveClickListener != null)) {
                binding.flRemoveTouchTarget.setOnClickListener {
                    item.removeClickListener?.invoke(item) ?: itemRemoveClickListener?.invoke(item)
                }
            } else {
                // Clearing the listener stops a reused view from keeping the previous item's
                // remove action.
                binding.flRemoveTouchTarget.setOnClickListener(null)
            }

            imageLoader.loadInto(
                item.imageId, binding.sivIcon, item.imageSize, fallbackIconId
            )
        }
    }
}
