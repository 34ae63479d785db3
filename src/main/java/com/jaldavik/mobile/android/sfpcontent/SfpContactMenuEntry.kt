/*
 * A contact row for SfpListItem lists, with all fields optional and mutable.
 */
package com.jaldavik.mobile.android.sfpcontent

import android.content.Intent

data class SfpContactMenuEntry(
    @JvmField var entryIcon: Int? = null,
    @JvmField var entryTitle: String? = null,
    @JvmField var entrySecondary: String? = null,
    @JvmField var entrySubline: String? = null,
    @JvmField var intent: Intent? = null
) : SfpListItem() {

    override fun getTitle(): String {
        // A null entryTitle gives the string "null" rather than an empty title.
        return entryTitle.toString()
    }

    override fun isSelectable(): Boolean {
        return false
    }
}
