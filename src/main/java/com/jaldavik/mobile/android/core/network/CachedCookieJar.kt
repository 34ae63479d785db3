package com.jaldavik.mobile.android.core.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CachedCookieJar : CookieJar {

    companion object {

        /**
         * Shared by every instance and every host. Each response replaces only the cookies with
         * the same name, domain and path.
         */
        var list: List<Cookie> = emptyList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        synchronized(Companion) {
            list = list.filterNot { old ->
                cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path }
            } + cookies
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        synchronized(Companion) {
            return list.filter { it.matches(url) }
        }
    }
}
