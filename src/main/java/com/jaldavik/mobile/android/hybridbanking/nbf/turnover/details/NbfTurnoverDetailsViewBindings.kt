/*
 * Binds turnover-detail presentation items to their view-binding layouts through `setup` extension
 * functions, one per item type, each filling texts, icons and backgrounds and attaching the
 * caller's lambdas as click listeners. Clicks go back to the caller with the item and an optional
 * `ClickOptions` value that tells which part of the row was hit. The item's `NbfListItemPosition`
 * picks the row background drawable and, through `setupDivider`, whether the divider shows. The
 * group header keeps animation state in the arrow view's tag, shared between successive binds and
 * the animation end action.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details

import android.graphics.Paint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Constraints
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverDetailsCategoryEntryBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverDetailsNoteBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverDetailsPfmMarketingNotificationEntryBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverTagEntryBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.nbfcomponents.NbfPopupMenu
import com.jaldavik.mobile.android.nbfutilities.extensions.setTextColorRes
import com.jaldavik.mobile.android.nbfutilities.extensions.setTintColorRes
import com.jaldavik.smob.android.databinding.NbfListSimpleEntryBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsActionBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsCategoryBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsFileBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsFileSectionHeaderBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsGroupHeaderBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsIdentifierBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsSectionHeaderBinding
import com.jaldavik.smob.android.icon.ImageId
import com.jaldavik.smob.android.icon.ImageLoader
import com.jaldavik.smob.android.utils.NbfListItemPosition

/**
 * The divider is visible only for `LAST_WITHOUT_DIVIDER` and `MIDDLE_WITHOUT_DIVIDER`; every other
 * position hides it.
 */
private fun setupDivider(position: NbfListItemPosition, divider: View) {
    divider.isVisible =
        position == NbfListItemPosition.LAST_WITHOUT_DIVIDER || position == NbfListItemPosition.MIDDLE_WITHOUT_DIVIDER
}

fun NbfTurnoverDetailsIdentifierBinding.setup(
    item: TurnoverDetailsPresentation.TurnoverDetailsItem.Identifier,
    iconLoader: MkaIconLoader
) {
    tvHeaderTitle.setText(item.title)
    tvHeaderSubtitle.setText(item.subtitle)
    tvHeaderSubtitle.isVisible = !item.subtitle.isNullOrEmpty()

    svHeaderBalance.setSaldo(item.amount)

    // The logo view shows only for `Logo.Id`; for any other logo type it is hidden and its image
    // is left as it was.
    sivLogo.isVisible = item.logo is HybridTurnover.Logo.Id

    val logo = item.logo
    if (logo is HybridTurnover.Logo.Id) {
        // A non-null `imageId` is loaded at L icon size, with the dotted circle given as the
        // fallback image; a null `imageId` shows the dotted circle directly.
        logo.imageId?.let {
            iconLoader.loadInto(
                it,
                sivLogo,
                ImageLoader.Size.Dimension(R.dimen.nbf_icon_size_L),
                ImageId.ResourceId(R.drawable.nbf_dotted_circle_image_view_background_icon_size_l)
            )
        } ?: run { sivLogo.setImageResource(R.drawable.nbf_dotted_circle_image_view_background_icon_size_l) }
    }
}

fun NbfTurnoverDetailsGroupHeaderBinding.setup(
    item: TurnoverDetailsPresentation.TurnoverDetailsItem.GroupHeader,
    expandClickListener: () -> Unit
) {
    tvTitleGroup.setText(item.title)
    // `isInvisible` keeps the arrow's layout space, so a header with no entries keeps the same
    // layout as one with entries.
    ivToggleArrow.isInvisible = item.count == 0
    clGroupHeader.setBackgroundResource(
        if (item.expanded) {
            R.drawable.nbf_turnover_list_earmarked_header_expanded
        } else {
            R.drawable.nbf_account_list_item_header_collapsed
        }
    )

    // An empty group returns here, so this call sets no rotation and attaches no click listener.
    if (item.count == 0) return

    // The tag marks a running rotation animation, which must not be overridden
    if (ivToggleArrow.tag != true) {
        ivToggleArrow.rotation =
            if (item.expanded) ICON_ROTATION_FLIP_VERTICAL else ICON_ROTATION_NONE
    }
    clGroupHeader.setOnClickListener {
        // The tag is set before the callback runs, so a rebind triggered by the callback skips the
        // rotation snap above while the animation is still running.
        ivToggleArrow.tag = true
        expandClickListener.invoke()
        ivToggleArrow.animate()
            .withEndAction {
                // Clearing the tag at the end lets later binds set the rotation directly again.
                ivToggleArrow.tag = false
            }
            .rotation(if (item.expanded) ICON_ROTATION_FLIP_VERTICAL else ICON_ROTATION_NONE)
            .start()
    }
}

fun NbfListSimpleEntryBinding.setup(
    item: TurnoverDetailsPresentation.TurnoverDetailsItem.SimpleEntry,
    entryLongClickListener: (TurnoverDetailsPresentation.TurnoverDetailsItem.SimpleEntry) -> Unit
) {
    tvTitle.setText(item.title)
    tvSubtitle.setText(item.subtitle)
    // The details line is hidden when `detail` is null or empty, but its text is still assigned.
    tvDetails.isVisible = !item.detail.isNullOrEmpty()
    tvDetails.text = item.detail

    root.setBackgroundResource(item.listItemPosition.drawable)
    // Returning true marks the long click as handled.
    root.setOnLongClickListener {
        entryLongClickListener.invoke(item)
        true
    }
    setupDivider(item.listItemPosition, vDivider)
}

fun NbfTurnoverDetailsCategoryBinding.setup(
    item: TurnoverDetailsPresentation.TurnoverDetailsItem.LegacyCategory,
    editCategoryClickListener: (() -> Unit)
) {
    tvTitle.setText(item.title)
    tvCategoryName.setText(item.subtitle)
    // A null `iconResId` clears the image, so this row does not keep an icon that was set earlier.
    item.iconResId?.let {
        ivIcon.setImageResource(it)
    } ?: run {
        ivIcon.setImageDrawable(null)
    }
    ivEdit.setOnClickListener {
        editCategoryClickListener.invoke()
    }
    root.setBackgroundResource(item.listItemPosition.drawable)
    setupDivider(item.listItemPosition, vDivider)
}

fun NbfTurnoverDetailsSectionHeaderBinding.setup(
    item: TurnoverDetailsPresentation.TurnoverDetailsItem.SectionHeader
) {
    tvTitle.setText(item.title)
    // A null or empty title hides the header text.
    tvTitle.isVisible = !item.title.isNullOrEmpty()
}

fun NbfTurnoverDetailsFileSectionHeaderBinding.setup(
    item: TurnoverDetailsPresentation.TurnoverDetailsItem.FileSectionHeader,
    infoClickListener: () -> Unit
) {
    tvTitle.setText(R.string.nbf_turnover_details_section_files_title)
    // `fileCount` and `maxFileCount` fill the count string's two format arguments in that order,
    // e.g. 2 and 5.
    tvInfo.text = root.context.getString(
        R.string.nbf_turnover_details_section_files_count,
        item.fileCount, item.maxFileCount
    )
    ivInfo.setOnClickListener {
        infoClickListener()
    }
}

/**
 * Binds an action row. Disabled actions get the `readable_02` colour on the title and both icons,
 * and enabled ones get `readable_01`. The click listener is attached whether or not the action is
 * disabled and always passes null options.
 */
fun NbfTurnoverDetailsActionBinding.setup(
    item: TurnoverDetailsPresentation.TurnoverDetailsItem.Action,
    itemClickListener: (TurnoverDetailsPresentation.TurnoverDetailsItem,
                        TurnoverDetailsPresentation.ClickOptions?) -> Unit
) {
    val colorResId = if (item.isDisabled) {
        R.color.nbf_readable_02
    } else {
        R.color.nbf_readable_01
    }
    tvTitle.setTextColorRes(colorResId)
    ivIcon.setTintColorRes(colorResId)
    ivActionIcon.setTintColorRes(colorResId)

    ivIcon.setImageResource(item.type.iconResId)
    ivActionIcon.setImageResource(item.actionIconResId)
    vNewIndicator.isVisible = item.hasNewIndicator
    tvTitle.setText(item.type.titleResId)
    root.setBackgroundResource(item.listItemPosition.drawable)
    root.setOnClickListener {
        itemClickListener.invoke(item, null)
    }
}

fun NbfTurnoverDetailsFileBinding.setup(
    item: TurnoverDetailsPresentation.TurnoverDetailsItem.LegacyFile,
    itemClickListener: (TurnoverDetailsPresentation.TurnoverDetailsItem,
                        TurnoverDetailsPresentation.ClickOptions?) -> Unit,
    actionClickListener: ((TurnoverDetailsPresentation.TurnoverDetailsItem.LegacyFile) -> Unit)?
) {
    tvTitle.apply {
        // OR-ing in the underline flag keeps any paint flags already set on the title.
        paintFlags = paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
    }
    tvTitle.text = item.document.filename
    ivAction.setImageResource(R.drawable.nbf_ic_delete_s)
    // The delete icon gets a listener only when `actionClickListener` is non-null; a null listener
    // leaves the icon without a listener from this call.
    actionClickListener?.let {
        ivAction.setOnClickListener {
            actionClickListener.invoke(item)
        }
    }
    root.setBackgroundResource(item.listItemPosition.drawable)
    root.setOnClickListener {
        itemClickListener.invoke(item, null)
    }
}

/**
 * Binds a file row. Tapping the action icon opens a popup anchored at that icon, listing
 * `File.actionItems`, and forwards the chosen entry. Tapping the row itself forwards
 * `File.actionItemView`, as if that menu entry had been picked.
 */
fun NbfTurnoverDetailsFileBinding.setup(
    item: TurnoverDetailsPresentation.TurnoverDetailsItem.File,
    menuActionClickListener: (TurnoverDetailsPresentation.TurnoverDetailsItem.File,
                              NbfPopupMenu.Item) -> Unit
) {
    tvTitle.setText(item.document.name)
    ivAction.setOnClickListener {
        NbfPopupMenu(
            root.context,
            TurnoverDetailsPresentation.TurnoverDetailsItem.File.actionItems
        ) {
            menuActionClickListener.invoke(item, it)
        }.show(ivAction)
    }
    ivIcon.setImageResource(item.drawableResId)
    root.setBackgroundResource(item.listItemPosition.drawable)
    root.setOnClickListener {
        menuActionClickListener.invoke(
            item,
            TurnoverDetailsPresentation.TurnoverDetailsItem.File.actionItemView
        )
    }

    // `LAST` and `SINGLE` rows get the S bottom spacing and all others get zero. Both branches
    // assign the margin, so a row that changes position does not keep its old margin. The cast
    // needs root to be laid out directly in a `RecyclerView`.
    if (item.listItemPosition == NbfListItemPosition.LAST || item.listItemPosition == NbfListItemPosition.SINGLE) {
        (root.layoutParams as RecyclerView.LayoutParams).bottomMargin =
            root.context.resources.getDimensionPixelSize(R.dimen.nbf_spacing_S)
    } else {
        (root.layoutParams as RecyclerView.LayoutParams).bottomMargin =
            root.context.resources.getDimensionPixelSize(R.dimen.nbf_zero_dp)
    }
}

fun NbfTurnoverDetailsCategoryEntryBinding.setup(
    item: TurnoverDetailsPresentation.TurnoverDetailsItem.PfmCategory,
    itemClickListener: (TurnoverDetailsPresentation.TurnoverDetailsItem,
                        TurnoverDetailsPresentation.ClickOptions?) -> Unit
) {
    tvNoContentTitle.isVisible = false

    // The category drawable is wrapped and then tinted with the category's colour; `!!` throws if
    // `getDrawable` returns null for `drawableRes`.
    val icon = ContextCompat
        .getDrawable(root.context, item.categoryResource.drawableRes)!!
        .let { DrawableCompat.wrap(it) }
        .also { DrawableCompat.setTint(it, ContextCompat.getColor(root.context, item.categoryResource.colorRes)) }
    ivIcon.setImageDrawable(icon)
    tvCategoryName.setText(item.categoryName)

    // Row clicks report `ClickOptions.Content`, and the edit icon reports
    // `ClickOptions.EditButton`, so the callback can tell the two apart.
    root.setOnClickListener {
        itemClickListener(
            item,
            TurnoverDetailsPresentation.ClickOptions.Content
        )
    }
    ivEdit.setOnClickListener {
        itemClickListener(
            item,
            TurnoverDetailsPresentation.ClickOptions.EditButton
        )
    }

    root.setBackgroundResource(item.listItemPosition.drawable)
    // Visibility comes from the row position, while the divider's background and height come from
    // `item.divider`.
    setupDivider(item.listItemPosition, vDivider)
    vDivider.setBackgroundResource(item.divider.backgroundResId)

    // The new params take their height from the divider's dimension resource. The start and end
    // margins are copied from the current params because assigning fresh params would otherwise
    // drop them.
    val params = Constraints.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT,
        root.context.resources.getDimensionPixelSize(item.divider.heightResId)
    )
    params.marginStart = vDivider.marginStart
    params.marginEnd = vDivider.marginEnd
    vDivider.layoutParams = params
}

/**
 * Binds the tag row. Every clickable part (edit icon, empty-state title, tag container) reports
 * the item with null options.
 */
fun NbfTurnoverTagEntryBinding.setup(
    item: TurnoverDetailsPresentation.TurnoverDetailsItem.Tag,
    itemClickListener: (TurnoverDetailsPresentation.TurnoverDetailsItem,
                        TurnoverDetailsPresentation.ClickOptions?) -> Unit
) {
    ivEdit.setOnClickListener {
        itemClickListener(item, null)
    }
    // A null or empty tag list shows the "no content" title with a forward arrow and hides the tag
    // container. Otherwise the container shows each tag's name with the edit icon.
    if (item.tags.isNullOrEmpty()) {
        ivEdit.setImageResource(R.drawable.nbf_ic_next_arrow_s)
        tvNoContentTitle.isVisible = true
        tvNoContentTitle.setOnClickListener {
            itemClickListener(item, null)
        }
        ttpcContainer.isVisible = false
    } else {
        ivEdit.setImageResource(R.drawable.nbf_ic_edit_s)
        tvNoContentTitle.isVisible = false
        ttpcContainer.isVisible = true
        ttpcContainer.configure(item.tags.map { it.name }, false)
        ttpcContainer.setOnClickListener {
            itemClickListener(item, null)
        }
    }

    root.setBackgroundResource(item.listItemPosition.drawable)

    setupDivider(item.listItemPosition, vDivider)
    vDivider.setBackgroundResource(item.divider.backgroundResId)

    // The divider layout params are rebuilt the same way as for the PFM category row, with the
    // height from `item.divider.heightResId` and the margins carried over.
    val params = Constraints.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT,
        root.context.resources.getDimensionPixelSize(item.divider.heightResId)
    )
    params.marginStart = vDivider.marginStart
    params.marginEnd = vDivider.marginEnd
    vDivider.layoutParams = params
}

fun NbfTurnoverDetailsNoteBinding.setup(
    item: TurnoverDetailsPresentation.TurnoverDetailsItem.PfmNote,
    itemClickListener: (TurnoverDetailsPresentation.TurnoverDetailsItem,
                        TurnoverDetailsPresentation.ClickOptions?) -> Unit
) {
    // An active PFM marketing state mutes the title and icon colour, shows the new indicator and
    // switches the icon to info.
    val colorResId = if (item.isPfmMarketingActive) {
        R.color.nbf_readable_02
    } else {
        R.color.nbf_readable_01
    }
    tvTitle.setTextColorRes(colorResId)
    ivIcon.setTintColorRes(colorResId)

    tvTitle.setText(item.title)
    // The note subtitle shows only in `EDIT` mode, though its text is set from `note?.content` in
    // every mode.
    tvSubtitle.isVisible =
        item.editMode == TurnoverDetailsPresentation.TurnoverDetailsItem.PfmNote.EditMode.EDIT
    tvSubtitle.text = item.note?.content
    // Icon precedence: marketing active gives info, otherwise `CREATE` gives a forward arrow, and
    // any other mode gives edit. For example, marketing active together with `CREATE` still shows
    // info.
    if (item.isPfmMarketingActive) {
        ivEdit.setImageResource(R.drawable.nbf_ic_info_circle_s);
    } else if (item.editMode == TurnoverDetailsPresentation.TurnoverDetailsItem.PfmNote.EditMode.CREATE) {
        ivEdit.setImageResource(R.drawable.nbf_ic_next_arrow_s)
    } else {
        ivEdit.setImageResource(R.drawable.nbf_ic_edit_s)
    }
    vNewIndicator.isVisible = item.isPfmMarketingActive
    root.setOnClickListener {
        itemClickListener(item, null)
    }
    root.setBackgroundResource(item.listItemPosition.drawable)
}

/**
 * Reuses the category entry layout for the tag marketing teaser. It hides the category pill, shows
 * the "no content" tag text, the new indicator and an info icon, and reports row clicks with null
 * options.
 */
fun NbfTurnoverDetailsCategoryEntryBinding.setup(
    item: TurnoverDetailsPresentation.TurnoverDetailsItem.PfmCategoryTagMarketing,
    itemClickListener: (TurnoverDetailsPresentation.TurnoverDetailsItem,
                        TurnoverDetailsPresentation.ClickOptions?) -> Unit
) {
    tvTitle.setText(item.title)
    tvNoContentTitle.setText(R.string.nbf_turnover_details_tag_no_content_title)
    vNewIndicator.isVisible = true
    clPill.isVisible = false
    ivEdit.setImageResource(R.drawable.nbf_ic_info_circle_s)
    root.setOnClickListener {
        itemClickListener(item, null)
    }

    root.setBackgroundResource(item.listItemPosition.drawable)
    setupDivider(item.listItemPosition, vDivider)
}

/**
 * Only taps on the action text are forwarded, with null options; nothing else in this row is
 * bound.
 */
fun NbfTurnoverDetailsPfmMarketingNotificationEntryBinding.setup(
    item: TurnoverDetailsPresentation.TurnoverDetailsItem.PfmMarketingNotification,
    itemClickListener: (TurnoverDetailsPresentation.TurnoverDetailsItem,
                        TurnoverDetailsPresentation.ClickOptions?) -> Unit
) {
    tvAction.setOnClickListener {
        itemClickListener(item, null)
    }
}

/**
 * Rotation angles in degrees for the group header arrow: 0 for collapsed and 180 for expanded.
 */
private const val ICON_ROTATION_NONE = 0.0f
private const val ICON_ROTATION_FLIP_VERTICAL = 180.0f
