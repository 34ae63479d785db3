/*
 * Copies an Editable's current characters into a new CharArray.
 */
package com.jaldavik.mobile.android.extension

import android.text.Editable

fun Editable.toCharArray(): CharArray {
    val destination = CharArray(length)
    getChars(0, length, destination, 0)
    return destination
}
