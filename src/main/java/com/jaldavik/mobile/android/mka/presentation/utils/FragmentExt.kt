/*
 * Hides the soft keyboard for the fragment's view, doing nothing when the fragment has no context
 * or no view.
 */
package com.jaldavik.mobile.android.mka.presentation.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {
    val context = this.context ?: return
    val view = this.view ?: return
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
        view.windowToken,
        0
    )
}
