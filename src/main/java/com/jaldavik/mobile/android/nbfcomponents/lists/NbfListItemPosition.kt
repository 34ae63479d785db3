package com.jaldavik.mobile.android.nbfcomponents.lists

import androidx.annotation.DrawableRes
import com.jaldavik.mobile.android.nbfcomponents.R

/**
 * Represents the _position_ of an item within its list. Or rather: how it is
 * actually rendered. Each position has its own [drawable] which is rendered in
 * the background of the item's view.
 */
enum class NbfListItemPosition(@DrawableRes val drawable: Int) {
    SINGLE(R.drawable.nbf_list_single_item_background),
    FIRST(R.drawable.nbf_list_first_item_background),
    LAST(R.drawable.nbf_list_last_item_background),
    MIDDLE(R.drawable.nbf_list_item_background),
    MIDDLE_WITHOUT_DIVIDER(R.drawable.nbf_list_item_background_without_divider),
    LAST_WITHOUT_DIVIDER(R.drawable.nbf_list_last_item_background_without_divider),

    ;

    companion object {
        @JvmStatic
        fun fromPosition(
            adapterPosition: Int,
            listItemSize: Int,
            withoutDivider: Boolean = false,
        ): NbfListItemPosition {
            // Order matters. A one-item list gets SINGLE before position 0 can match FIRST. FIRST
            // has no divider-free variant, so withoutDivider is ignored there. Example: size 3
            // gives 0 → FIRST, 1 → MIDDLE, 2 → LAST. Any other position, including negative or
            // out-of-range ones, falls through to MIDDLE.
            return when {
                listItemSize == 1             -> SINGLE
                adapterPosition == 0          -> FIRST
                adapterPosition == listItemSize - 1 ->
                    if (withoutDivider) LAST_WITHOUT_DIVIDER else LAST
                else -> if (withoutDivider) MIDDLE_WITHOUT_DIVIDER else MIDDLE
            }
        }

        /**
         * Always uses the divider variants, so this never returns a *_WITHOUT_DIVIDER drawable.
         */
        @JvmStatic
        fun getListItemBackground(
            adapterPosition: Int,
            listItemSize: Int,
        ) = fromPosition(adapterPosition, listItemSize, withoutDivider = false).drawable
    }
}
