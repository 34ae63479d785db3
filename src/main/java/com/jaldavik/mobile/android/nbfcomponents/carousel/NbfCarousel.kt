/*
 * Shows a horizontal, scrollable row of carousel items inside a vertical LinearLayout. The
 * constructor reads size, centering and an image-loader name from XML attributes, turns the size
 * into pixel dimensions, and hands those dimensions to the adapter. Item data, listeners, fallback
 * icon and image loader are all stored in the adapter; this view only forwards them. Every change
 * to the item set first recomputes the gap between items, so the last visible item is cut within a
 * size-dependent fraction, and only then updates the adapter. At most one spacing decoration is
 * attached at a time, and each recalculation replaces it.
 */
package com.jaldavik.mobile.android.nbfcomponents.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaldavik.mobile.android.nbfcomponents.R
import com.jaldavik.mobile.android.nbfcomponents.databinding.RecyclerViewBinding
import com.jaldavik.smob.android.icon.ImageId
import com.jaldavik.smob.android.icon.ImageLoader

import kotlin.ranges.ClosedFloatingPointRange

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class NbfCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle), KoinComponent {
    enum class Size {
        SMALL, LARGE
    }

    // Reads size, centered flag and the optional image loader name from the styled attributes
    private fun buildThemedView(attrs: AttributeSet?): Triple<Size, Boolean, String?> {
        // The TypedArray is recycled in finally even if reading throws. The stored size int is
        // used as an index into Size.values(), so it must be 0 or 1, and it defaults to LARGE.
        return context.theme.obtainStyledAttributes(attrs, R.styleable.NbfCarousel, 0, 0).run {
            try {
                Triple(
                    Size.values()[getInt(R.styleable.NbfCarousel_size, Size.LARGE.ordinal)],
                    getBoolean(R.styleable.NbfCarousel_centered, false),
                    getString(R.styleable.NbfCarousel_imageLoader)
                )
            } finally {
                recycle()
            }
        }
    }

    private var decoration: DeeplinkItemSpacingDecoration? = null

    private fun setDecoration(value: DeeplinkItemSpacingDecoration?) {
        // The old decoration is removed before the new one is added, so offsets from repeated
        // recalculations do not stack.
        decoration?.let { recyclerView.removeItemDecoration(it) }
        if (value != null) {
            recyclerView.addItemDecoration(value)
        }
        decoration = value
    }

    /**
     * This is the range of visible fractions of the last, partly shown item's text width that
     * counts as an acceptable cut.
     */
    private val itemCutRange: ClosedFloatingPointRange<Float>
        get() = when(size) {
            Size.SMALL -> itemCutRangeSmall
            Size.LARGE -> itemCutRangeLarge
        }
    private val itemCutRangeSmall = 0.3825f..0.615f
    private val itemCutRangeLarge = 0.375f..0.625f

    val itemCount get() = adapter.itemCount
    val size: Size
    val centered: Boolean

    var items: List<NbfCarouselItem>
        get() = adapter.items
        set(value) {
            // Spacing is computed from the new count before the adapter receives the list,
            // followed by a full redraw.
            updatePadding(value.size)
            adapter.items = value
            adapter.notifyDataSetChanged()
        }

    var itemClickListener: ((NbfCarouselItem) -> Unit)?
        get() = adapter.itemClickListener
        set(value) {
            adapter.itemClickListener = value
        }

    var fallbackIconId: ImageId.ResourceId?
        get() = adapter.fallbackIconId
        set(value) {
            adapter.fallbackIconId = value
        }

    var removeClickListener: ((NbfCarouselItem) -> Unit)?
        get() = adapter.itemRemoveClickListener
        set(value) {
            adapter.itemRemoveClickListener = value
        }

    var imageLoader: ImageLoader
        get() = adapter.imageLoader
        set(value) {
            adapter.imageLoader = value
        }

    private val itemSize: Int
    private val textWidth: Int
    private val minItemPadding: Int
    private val startMargin: Int
    private val adapter: NbfCarouselAdapter
    private val recyclerView: RecyclerView

    init {
        // retrieve the attributes
        val (carouselSize, carouselCentered, imageLoaderName) = buildThemedView(attrs)
        size = carouselSize
        centered = carouselCentered

        itemSize = context.resources.getDimensionPixelSize(when(size) {
            Size.SMALL -> R.dimen.nbf_carousel_small_item_size
            Size.LARGE -> R.dimen.nbf_carousel_large_item_size
        })

        textWidth = context.resources.getDimensionPixelSize(when(size) {
            Size.SMALL -> R.dimen.nbf_carousel_small_text_width
            Size.LARGE -> R.dimen.nbf_carousel_large_text_width
        })

        minItemPadding = context.resources.getDimensionPixelSize(R.dimen.nbf_spacing_XXS)
        startMargin = context.resources.getDimensionPixelSize(R.dimen.nbf_spacing_S)

        orientation = VERTICAL
        adapter = NbfCarouselAdapter(centered, itemSize, textWidth)
        val binding: RecyclerViewBinding = RecyclerViewBinding.inflate(LayoutInflater.from(context), this, true)

        // binding.root is the RecyclerView. When centered, it wraps its content and is centered
        // horizontally. Otherwise it fills the width.
        binding.root.apply {
            layoutParams = LinearLayout.LayoutParams(
                if (centered) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                if (centered) {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }

            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )

            // The qualified name is needed because, inside apply, a bare adapter would refer to
            // the RecyclerView's own property.
            adapter = this@NbfCarousel.adapter
        }
        recyclerView = binding.root

        // The loader is looked up through Koin by a named qualifier. Assigning it right away
        // resolves the lazy delegate at this point.
        imageLoaderName?.let {
            val injectedImageLoader: ImageLoader by inject(named(it))
            imageLoader = injectedImageLoader
        }
    }

    private fun updatePadding(itemCount: Int) {
        // The screen width is used, not this view's measured width.
        val availableRecyclerViewWidth: Int = resources.displayMetrics.widthPixels - startMargin
        // This is how many slots of text width plus padding fit, as a fraction. For example, 1032
        // px with textWidth 200 and padding 16 gives 1032/216 = 4.78.
        val totalItemWidth: Float = (availableRecyclerViewWidth.toFloat() / (textWidth + minItemPadding))
        // The fractional part of a slot is rescaled to a fraction of the text width, which is the
        // same as leftover pixels divided by textWidth. In the example, 1032 − 4·216 = 168, and
        // 168/200 = 0.84.
        val cutPercentage: Float = cutPercentageForItem(totalItemWidth % 1f, minItemPadding)
        val showAllItems: Boolean = itemCount <= totalItemWidth

        // If the whole list fits, or the cut is already in range, the minimum padding is kept.
        if (showAllItems || itemCutRange.contains(cutPercentage)) {
            setDecoration(DeeplinkItemSpacingDecoration(startMargin, minItemPadding))
            return
        }

        // Padding grows one pixel at a time until the cut lands in range. Continuing the LARGE
        // example: padding 26 leaves 128/200 = 0.64, while padding 27 leaves 124/200 = 0.62, so
        // the loop stops at 27.
        var additionalPadding: Int = minItemPadding + 1
        while(true) {
            if (itemCutRange.contains(
                    cutPercentageForItem(
                        cutPercentage = availableRecyclerViewWidth.toFloat() / (textWidth + additionalPadding) % 1f,
                        padding = additionalPadding
                    )
                )
            ) {
                break;
            }
            additionalPadding++
        }
        setDecoration(DeeplinkItemSpacingDecoration(startMargin, additionalPadding))
    }

    /**
     * The result can exceed 1 when the leftover width is larger than textWidth.
     */
    private fun cutPercentageForItem(cutPercentage: Float, padding: Int): Float {
        return cutPercentage * (padding + textWidth) / textWidth
    }

    fun addItem(item: NbfCarouselItem) {
        // Spacing is computed for the count the list will have once the item is added.
        updatePadding(itemCount + 1)
        adapter.addItem(item)
    }

    fun removeItem(item: NbfCarouselItem) {
        // Spacing is recalculated for one fewer item before the lookup. Items are matched with
        // equals, and only the first match is removed.
        updatePadding(itemCount - 1)
        val idx = items.indexOfFirst { it == item }
        if (idx == -1) return
        adapter.removeItem(idx)
    }

    fun removeItemAt(pos: Int) {
        // pos goes straight to the adapter's removeAt, so it must be a valid index.
        updatePadding(itemCount - 1)
        adapter.removeItem(pos)
    }
}
