/*
 * Thrown for a PENDING status so that retryWhen fires another poll.
 */
package com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2

internal class ContinuePolling(
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause)
