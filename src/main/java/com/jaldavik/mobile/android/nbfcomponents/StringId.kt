/*
 * Item id that wraps a string; data class equality compares the value.
 */
package com.jaldavik.mobile.android.nbfcomponents

data class StringId(val value: String) : NbfItemId()
