package com.jaldavik.mobile.android

import android.view.View

/**
 * A [View.OnClickListener] that ignores further clicks until the view has run
 * the runnable posted after the last handled click.
 */
class DebouncingOnClickListener(private val doClick: (View) -> Unit) : View.OnClickListener {
    private var enabled = true

    private val ENABLE_AGAIN = Runnable { enabled = true }

    override fun onClick(v: View) {
        if (enabled) {
            enabled = false
            doClick.invoke(v)
            // A zero delay still queues the runnable behind events already pending, so a rapid
            // second tap is dropped.
            v.postDelayed(ENABLE_AGAIN, 0L)
        }
    }
}
