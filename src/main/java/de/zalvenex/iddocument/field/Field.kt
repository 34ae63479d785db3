/*
 * Declares the read-only view of a document field: its name, page positions, kind flags, text
 * length limits and a localized label.
 */
package de.zalvenex.iddocument.field

import de.zalvenex.iddocument.page.Page

interface Field {
    val name: FieldName
    val positions: List<FieldPosition>
    val isDateType: Boolean
    val isNumberType: Boolean
    val isTextType: Boolean
    val isImageType: Boolean
    fun localizedName(): String
    val minTextLength: Int
    val maxTextLength: Int
    fun pages(): Set<Page>
    val isMultilineText: Boolean
}
