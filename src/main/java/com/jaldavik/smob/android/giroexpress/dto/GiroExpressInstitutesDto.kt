package com.jaldavik.smob.android.giroexpress.dto

import com.google.gson.annotations.SerializedName

import java.util.Arrays

/**
 * A wrapper object defining [items] of [GiroExpressInstituteDto]
 *
 * @property items array of [GiroExpressInstituteDto]
 */
data class GiroExpressInstitutesDto(
    @SerializedName(value = "items")
    val items: Array<GiroExpressInstituteDto>
) {

    /**
     * Hashes the array elements, not the array's identity.
     */
    override fun hashCode(): Int {
        return Arrays.hashCode(items)
    }

    /**
     * Each item prints through its own toString, which is its name.
     */
    override fun toString(): String {
        return "GiroExpressInstitutesDto(items=" + Arrays.toString(items) + ")"
    }
}
