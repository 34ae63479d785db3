/*
 * Extension functions that fill each action-list row binding from its item. Every public bind runs
 * the same steps in order: the shared text section is filled by the private
 * NbfActionListTextBinding.bind, the image (sticker, icon or large icon) is loaded through
 * ImageLoader with an optional fallback resource, and the row root is reset by setup. The text
 * variant has no image step. Click mode and selection state come from the caller, so one item can
 * render differently per list mode.
 */
package com.jaldavik.mobile.android.nbfcomponents.lists

import android.view.View
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfActionListIconItemBinding
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfActionListLargeIconItemBinding
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfActionListStickerItemBinding
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfActionListTextBinding
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfActionListTextItemBinding
import com.jaldavik.smob.android.icon.ImageId
import com.jaldavik.smob.android.icon.ImageLoader

fun NbfActionListTextItemBinding.bind(
    item: NbfActionListItem.Text,
    clickMode: NbfActionList.ClickMode,
    isSelected: Boolean,
    clickListener: () -> Unit,
) {
    includeNbfActionListText.bind(item, clickMode, isSelected)
    root.setup(item, clickMode, clickListener)
}

fun NbfActionListStickerItemBinding.bind(
    item: NbfActionListItem.Sticker,
    imageLoader: ImageLoader,
    fallbackIconId: ImageId.ResourceId?,
    clickMode: NbfActionList.ClickMode,
    isSelected: Boolean,
    clickListener: () -> Unit,
) {
    includeNbfActionListText.bind(item, clickMode, isSelected)
    imageLoader.loadInto(item.imageId, ivSticker, item.imageSize, fallbackIconId)
    root.setup(item, clickMode, clickListener)
}

fun NbfActionListIconItemBinding.bind(
    item: NbfActionListItem.Icon,
    imageLoader: ImageLoader,
    fallbackIconId: ImageId.ResourceId?,
    clickMode: NbfActionList.ClickMode,
    isSelected: Boolean,
    clickListener: () -> Unit,
) {
    includeNbfActionListText.bind(item, clickMode, isSelected)
    imageLoader.loadInto(item.imageId, ivIcon, item.imageSize, fallbackIconId)
    root.setup(item, clickMode, clickListener)
}

fun NbfActionListLargeIconItemBinding.bind(
    item: NbfActionListItem.LargeIcon,
    imageLoader: ImageLoader,
    fallbackIconId: ImageId.ResourceId?,
    clickMode: NbfActionList.ClickMode,
    isSelected: Boolean,
    clickListener: () -> Unit,
) {
    includeNbfActionListText.bind(item, clickMode, isSelected)
    imageLoader.loadInto(item.imageId, sivImage, item.imageSize, fallbackIconId)
    root.setup(item, clickMode, clickListener)
}

/**
 * Resets the row before configuring it, so no listener or clickable state from an earlier bind
 * survives when the click mode is None.
 */
private fun View.setup(
    item: NbfActionListItem,
    clickMode: NbfActionList.ClickMode,
    clickListener: () -> Unit,
) {
    setOnClickListener(null)
    // View.setOnClickListener marks the view clickable even when given null, so clickability is
    // turned off again here.
    isClickable = false
    // The background depends on where the item sits in its list (single, first, middle or last,
    // with or without divider), as set on listItemPosition.
    setBackgroundResource(item.listItemPosition.drawable)

    if (clickMode !is NbfActionList.ClickMode.None) {
        // Setting a listener makes the view clickable again; with ClickMode.None the row stays
        // unclickable.
        setOnClickListener { clickListener() }
    }
}

private fun NbfActionListTextBinding.bind(
    item: NbfActionListItem,
    clickMode: NbfActionList.ClickMode,
    isSelected: Boolean,
) {
    tvTitle.setText(item.title)

    tvSubtitle.visibility = when {
        // A null or empty subtitle hides the view, e.g. "" gives GONE.
        item.subtitle.isNullOrEmpty() -> View.GONE
        else                          -> View.VISIBLE
    }
    tvSubtitle.setText(item.subtitle)

    vBadge.visibility = when {
        item.hasBadge -> View.VISIBLE
        else          -> View.GONE
    }

    when (val actionIcon = item.actionIcon) {
        is NbfActionListItem.ActionIcon.None       -> {
            ivAction.visibility = View.GONE
            // The drawable is cleared as well as hidden, so an icon from an earlier bind is not
            // left behind.
            ivAction.setImageDrawable(null)
        }
        is NbfActionListItem.ActionIcon.ResourceId -> {
            ivAction.visibility = View.VISIBLE

            // In selection mode an unselected row keeps the icon view VISIBLE but with no image;
            // only selected rows, or rows in other modes, show the resource.
            if (clickMode.isSelection() && !isSelected) {
                ivAction.setImageDrawable(null)
            } else {
                ivAction.setImageResource(actionIcon.resId)
            }
        }
    }
}
