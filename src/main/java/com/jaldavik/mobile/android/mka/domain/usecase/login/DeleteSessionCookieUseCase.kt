/*
 * Clears every cookie from the CookieManager's store, then only cancels the keep-alive timer
 * instead of restarting it.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.login

import com.jaldavik.mobile.android.mka.domain.usecase.keepalive.RestartKeepAliveTimerUseCase

import java.net.CookieManager

class DeleteSessionCookieUseCase(
    private val cookieManager: CookieManager,
    private val keepAliveTimerUseCase: RestartKeepAliveTimerUseCase,
) {
    fun execute() {
        cookieManager.cookieStore.removeAll()
        keepAliveTimerUseCase.execute(cancelOnly = true)
    }
}
