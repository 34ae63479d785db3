package com.jaldavik.smob.android.extensions

import androidx.annotation.ColorInt

/**
 * The colour as a CSS hex colour without alpha, e.g. 0xFFFF0000 gives "#FF0000".
 */
fun toHexRgbColor(@ColorInt color: Int): String = String.format("#%06X", 0xFFFFFF and color)
