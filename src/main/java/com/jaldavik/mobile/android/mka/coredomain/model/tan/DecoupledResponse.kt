/*
 * Wraps a single polling flag carried by a decoupled TAN challenge response.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.tan

data class DecoupledResponse(
    val polling: Boolean
)
