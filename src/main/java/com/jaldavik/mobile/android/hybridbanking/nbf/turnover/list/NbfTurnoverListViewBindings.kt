/*
 * Fills each row type of the turnover list from its TurnoverListItem variant and attaches click
 * handlers that forward to callbacks supplied by NbfTurnoverListAdapter. Each function works only
 * on the binding it extends and keeps no state of its own. Because RecyclerView reuses these
 * views, most functions set visibility, padding, text and listeners on every call instead of
 * relying on layout defaults. The group header and maintenance row also keep per-row state on the
 * views themselves, in the toggle arrow's tag and in the root layout params.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.TurnoverListPresentation.TurnoverListItem
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfSecondaryButtonBinding
import com.jaldavik.mobile.android.widgets.MaintenanceBottomSheetFragment
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.MaintenanceWidgetBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverListEmptyBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverListGroupHeaderBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverListItemBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverListMonthHeaderBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverListQuickLaunchBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverListTitleHeaderBinding
import com.jaldavik.smob.android.icon.ImageId
import com.jaldavik.smob.android.icon.ImageLoader

/**
 * Rotation of the group toggle arrow: 0 for a collapsed group, 180 to point the other way for an
 * expanded one.
 */
private const val ICON_ROTATION_NONE = 0F
private const val ICON_ROTATION_FLIP_VERTICAL = 180F

internal fun NbfTurnoverListEmptyBinding.setup(
    loadTurnoversClickListener: NbfTurnoverListAdapter.LoadTurnoversClickListener,
    searchQuery: String = ""
) {
    // The add-account button appears only for the plain empty list. With a query such as "abc",
    // the button is hidden and the title is formatted with "abc".
    btnAddAccount.visibility = if (searchQuery.isEmpty()) View.VISIBLE else View.GONE
    btnAddAccount.setOnClickListener {
        // true tells the shared listener that the empty-state button was tapped. The secondary
        // button below passes false.
        loadTurnoversClickListener.invoke(true)
    }
    tvEmptyTitle.text = if (searchQuery.isNotEmpty()) {
        root.context.getString(R.string.nbf_turnover_search_empty_title, searchQuery)
    } else {
        root.context.getString(R.string.nbf_turnover_list_empty_title)
    }
}

internal fun NbfSecondaryButtonBinding.setup(
    item: TurnoverListItem.Button,
    loadTurnoversClickListener: NbfTurnoverListAdapter.LoadTurnoversClickListener
) {
    btnAction.text = item.title
    btnAction.setOnClickListener {
        loadTurnoversClickListener.invoke(false)
    }
    // Only the top and bottom padding come from the item. The horizontal padding is always 0.
    root.setPadding(0, item.topPadding, 0, item.bottomPadding)
}

internal fun NbfTurnoverListQuickLaunchBinding.setup(item: TurnoverListItem.QuickLaunch) {
    // Reuses the view the widget already holds and inflates it into flContent only when there is
    // none.
    val view = item.deeplinksWidget.getView() ?: item.deeplinksWidget.getView(LayoutInflater.from(root.context), flContent)
    // only add it to layout when it is not already attached
    if (view.parent != flContent) {
        (view.parent as? ViewGroup)?.removeAllViews() // remove from previous parent
        // Clears flContent so the widget view is its only child, even after this row was bound to
        // other content.
        flContent.removeAllViews()
        flContent.addView(view)
    }
}

internal fun NbfTurnoverListMonthHeaderBinding.setup(item: TurnoverListItem.MonthHeader) {
    val context = root.context
    val months = context.resources.obtainTypedArray(R.array.months)
    // monthValue runs from 1 to 12, so subtracting 1 gives the array index: March (3) reads index
    // 2. The default of 0 applies when that index holds no resource.
    val id = months.getResourceId(item.yearMonth.monthValue - 1, 0)
    tvTurnoverlistMonthTitle.text = context.getString(id)
    // The TypedArray is recycled only after the id has been read from it.
    months.recycle()
    // The leading space separates the year from the month text, which is in a separate view.
    tvTurnoverlistYearTitle.text = " ${item.yearMonth.year}"
    root.setPadding(0, item.topPadding, 0, 0)
}

internal fun NbfTurnoverListGroupHeaderBinding.setup(item: TurnoverListItem.GroupHeader, expandClickListener: () -> Unit) {
    tvTitleGroup.text = item.title
    ivNewTurnovers.visibility = if (item.showIcon) View.VISIBLE else View.GONE
    // INVISIBLE rather than GONE keeps the arrow's space, so an empty group lines up with the
    // others.
    ivToggleArrow.visibility = if (item.count == 0) View.INVISIBLE else View.VISIBLE
    svAccountGroup.setSaldo(item.balance)

    val background = if (item.expanded) {
        R.drawable.nbf_turnover_list_earmarked_header_expanded
    } else {
        R.drawable.nbf_account_list_item_header_collapsed
    }

    // The new-turnover dot shows only on a collapsed group, because an expanded group already
    // shows its rows.
    vNewTurnoverIndicator.visibility = if (item.hasNewTurnovers && !item.expanded) View.VISIBLE else View.GONE
    clGroupHeader.setBackgroundResource(background)
    (root.layoutParams as RecyclerView.LayoutParams).setMargins(0, item.topMargin, 0, 0)

    // An empty group cannot be toggled. Its listener is cleared so a recycled row does not keep
    // the previous group's handler, and the arrow rotation is skipped.
    if (item.count == 0) {
        clGroupHeader.setOnClickListener(null)
        return
    }
    // A tag of true marks a running rotation animation. While it is set, a rebind leaves the
    // rotation alone instead of snapping the arrow mid-animation.
    if (ivToggleArrow.tag != true) ivToggleArrow.rotation = if (item.expanded) ICON_ROTATION_FLIP_VERTICAL else ICON_ROTATION_NONE
    clGroupHeader.setOnClickListener {
        ivToggleArrow.tag = true
        expandClickListener.invoke()
        ivToggleArrow.animate()
            .withEndAction {
                // Clearing the tag when the animation ends lets later binds set the rotation
                // directly again.
                ivToggleArrow.tag = false
            }
            .rotation(if (item.expanded) ICON_ROTATION_FLIP_VERTICAL else ICON_ROTATION_NONE)
            .start()
    }
}

internal fun MaintenanceWidgetBinding.setup(
    item: TurnoverListItem.Notification,
    fragmentManager: FragmentManager?,
    closeListener: () -> Unit
) {
    val context = root.context
    // Zeroes the row's margins on every bind, whatever a previous item set.
    val layoutParams = (root.layoutParams as RecyclerView.LayoutParams).apply {
        setMargins(0, 0, 0, 0)
    }
    root.layoutParams = layoutParams
    // Hides the row, collapses it and tells the adapter through closeListener.
    fun hidden() {
        root.visibility = View.GONE
        // also collapse the height so the item takes no space
        layoutParams.height = 0
        root.layoutParams = layoutParams

        closeListener.invoke()
    }
    tvMaintenanceInfotext.text = context.getString(com.jaldavik.smob.android.R.string.dashboard_maintenance_info_text)
    ibIcClose.setOnClickListener {
        TrackingUtils.track(TrackingEvent.WARTUNG_NOTIFICATION_CLOSED_TURNOVERLIST)
        hidden()
    }
    // the user cannot hide the message
    ibIcClose.visibility = View.INVISIBLE
    clMaintenanceContainer.setOnClickListener {
        // Without a fragment manager, a tap on the container does nothing.
        if (fragmentManager != null) {
            TrackingUtils.track(TrackingEvent.WARTUNG_NOTIFICATION_SHOW_MORE_TURNOVERLIST)
            MaintenanceBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ARG_MAINTENANCE_DATA", item.maintenanceWidget.getData())
                }
            }.show(fragmentManager, null)
        }
    }
    // Data that is null counts as invalid here too, since only an explicit true from isValid
    // passes.
    if (item.maintenanceWidget.getData()?.isValid() != true) {
        // null or expired -> gone
        if (root.visibility != View.GONE) {
            hidden()
        }
        return
    }
    // A row collapsed by an earlier binding gets its height back.
    if (layoutParams.height == 0) {
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        root.layoutParams = layoutParams
    }
    root.visibility = View.VISIBLE
}


internal fun NbfTurnoverListTitleHeaderBinding.setup(item: TurnoverListItem.TitleHeader) {
    tvTurnoverlistSectionTitle.text = item.title
    // A null or empty title hides the text view, so the row keeps only its top padding.
    tvTurnoverlistSectionTitle.visibility = if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
    root.setPadding(0, item.topPadding, 0, 0)
}

internal fun NbfTurnoverListItemBinding.setup(
    item: TurnoverListItem.Turnover,
    turnoverClickListener: (HybridTurnover.Id) -> Unit,
    iconLoader: MkaIconLoader
) {
    tvContentName.text = item.title
    tvContentReference.text = item.subtitle
    tvContentReference.visibility = if (item.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE

    // The background drawable comes from the item's position in its list.
    root.setBackgroundResource(item.listItemPosition.drawable)

    svBalance.setSaldo(item.formattedAmount)
    // A null amount hides the balance view instead of showing an empty one.
    svBalance.visibility = if (item.formattedAmount == null) View.GONE else View.VISIBLE

    vNewTurnoverIndicator.visibility = if (item.isNew) View.VISIBLE else View.GONE

    // The logo view shows only for a Logo.Id logo and is hidden for every other kind.
    sivLogo.visibility = if (item.logo is HybridTurnover.Logo.Id) View.VISIBLE else View.GONE
    (item.logo as? HybridTurnover.Logo.Id)?.let { logoId ->
        if (logoId.imageId != null) {
            // The dotted-circle drawable passed here is the placeholder ImageId. The same drawable
            // is set directly below when there is no image id.
            iconLoader.loadInto(logoId.imageId, sivLogo, ImageLoader.Size.Dimension(R.dimen.nbf_icon_size), ImageId.ResourceId(R.drawable.nbf_dotted_circle_image_view_background_icon_size))
        } else {
            sivLogo.setImageResource(R.drawable.nbf_dotted_circle_image_view_background_icon_size)
        }
    }

    // The listener captures this bind's item, so a recycled row reports the id of the turnover it
    // currently shows.
    root.setOnClickListener {
        turnoverClickListener.invoke(item.id)
    }
}
