package com.jaldavik.mobile.android.mka.persistence.entities.contract

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractType
import org.threeten.bp.LocalDate

/**
 * JSON keys come from the SerializedName annotations, so stored data keeps mapping to a renamed
 * property only while its key stays the same.
 */
data class BrandingContractInfoEntity(
        @SerializedName("contract_id")
        val contractId: String,
        @SerializedName("login_name")
        val loginName: String,
        @SerializedName("user_name")
        val userName: String,
        @SerializedName("bank_code")
        val bankCode: String,
        @SerializedName("bic")
        val bic: String?,
        @SerializedName("contract_type")
        val contractType: String?,
        @SerializedName("institute_name")
        val instituteName: String?,
        @SerializedName("default_tan_method")
        val defaultTanMethod: TanMethodEntity?,
        @SerializedName("default_tan_method_session_only")
        val defaultTanMethodSessionOnly: TanMethodEntity?,
        @SerializedName("feature_list")
        val featureList: List<ContractFeatureEntity>,
        @SerializedName("sca_expires_at")
        val scaExpiresAt: LocalDate?,
) {

    /**
     * A null contract type or null TAN method stays null. The feature list is converted element by
     * element, so an empty list stays empty.
     */
    constructor(brandingContractInfo: BrandingContractInfo) : this(
            contractId = brandingContractInfo.contractId,
            loginName = brandingContractInfo.loginName,
            userName = brandingContractInfo.userName,
            bankCode = brandingContractInfo.bankCode,
            bic = brandingContractInfo.bic,
            contractType = brandingContractInfo.contractType?.name,
            instituteName = brandingContractInfo.instituteName,
            defaultTanMethod = brandingContractInfo.defaultTanMethod?.let { TanMethodEntity(it) },
            defaultTanMethodSessionOnly = brandingContractInfo.defaultTanMethodSessionOnly?.let { TanMethodEntity(it) },
            featureList = brandingContractInfo.featureList.map { ContractFeatureEntity(it) },
            scaExpiresAt = brandingContractInfo.scaExpiresAt)

    fun toDomainModel(): BrandingContractInfo {
        // The stored name, which may be null, goes to ContractType.safeValueOf as it is; that
        // method decides the result for null or unrecognised names.
        val contractType = ContractType.safeValueOf(contractType)
        val defaultTanMethod = defaultTanMethod?.toDomainModel()
        val defaultTanMethodSessionOnly = defaultTanMethodSessionOnly?.toDomainModel()
        val featureList = featureList.map { it.toDomainModel() }
        // Arguments are positional, so their order must match BrandingContractInfo's constructor
        // parameters.
        return BrandingContractInfo(
                contractId,
                loginName,
                userName,
                bankCode,
                bic,
                contractType,
                instituteName,
                defaultTanMethod,
                defaultTanMethodSessionOnly,
                featureList,
                scaExpiresAt)
    }
}
