package com.jaldavik.mobile.android.mka.domain.model.transfer

import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstituteLoginData

/**
 * Asks for the inventory of one account; foreignInstituteLoginData only for a foreign institute.
 */
data class InventoryRequest(
    val accountId: String,
    val tanMediumName: String?,
    val foreignInstituteLoginData: ForeignInstituteLoginData? = null
)
