/*
 * Shows a header row followed by summary rows, all added as children of this LinearLayout in the
 * order they are created. The header is inflated first, then two placeholder rows, and setItems
 * later swaps those rows for ones the caller supplies. Tapping the header flips isExpanded, and
 * updateFromHeaderClick then restyles the header and shows or hides every row. When the showHeader
 * attribute is false, the header is hidden and the rows stay visible.
 */
package com.jaldavik.mobile.android.nbfcomponents

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfSummaryListComponentHeaderBinding
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfSummaryListComponentItemBinding
import app.strings.O

class NbfSummaryListComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Properties initialise in declaration order, so the header view is added before any summary
     * row and stays the first child.
     */
    private val header: NbfSummaryListComponentHeaderBinding = createHeader()
    /**
     * Holds the bindings of the rows currently attached, so setItems can remove exactly those
     * views.
     */
    private val itemList = mutableListOf<NbfSummaryListComponentItemBinding>()
    private val isEditable: Boolean
    private val showHeader: Boolean
    /**
     * Only a header tap toggles this, and it starts collapsed.
     */
    private var isExpanded = false
    private var headerEnabledExpanded = false

    init {
        // Two placeholder rows fill the list until setItems replaces them.
        itemList.add(createSummaryItem(defaultItem))
        itemList.add(createSummaryItem(defaultItem))
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.NbfSummaryListComponent,
            0,
            0,
        )
        isEditable = array.getBoolean(R.styleable.NbfSummaryListComponent_isEditable, false)
        showHeader = array.getBoolean(R.styleable.NbfSummaryListComponent_showHeader, false)
        array.recycle()
    }

    fun setItems(items: List<SummaryItem>) {
        // Old row views are detached before the list is cleared, and the header view is left in
        // place.
        itemList.forEach { removeView(it.root) }
        itemList.clear()
        items.forEach { summaryItem -> itemList.add(createSummaryItem(summaryItem)) }
        // Applies header styling and row visibility to the new rows, which would otherwise keep
        // the visibility they were inflated with.
        updateFromHeaderClick()
    }

    fun setHeaderText(text: String) {
        header.tvTitleHeader.text = text
    }

    private fun createHeader(): NbfSummaryListComponentHeaderBinding {
        val binding = NbfSummaryListComponentHeaderBinding.inflate(layoutInflater).apply {
            root.setOnClickListener {
                // The state is flipped first so that updateFromHeaderClick reads the new value.
                isExpanded = !isExpanded
                updateFromHeaderClick()
            }
        }
        addView(binding.root)
        return binding
    }

    private fun updateFromHeaderClick() {
        val iconDrawable = if (isExpanded) {
            R.drawable.nbf_ic_up_s
        } else {
            R.drawable.nbf_ic_down_s
        }
        header.ivToggleArrow.setImageResource(iconDrawable)

        header.root.apply {
            val backgroundDrawable = if (isExpanded) {
                R.drawable.nbf_rounded_corner_top_grey_background
            } else {
                R.drawable.nbf_rounded_corner_border_white_background
            }
            background = AppCompatResources.getDrawable(context, backgroundDrawable)
            visibility = if (showHeader) View.VISIBLE else View.GONE
        }
        // Without a header there is nothing to tap, so rows are forced visible. With showHeader
        // true and isExpanded false, every row becomes GONE until the header is tapped.
        headerEnabledExpanded = if (showHeader) isExpanded else true
        setItemVisibility(headerEnabledExpanded)
    }

    /**
     * Inflates one row, fills it from item and appends it to this layout. The caller must also
     * store the binding in itemList so the row can be removed later.
     */
    private fun createSummaryItem(item: SummaryItem): NbfSummaryListComponentItemBinding {
        return NbfSummaryListComponentItemBinding.inflate(layoutInflater).apply {
            tvSummaryTitle.text = context.getString(item.titleResourceId)
            tvSummaryContent.text = item.contentString
            // A null sub-content hides that line instead of leaving it blank.
            item.subContentString?.let { tvSummarySubcontent.text = item.subContentString } ?: run {
                tvSummarySubcontent.visibility = GONE
            }
            ivEdit.visibility = if (isEditable) {
                VISIBLE
            } else {
                GONE
            }

            // A click action is wired only when the component is editable and the item carries a
            // callback. Otherwise tapping the row does nothing.
            if (isEditable) {
                item.onItemClick?.let { onItemClick ->
                    clSummaryItem.setOnClickListener { onItemClick() }
                }
            }
            addView(root)
        }
    }

    private fun setItemVisibility(headerEnabledExpanded: Boolean) {
        itemList.forEach { it.root.visibility = if (headerEnabledExpanded) View.VISIBLE else View.GONE }
    }


    class SummaryItem private constructor(
        @StringRes val titleResourceId: Int,
        val contentString: String,
        val subContentString: String?,
        val onItemClick: (() -> Unit)?,
    ) {
        class Builder {
            /**
             * createSummaryItem resolves this with getString, so it must be set to a string
             * resource.
             */
            private var titleResourceId = -1
            private var contentString = O.a(11249)
            private var subContentString: String? = null
            private var onItemClick: (() -> Unit)? = null
            fun titleResourceId(value: Int) = apply { this.titleResourceId = value }
            fun contentString(value: String) = apply { contentString = value }
            fun subContentString(value: String) = apply { subContentString = value }
            fun onItemClick(value: () -> Unit) = apply { onItemClick = value }
            fun build() = SummaryItem(titleResourceId, contentString, subContentString, onItemClick)
        }
    }

    companion object {
        /**
         * Shared placeholder used for the two rows created during construction.
         */
        val defaultItem = SummaryItem.Builder()
            .titleResourceId(R.string.nbf_title)
            .contentString(O.a(11581))
            .build()
    }
}
