package com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.decoupled

/**
 * Timestamps stay plain strings; nothing here parses or validates them.
 */
data class DecoupledPushTanChallengeStatus(
    val RmCode: String,
    val RmText: String,
    val OrderInserted: Boolean,
    val OrderInsTS: String,
    val OrderDelivered: Boolean,
    val OrderDelivTS: String,
    val OrderApproved: Boolean
)
