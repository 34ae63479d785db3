/*
 * Base for the library's Material buttons; it wraps every listener given to setOnClickListener in
 * DebouncingOnClickListener, leaving subclasses to pick a default style attribute.
 */
package com.jaldavik.mobile.android.nbfcomponents.buttons

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.button.MaterialButton
import com.jaldavik.mobile.android.DebouncingOnClickListener

abstract class BaseButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : MaterialButton(context, attrs, defStyleAttr) {

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(DebouncingOnClickListener { listener?.onClick(it) })
    }
}
