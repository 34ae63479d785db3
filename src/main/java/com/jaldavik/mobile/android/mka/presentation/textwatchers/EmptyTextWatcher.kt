/*
 * Implements every TextWatcher method as a no-op, so an open subclass can override only the
 * callbacks it needs.
 */
package com.jaldavik.mobile.android.mka.presentation.textwatchers

import android.text.Editable
import android.text.TextWatcher

open class EmptyTextWatcher : TextWatcher {
    override fun afterTextChanged(s: Editable) = Unit
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
}
