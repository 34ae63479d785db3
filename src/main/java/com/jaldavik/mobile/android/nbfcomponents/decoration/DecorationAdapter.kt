/*
 * An adapter whose item list supplies each position's Decoration.
 */
package com.jaldavik.mobile.android.nbfcomponents.decoration

interface DecorationAdapter {
    var items: List<DecoratedItemView>
}
