/*
 * Stores a TAN method as its id and name under the Gson keys "id" and "name", and converts it to
 * and from the domain TanMethod.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.contract

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethod

data class TanMethodEntity(@SerializedName("id")
                           val id: Int,
                           @SerializedName("name")
                           val name: String) {
    constructor(tanMethod: TanMethod) : this(tanMethod.id, tanMethod.name)

    fun toDomainModel() = TanMethod(id, name)
}
