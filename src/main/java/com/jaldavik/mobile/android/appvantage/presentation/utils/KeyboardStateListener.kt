/*
 * Abstract layout listener that names two keyboard states, shown and hidden; subclasses must
 * supply onGlobalLayout themselves.
 */
package com.jaldavik.mobile.android.appvantage.presentation.utils

import android.view.ViewTreeObserver

abstract class KeyboardStateListener : ViewTreeObserver.OnGlobalLayoutListener {
    enum class KeyboardState {
        KEYBOARD_STATE_SHOWN,
        KEYBOARD_STATE_HIDDEN
    }

    companion object {}
}
