/*
 * Binds one split part of a turnover, made of an amount input, a category row and a tag row, to a
 * presentation entry. The group setup fills the amount field, can attach text and accessibility
 * hooks, then passes the same index to the category and tag row setups. Every click and text
 * callback reports that index, so the caller knows which part changed. Error texts travel as the
 * second element of pairs, and a non-null one switches on the error visuals.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.partturnover

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfPartTurnoverSplittingGroupBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverDetailsCategoryEntryBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverTagEntryBinding
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.nbfcomponents.NbfTextInputField
import com.jaldavik.smob.android.utils.NbfListItemPosition

/**
 * Pass createTextWatcher as true only on a binding's first bind, because the text listener keeps
 * the index it was given at that time.
 */
fun NbfPartTurnoverSplittingGroupBinding.setup(
    entry: PartTurnoverSplittingPresentation.Entry,
    index: Int,
    editCategoryClickListener: (Int) -> Unit,
    editTagsClickListener: (Int) -> Unit,
    deleteClickListener: (Int) -> Unit,
    amountInputChangeListener: (Int, String) -> Unit,
    createTextWatcher: Boolean,
) {
    ntifAmount.isEnabled = entry.amountEditable
    ntifAmount.text = entry.amount.first.format(true)
    ntifAmount.hint = entry.title
    ntifAmount.error = entry.amount.second
    if (entry.amountEditable) {
        ntifAmount.apply {
            // 2 = clear-text end icon
            endIconMode = 2
            endIconDrawable = (
                ContextCompat.getDrawable(root.context, R.drawable.nbf_ic_cancel_circle_s)
            )
        }
    }

    if(createTextWatcher) {
        ntifAmount.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                super.sendAccessibilityEvent(host, eventType)

                // Each time the selection changes, the cursor moves to two characters before the
                // end of the text.
                if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                    ntifAmount.moveCursorTo(ntifAmount.penultimatePosition())
                }
            }
        }

        ntifAmount.addTextChangedListener {
            // A null editable is ignored. Otherwise the raw text is passed on unparsed, together
            // with the captured index.
            it?.let { amountString ->
                amountInputChangeListener(index, amountString.toString())
            }
        }
    }

    vCategory.setup(index, entry.category, editCategoryClickListener)
    tvCategoryError.text = entry.category.second
    tvCategoryError.isVisible = entry.category.second != null
    // The divider is shown on every part except the first.
    vDivider.isVisible = (index != 0)
    tvTitle.text = entry.title
    vTags.setup(index, entry.tags, editTagsClickListener)
    btnDelete.isVisible = entry.isDeletable
    // The listener is attached even when the button is hidden, so it always carries the current
    // index.
    btnDelete.setOnClickListener { deleteClickListener(index) }
}

/**
 * A text of length 5 gives position 3. A text of length 2 or less, or a null text, gives 0.
 */
private fun NbfTextInputField.penultimatePosition() = (text?.length ?: 0).let {
    if (it > 2) it - 2 else 0
}

fun NbfTurnoverDetailsCategoryEntryBinding.setup(
    index: Int,
    item: Pair<PartTurnoverSplittingPresentation.Category?, String?>,
    editClickListener: (Int) -> Unit,
) {
    val category = item.first
    // With no category, the row shows the no-content title and a next arrow instead of the pill
    // and the edit icon.
    clPill.isVisible = category != null
    tvNoContentTitle.isVisible = category == null
    if (category != null) {
        val drawable = DrawableCompat.wrap(
            ContextCompat.getDrawable(
                root.context,
                category.categoryResource.drawableRes,
            )!!,
        ).also { drawable ->
            // Apply icon color to the wrapped drawable
            DrawableCompat.setTint(
                drawable,
                ContextCompat.getColor(root.context, category.categoryResource.colorRes),
            )
        }
        ivIcon.setImageDrawable(drawable)
        tvCategoryName.text = category.categoryName
        ivEdit.setImageResource(R.drawable.nbf_ic_edit_s)
    } else {
        ivEdit.setImageResource(R.drawable.nbf_ic_next_arrow_s)
    }

    // Only the background marks a category error here. The group setup shows the error text itself
    // in tvCategoryError.
    if(item.second == null) {
        root.setBackgroundResource(NbfListItemPosition.SINGLE.drawable)
    } else {
        root.setBackgroundResource(R.drawable.nbf_text_input_edit_text_error_background)
    }

    ivEdit.setOnClickListener { editClickListener(index) }
    vDivider.isVisible = false
}

fun NbfTurnoverTagEntryBinding.setup(
    index: Int,
    tags: List<String>?,
    editClickListener: (Int) -> Unit,
) {
    // A null tag list and an empty one are handled alike, and the tag container is configured only
    // when there are tags.
    if (tags.isNullOrEmpty()) {
        ivEdit.setImageResource(R.drawable.nbf_ic_next_arrow_s)
        tvNoContentTitle.isVisible = true
    } else {
        ivEdit.setImageResource(R.drawable.nbf_ic_edit_s)
        tvNoContentTitle.isVisible = false
        ttpcContainer.configure(tags, false)
    }

    tvTitle.setText(R.string.nbf_turnover_details_tag_group_title)
    ivEdit.setOnClickListener { editClickListener(index) }
    // Unlike the category row, this row has no error state, so it always uses the single-item
    // background.
    root.setBackgroundResource(NbfListItemPosition.SINGLE.drawable)
    vDivider.isVisible = false
}
