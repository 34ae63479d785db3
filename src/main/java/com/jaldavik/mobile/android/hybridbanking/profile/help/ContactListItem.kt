/*
 * Holds one contact entry. The icon resource id and title are fixed at construction, while text,
 * subtitle and intent can be reassigned afterwards.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help

import android.content.Intent

import app.strings.O

data class ContactListItem(
    val icon: Int? = null,
    val title: String? = null,
    var text: String? = null,
    var subtitle: String? = null,
    var intent: Intent? = null
) {
    /**
     * Overrides the data-class toString. The opening text comes from O.a(9247), and the icon value
     * is appended directly after it.
     */
    override fun toString(): String {
        return StringBuilder(O.a(9247)).append(icon).append(", title=").append(title).append(", text=").append(text).append(", subtitle=").append(subtitle).append(", intent=").append(intent).append(")").toString()
    }
}
