package com.jaldavik.mobile.android.core.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CachedCookieJar : CookieJar {

    companion object {

        /**
         * Shared by every instance and every host. Each response replaces the whole list, even
         * with an empty one.
         */
        var list: List<Cookie> = emptyList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        list = cookies
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return list
    }
}
