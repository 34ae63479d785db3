/*
 * Status of a decoupled push TAN challenge: rmCode, rmText, and inserted, delivered and approved
 * flags, two of them with timestamps.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.decoupled

data class DecoupledPushTanChallengeStatus(
    val rmCode: String,
    val rmText: String,
    val orderInserted: Boolean,
    val orderInsTS: String,
    val orderDelivered: Boolean,
    val orderDelivTS: String,
    val orderApproved: Boolean
)
