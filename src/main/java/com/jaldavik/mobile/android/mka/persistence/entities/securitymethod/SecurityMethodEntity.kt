/*
 * Converts between the domain SecurityMethod and this Gson-annotated shape in both directions,
 * mapping each TAN medium field by field.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.securitymethod

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMedia
import com.jaldavik.mobile.android.mka.persistence.entities.contract.TanMethodEntity

/**
 * Stored form of SecurityMethod: its TAN method and media, kept as JSON in the key-value store.
 */
data class SecurityMethodEntity(
    @SerializedName("tanMethod")
    val tanMethod: TanMethodEntity,
    @SerializedName("tanMedia")
    val tanMedia: List<TanMediaEntity>
) {
    /**
     * Wraps the TAN method in TanMethodEntity and copies each medium's name and value, keeping the
     * media in their order.
     */
    constructor(securityMethod: SecurityMethod) : this(
        TanMethodEntity(securityMethod.tanMethod),
        securityMethod.tanMedia.map { TanMediaEntity(it.name, it.value) }
    )

    /**
     * Reverses the constructor: the stored TAN method converts itself, and each medium becomes a
     * TanMedia with the same name and value.
     */
    fun toDomainModel() = SecurityMethod(tanMethod.toDomainModel(), tanMedia.map { TanMedia(it.name, it.value) })

    /**
     * A medium's value may be null, but its name never is.
     */
    data class TanMediaEntity(
        @SerializedName("name")
        val name: String,
        @SerializedName("value")
        val value: String?
    )
}
