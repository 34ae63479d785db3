/*
 * Helpers that edit an EditText's input filter array and read the action bar height from the
 * current theme.
 */
package com.jaldavik.mobile.android.mka.presentation.utils

import android.text.InputFilter
import android.util.TypedValue
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.mka.sharedpresentation.R

object UIUtils {
    fun addFilter(edit: EditText, add: InputFilter?) {
        val filters = edit.filters
        // The new array is one slot longer, and index 0 is kept free so the added filter runs
        // before the existing ones.
        val newFilters = arrayOfNulls<InputFilter>(filters.size + 1)
        var idx = 1
        for (f in filters) {
            newFilters[idx++] = f
        }
        newFilters[0] = add
        edit.filters = newFilters
    }

    fun removeFilter(edit: EditText, filter: InputFilter) {
        // Compares by identity, so only that exact instance is removed.
        val filteredFilters = edit.filters.filter { it !== filter }.toMutableList()
        edit.filters = filteredFilters.toTypedArray()
    }

    fun getActionbarOffset(activity: FragmentActivity): Float {
        val typedValue = TypedValue()
        activity.resources.getValue(R.dimen.shrd_actionBarSize, typedValue, true)
        val arr = activity.theme.obtainStyledAttributes(intArrayOf(typedValue.data))
        val offset = arr.getDimensionPixelOffset(0, 0)
        arr.recycle()
        // Returned negated, e.g. a 56px bar yields -56f.
        return -offset.toFloat()
    }
}
