package com.jaldavik.mobile.android.core.exchange.model.responsedata

import android.util.Base64
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The random access password handed to a remote app, Base64-encoded; the constructor copies the
 * seed, so its caller may overwrite its buffer.
 */
@Serializable
@SerialName("AccessDto")
data class AccessDto(
    val password: String? = null,
) : ResponseDataDto() {
    constructor(seed: ByteArray) : this(Base64.encodeToString(seed, Base64.NO_WRAP))
}
