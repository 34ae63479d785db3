package com.jaldavik.mobile.android.mka.coredomain.model.download

import app.strings.O

/**
 * Exception to be thrown when any error occurs during download.
 */
sealed class DownloadException(override val message: String) : Throwable(message) {
    object UrlNotValid : DownloadException(O.a(6472))

    object NoData : DownloadException(O.a(19720))

    object NotSuccessful : DownloadException(O.a(13512))

    /**
     * Falls back to a fixed text when the cause has no message, so message is never null.
     */
    class Unknown(throwable: Throwable) : DownloadException(throwable.message ?: "unknown error during download")
}
