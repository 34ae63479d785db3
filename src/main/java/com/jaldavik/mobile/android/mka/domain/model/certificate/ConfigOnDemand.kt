/*
 * Holds a client certificate and its key, which Gson reads from the JSON fields "key" and "cert".
 */
package com.jaldavik.mobile.android.mka.domain.model.certificate

import com.google.gson.annotations.SerializedName

data class ConfigOnDemand(
    @SerializedName("key")
    val mkgClientCertificateKey: String,
    @SerializedName("cert")
    val mkgClientCertificate: String
)
