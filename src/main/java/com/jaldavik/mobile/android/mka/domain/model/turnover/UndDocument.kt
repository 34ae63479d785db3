/*
 * Holds a document id, name and reference, any of which may be null, with its own string form.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

import app.strings.O

data class UndDocument(
        val id: String?,
        val name: String?,
        val undReference: String?
)  {
    /**
     * Replaces the generated toString: the text from O.a(12959) comes first, then each field, and
     * null fields print as "null".
     */
    override fun toString(): String {
        return StringBuilder(O.a(12959))
                .append(id)
                .append(", name=")
                .append(name)
                .append(", undReference=")
                .append(undReference)
                .append(")")
                .toString()
    }
}
