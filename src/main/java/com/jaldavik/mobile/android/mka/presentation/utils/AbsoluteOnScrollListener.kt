package com.jaldavik.mobile.android.mka.presentation.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Provides the scroll position relative to the beginning of the list of the recyclerview.
 */
class AbsoluteOnScrollListener(private val onScroll: (totalY: Int) -> Unit) : RecyclerView.OnScrollListener() {
    private var totalY = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Sums every dy since the listener was added, so the value counts from the list start only
        // if the list was at the top then.
        totalY += dy
        onScroll.invoke(totalY)
    }
}
