/*
 * Two flags: whether the result was positive and whether to retry.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.zas

data class ZasPayloadPayload(val positiveResult: Boolean, val retry: Boolean)
