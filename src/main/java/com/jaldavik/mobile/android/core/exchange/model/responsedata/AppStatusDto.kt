package com.jaldavik.mobile.android.core.exchange.model.responsedata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A remote app's status as its exchange provider answers an APP_STATUS item: whether its
 * database is set up.
 */
@Serializable
@SerialName("AppStatusDto")
data class AppStatusDto(
    val dbAvailable: Boolean = false,
) : ResponseDataDto()
