package com.jaldavik.mobile.android.mka.data.model.contract

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.securitymethod.TanMethodDto
import com.jaldavik.mobile.android.mka.coredomain.model.account.ObvStatusType
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ForeignInstituteContractInfo
import com.jaldavik.mobile.android.mka.data.model.account.AccountDto
import com.jaldavik.mobile.android.mka.data.model.feature.FeatureDto
import org.threeten.bp.LocalDateTime

/**
 * Gson sets fields by reflection, so a missing JSON key can leave a non-null property such as
 * contractId or featureList holding null despite its declared type.
 */
data class ForeignInstituteContractInfoDto(
    @SerializedName("contractId") val contractId: String,
    @SerializedName("areCredentialsDeposited") val areCredentialsDeposited: Boolean,
    @SerializedName("loginName") val loginName: String?,
    @SerializedName("bankCode") val bankCode: String,
    @SerializedName("bic") val bic: String?,
    @SerializedName("instituteName") val instituteName: String?,
    @SerializedName("defaultTanMethod") val defaultTanMethod: TanMethodDto?,
    @SerializedName("defaultTanMethodSessionOnly") val defaultTanMethodSessionOnly: TanMethodDto?,
    @SerializedName("lastUpdate") val lastUpdate: LocalDateTime?,
    @SerializedName("features") val featureList: List<FeatureDto>,
    @SerializedName("mbfObvStatus") val mbfObvStatus: String?,
    @SerializedName("logoId") val logoId: String?,
    @SerializedName("accounts") val accounts: List<AccountDto>
) {

    /**
     * Plain fields pass through as they are, while nullable nested values are converted only when
     * present, so a null TAN method stays null.
     */
    fun toDomainModel(): ForeignInstituteContractInfo =
        ForeignInstituteContractInfo(
            contractId = contractId,
            areCredentialsDeposited = areCredentialsDeposited,
            loginName = loginName,
            bankCode = bankCode,
            bic = bic,
            instituteName = instituteName,
            defaultTanMethod = defaultTanMethod?.toDomainModel(),
            defaultTanMethodSessionOnly = defaultTanMethodSessionOnly?.toDomainModel(),
            lastUpdate = lastUpdate,
            featureList = featureList.map {
                // Each feature maps one to one, keeping the list's order and size, and an empty
                // list stays empty.
                it.toContracteature()
            },
            mbfObvStatus = mbfObvStatus?.let {
                // The status string reaches ObvStatusType.safeValueOf only when it is non-null; a
                // null status skips the call and gives null.
                ObvStatusType.safeValueOf(
                    it
                )
            },
            logoId = logoId
        )

}
