/*
 * Wraps one required flag telling whether a limit adjustment is available.
 */
package com.jaldavik.mobile.android.mka.domain.model.limitadjustment

data class LimitAdjustment(
    val available: Boolean
)
