/*
 * Wraps one order reference, mapped by Gson to the auftragsreferenz key.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login

import com.google.gson.annotations.SerializedName

data class OrderReferenceDto(
    @SerializedName("auftragsreferenz")
    val reference: String
)
