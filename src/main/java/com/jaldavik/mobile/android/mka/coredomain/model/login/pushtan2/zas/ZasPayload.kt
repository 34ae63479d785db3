/*
 * Pairs a list of ZasMessage entries with a ZasPayloadPayload result.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.zas

data class ZasPayload(val messages: List<ZasMessage>, val payload: ZasPayloadPayload)
