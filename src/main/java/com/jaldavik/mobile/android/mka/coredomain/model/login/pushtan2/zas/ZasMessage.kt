/*
 * One message with a code, text and messageType, all plain strings.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.zas

data class ZasMessage(
    val code: String,
    val message: String,
    val messageType: String
)
