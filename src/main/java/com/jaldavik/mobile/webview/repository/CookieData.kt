/*
 * Pairs a URL with its list of raw cookie strings.
 */
package com.jaldavik.mobile.webview.repository

data class CookieData(val url: String, val cookies: List<String>)
