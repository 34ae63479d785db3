/*
 * Builds the terms-change URL from a stored vanity base, a fixed path and page, and a query
 * string.
 */
package com.jaldavik.smob.android.agb

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter

data class AgbChangeUrlData(
    private val vanityUrl: String? = DefaultKeyValueDbAdapter.getInstance()
        .loadStringValue("KEY_VANITY_URL", null),
    private val paths: String = arrayOf("de", "home", "login-online-banking").joinToString("/"),
    private val page: String = "bedingungen-zustimmen.webview.html",
    private val parameters: Array<Pair<String, String>> = arrayOf(
        "IF_SILENT_LOGIN" to "true",
        "n" to "true",
        "wstart" to "true",
        "skipintro" to "true"
    )
) {

    override fun toString(): String {

        // With no stored base, the result is the empty string and no path or query is added.
        var url = vanityUrl?: ""

        if (url.isNotEmpty()) {
            url += "/$paths/$page"
            if (parameters.isNotEmpty()) {
                url += "?"
                // For base B this gives
                // B/de/home/login-online-banking/bedingungen-zustimmen.webview.html?IF_SILENT_LOGIN=true&n=true&wstart=true&skipintro=true.
                parameters.forEachIndexed { index, pair ->
                    url += "${pair.first}=${pair.second}"
                    // An "&" is added only between pairs, never after the last one.
                    if (index < parameters.size - 1)
                        url += "&"
                }
            }
        }

        return url
    }
}
