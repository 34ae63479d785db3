/*
 * Maps an item's index and the list's size to one of six position cases, each carrying the
 * background drawable for that row, so single, first, middle and last rows can differ and can drop
 * their divider.
 */
package com.jaldavik.smob.android.utils

import androidx.annotation.DrawableRes
import com.jaldavik.smob.android.R

enum class  NbfListItemPosition(@DrawableRes val drawable: Int) {
        SINGLE(R.drawable.nbf_list_single_item_background),
        FIRST(R.drawable.nbf_list_first_item_background),
        LAST(R.drawable.nbf_list_last_item_background),
        MIDDLE(R.drawable.nbf_list_item_background),
        MIDDLE_WITHOUT_DIVIDER(R.drawable.nbf_list_item_background_without_divider),
        LAST_WITHOUT_DIVIDER(R.drawable.nbf_list_last_item_background_without_divider);


    companion object {

        @JvmStatic
        fun fromPosition(
            adapterPosition: Int,
            listItemSize: Int,
            withoutDivider: Boolean = false,
        ): NbfListItemPosition {
            // The size check comes first, so a one-item list gets SINGLE even at index 0, and
            // FIRST has no divider-free variant; e.g. for size 3, index 0 is FIRST, 1 is MIDDLE
            // and 2 is LAST.
            return when {
                listItemSize == 1 -> SINGLE    // Is it the only item?
                adapterPosition == 0 -> FIRST   // Is it the first item?
                adapterPosition == listItemSize - 1 -> if (withoutDivider) LAST_WITHOUT_DIVIDER else LAST    // Is it the last item?
                else -> if (withoutDivider) MIDDLE_WITHOUT_DIVIDER else MIDDLE
            }
        }

        /**
         * Always gives a divider variant, since withoutDivider keeps its default of false.
         */
        @DrawableRes
        @JvmStatic
        fun getListItemBackground(adapterPosition: Int, listItemSize: Int): Int =
            fromPosition(adapterPosition, listItemSize).drawable

    }
}
