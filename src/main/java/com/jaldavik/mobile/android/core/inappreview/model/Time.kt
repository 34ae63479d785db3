/*
 * Reads wall-clock epoch milliseconds again on every access.
 */
package com.jaldavik.mobile.android.core.inappreview.model

object Time {
    val timeInMilliseconds: Long
        get() = System.currentTimeMillis()
}
