package com.jaldavik.mobile.webview.network

import okhttp3.CookieJar
import okhttp3.OkHttpClient

/**
 * Clients built here send no stored cookies and return redirect responses to the caller
 * unfollowed.
 */
internal class NetworkBuilder(private val okHttpClientBuilder: OkHttpClient.Builder) {

  /**
   * Getter for a plain OkHttp client, used for silent login.
   * For this client, followRedirects is false and CookieJar is NO_COOKIES.
   */
  fun provideSilentLoginOkHttpClient(): OkHttpClient =
    okHttpClientBuilder.cookieJar(CookieJar.NO_COOKIES).followRedirects(false).build()
}
