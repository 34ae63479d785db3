/*
 * Runs a callback when the soft keyboard's Done action fires on this TextView.
 */
package com.jaldavik.mobile.android.nbfutilities.extensions

import android.view.inputmethod.EditorInfo
import android.widget.TextView

fun TextView.setOnEditorActionDoneListener(block: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            block()
            // True marks Done as consumed.
            true
        } else {
            false
        }
    }
}
