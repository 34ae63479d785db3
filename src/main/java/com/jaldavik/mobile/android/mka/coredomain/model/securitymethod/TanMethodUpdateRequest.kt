/*
 * Groups the fields for changing a TAN method; tanMediumName may be null.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.securitymethod

data class TanMethodUpdateRequest(
    val obvId: String,
    val tanMethodId: Int,
    val tanMediumName: String?,
    val sessionOnly: Boolean
)
