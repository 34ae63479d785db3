/*
 * Request body naming a foreign institute login, whether to save its login data, and the chosen
 * account keys; Gson writes each property under its own name.
 */
package com.jaldavik.mobile.android.appvantage.data.model.foreigninstitutelinkage

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.account.ForeignInstituteLoginDto

data class AccountSelectionRequestDto(
    @SerializedName("foreignInstituteLogin")
    val foreignInstituteLogin: ForeignInstituteLoginDto,
    @SerializedName("saveLoginData")
    val saveLoginData: Boolean,
    @SerializedName("accountKeys")
    val accountKeys: List<String>
)
