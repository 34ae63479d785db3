package com.jaldavik.mobile.android.mka.persistence.entities.contract

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.account.ObvStatusType
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ForeignInstituteContractInfo
import org.threeten.bp.LocalDateTime

/**
 * The SerializedName keys are the stored JSON names. Renaming a Kotlin property still lets stored
 * data be read, but changing a key string stops that value from being picked up from data written
 * earlier.
 */
internal data class ForeignInstituteContractInfoEntity(@SerializedName("contract_id")
                                                                       val contractId: String,
                                                                       @SerializedName("are_credentials_deposited")
                                                                       val areCredentialsDeposited: Boolean,
                                                                       @SerializedName("login_name")
                                                                       val loginName: String?,
                                                                       @SerializedName("bank_code")
                                                                       val bankCode: String,
                                                                       @SerializedName("bic")
                                                                       val bic: String?,
                                                                       @SerializedName("institute_name")
                                                                       val instituteName: String?,
                                                                       @SerializedName("default_tan_method")
                                                                       val defaultTanMethod: TanMethodEntity?,
                                                                       @SerializedName("default_tan_method_session_only")
                                                                       val defaultTanMethodSessionOnly: TanMethodEntity?,
                                                                       @SerializedName("last_update")
                                                                       val lastUpdate: LocalDateTime?,
                                                                       @SerializedName("feature_list")
                                                                       val featureList: List<ContractFeatureEntity>,
                                                                       @SerializedName("mbf_obv_status")
                                                                       val mbfObvStatus: String?,
                                                                       @SerializedName("logo_id")
                                                                       val logoId: String?) {
    // Arguments are passed by position, so they must follow the order of the primary constructor.
    // Several neighbours share the type String? (loginName, bic, instituteName), so a swap would
    // still compile and silently mix up values. Each TAN method is wrapped only when present.
    // mbfObvStatus is stored by its enum name: a constant X becomes the string "X".
    constructor(foreignInstituteContractInfo: ForeignInstituteContractInfo) : this(foreignInstituteContractInfo.contractId,
            foreignInstituteContractInfo.areCredentialsDeposited,
            foreignInstituteContractInfo.loginName,
            foreignInstituteContractInfo.bankCode,
            foreignInstituteContractInfo.bic,
            foreignInstituteContractInfo.instituteName,
            foreignInstituteContractInfo.defaultTanMethod?.let { TanMethodEntity(it) },
            foreignInstituteContractInfo.defaultTanMethodSessionOnly?.let { TanMethodEntity(it) },
            foreignInstituteContractInfo.lastUpdate,
            foreignInstituteContractInfo.featureList.map { ContractFeatureEntity(it) },
            foreignInstituteContractInfo.mbfObvStatus?.name,
            foreignInstituteContractInfo.logoId)

    // Reverses the secondary constructor field for field. The status string goes back through
    // ObvStatusType.safeValueOf. A null status or an absent TAN method stays null, and an empty
    // feature list stays empty.
    fun toDomainModel() = ForeignInstituteContractInfo(contractId,
            areCredentialsDeposited,
            loginName,
            bankCode,
            bic,
            instituteName,
            defaultTanMethod?.toDomainModel(),
            defaultTanMethodSessionOnly?.toDomainModel(),
            lastUpdate,
            featureList.map { it.toDomainModel() },
            mbfObvStatus?.let { ObvStatusType.safeValueOf(it) },
            logoId)
}
