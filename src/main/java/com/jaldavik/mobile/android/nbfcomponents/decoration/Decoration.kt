package com.jaldavik.mobile.android.nbfcomponents.decoration

import app.strings.O

/**
 * Class that encapsulates the optional decoration of an item.
 *
 */
sealed class Decoration {
    /**
     * Object type for having no decoration at all
     */
    object None : Decoration()

    /**
     * Class type for the decoration of an item,
     * parameters describe these decorations ([borderDecoration] and [dividerDecoration]).
     */
    data class ByItem(
        val borderDecoration: ItemBorderDecoration,
        val dividerDecoration: ItemDividerDecoration,
    ) : Decoration()

    /**
     * DynamicItemDecorator treats a dividerResId of 0 the same as None.
     */
    sealed class ItemDividerDecoration {
        object None : ItemDividerDecoration()
        data class WithDivider(val dividerResId: Int) : ItemDividerDecoration() {
            override fun toString() = O.a(17766) + dividerResId + ")"
        }
    }

    /**
     * A borderResId of 0 counts as no border; otherwise the drawable becomes the item background.
     */
    sealed class ItemBorderDecoration {
        object None : ItemBorderDecoration()
        data class WithBorder(val borderResId: Int) : ItemBorderDecoration() {
            override fun toString() = O.a(14503) + borderResId + ")"
        }
    }
}
