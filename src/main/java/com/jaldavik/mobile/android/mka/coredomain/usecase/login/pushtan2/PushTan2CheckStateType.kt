/*
 * Lists the four states a push TAN 2 status check can report.
 */
package com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2

internal enum class PushTan2CheckStateType {
    PENDING,
    RESOLVED,
    OUTDATED,
    INVALID,
}
