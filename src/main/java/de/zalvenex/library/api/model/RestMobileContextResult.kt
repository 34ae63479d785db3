/*
 * Wraps an optional result token, which toString prefixes with a string-table entry.
 */
package de.zalvenex.library.api.model

import app.strings.StringTable

data class RestMobileContextResult(
    val resultToken: String?
) {
    override fun toString(): String = StringTable.get(3716) + resultToken + ')'
}
