package com.jaldavik.mobile.android.mka.persistence.entities.contract

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractList

internal data class ContractListEntity(@SerializedName("branding")
                                                       val branding: BrandingContractInfoEntity,
                                                       @SerializedName("foreignInstitutes")
                                                       val foreignInstitutes: List<ForeignInstituteContractInfoEntity>) {
    constructor(contractList: ContractList) : this(BrandingContractInfoEntity(contractList.branding),
            contractList.foreignInstitutes.map { ForeignInstituteContractInfoEntity(it) })

    /**
     * Both directions convert the institutes with map, so their order is kept.
     */
    fun toDomainModel() = ContractList(branding.toDomainModel(),
            foreignInstitutes.map { it.toDomainModel() })
}
