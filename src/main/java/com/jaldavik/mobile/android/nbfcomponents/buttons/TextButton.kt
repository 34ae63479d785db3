/*
 * Text button variant: a BaseButton styled from the NbfTextButton theme attribute unless another
 * is passed.
 */
package com.jaldavik.mobile.android.nbfcomponents.buttons

import android.content.Context
import android.util.AttributeSet

import com.jaldavik.mobile.android.nbfcomponents.R

class TextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.NbfTextButton
) : BaseButton(context, attrs, defStyleAttr)
