/*
 * Holds one nullable download URL; toString puts it after a prefix looked up from StringTable.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

import app.strings.StringTable

data class DownloadDetails(
    val downloadurl: String?
) : Any() {
    override fun toString(): String = "${StringTable.get(2375)}${this.downloadurl})"
}
