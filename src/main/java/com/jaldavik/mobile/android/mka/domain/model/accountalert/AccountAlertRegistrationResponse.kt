/*
 * Holds a device id and two ThreeTen LocalDateTime values, which have no time zone.
 */
package com.jaldavik.mobile.android.mka.domain.model.accountalert

import org.threeten.bp.LocalDateTime

data class AccountAlertRegistrationResponse(
	val deviceId:String,
	val expirationDate: LocalDateTime,
	val refreshRegistrationDate: LocalDateTime
)
