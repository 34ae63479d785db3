/*
 * Reports soft-keyboard visibility by comparing the watched view's height with its root view on
 * each global layout pass; subclasses implement onKeyboardStateChange and call attach to register.
 * Only changes are reported, and the first pass always reports because no state is known yet.
 */
package com.jaldavik.mobile.android.mka.presentation.utils

import android.view.View
import android.view.ViewTreeObserver

abstract class KeyboardStateListener(private val rootView: View) : ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        private const val MIN_KEYBOARD_HEIGHT_FACTOR = 0.3F
    }

    enum class KeyboardState {
        KEYBOARD_STATE_SHOWN,
        KEYBOARD_STATE_HIDDEN
    }

    private var currentState: KeyboardState? = null

    abstract fun onKeyboardStateChange(keyboardState: KeyboardState)

    fun attach() {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val newState = determineKeyboardState(rootView)
        if (newState != currentState) {
            onKeyboardStateChange(newState)
            currentState = newState
        }
    }

    private fun determineKeyboardState(rv: View): KeyboardState {
        val heightDiff = (rv.rootView.height - rv.height).toFloat()
        // E.g. root 2000 px and view 1300 px give 700 / 2000 = 0.35, which exceeds 0.3, so the
        // keyboard counts as shown.
        return if (heightDiff / rv.rootView.height > MIN_KEYBOARD_HEIGHT_FACTOR) {
            KeyboardState.KEYBOARD_STATE_SHOWN
        } else {
            KeyboardState.KEYBOARD_STATE_HIDDEN
        }
    }
}
