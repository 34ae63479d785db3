/*
 * An item view's view type paired with its Decoration.
 */
package com.jaldavik.mobile.android.nbfcomponents.decoration

interface DecoratedItemView {
    val itemViewType: Int
    val decoration: Decoration
}
