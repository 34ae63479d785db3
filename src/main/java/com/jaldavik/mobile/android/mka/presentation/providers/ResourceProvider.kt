/*
 * Declares lookups by resource id for text, plain and formatted strings, plurals and a tablet
 * flag.
 */
package com.jaldavik.mobile.android.mka.presentation.providers

interface ResourceProvider {
    fun getText(resId: Int): CharSequence
    fun getString(resId: Int): String
    fun getString(resId: Int, vararg formatArgs: Any): String
    fun getQuantityString(pluralId: Int, quantity: Int, vararg formatArgs: Any): String
    fun isTablet(): Boolean
}
