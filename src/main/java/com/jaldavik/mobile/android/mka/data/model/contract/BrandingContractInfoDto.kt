package com.jaldavik.mobile.android.mka.data.model.contract

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.securitymethod.TanMethodDto
import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractType
import com.jaldavik.mobile.android.mka.data.model.account.AccountDto
import com.jaldavik.mobile.android.mka.data.model.feature.FeatureDto
import org.threeten.bp.LocalDate

data class BrandingContractInfoDto(
  @SerializedName("contractId")
  val contractId: String,
  @SerializedName("loginName")
  val loginName: String,
  @SerializedName("userName")
  val userName: String,
  @SerializedName("bankCode")
  val bankCode: String,
  @SerializedName("bic")
  val bic: String?,
  @SerializedName("contractType")
  val contractType: String?,
  @SerializedName("instituteName")
  val instituteName: String?,
  @SerializedName("defaultTanMethod")
  val defaultTanMethod: TanMethodDto?,
  @SerializedName("defaultTanMethodSessionOnly")
  val defaultTanMethodSessionOnly: TanMethodDto?,
  @SerializedName("features")
  val featureList: List<FeatureDto>,
  @SerializedName("accounts")
  val accounts: List<AccountDto>,
  @SerializedName("scaExpiresAt")
  val scaExpiresAt: LocalDate?
) {
  /**
   * A null contractType is passed as is to ContractType.safeValueOf. Null TAN methods stay null
   * through the safe calls. An empty features list gives an empty featureList, and scaExpiresAt
   * keeps its LocalDate or null.
   */
  fun toDomainModel() =
    BrandingContractInfo(
      contractId = contractId,
      loginName = loginName,
      userName = userName,
      bankCode = bankCode,
      bic = bic,
      contractType = ContractType.safeValueOf(contractType),
      instituteName = instituteName,
      defaultTanMethod = defaultTanMethod?.toDomainModel(),
      defaultTanMethodSessionOnly = defaultTanMethodSessionOnly?.toDomainModel(),
      featureList = featureList.map { it.toContracteature() },
      scaExpiresAt = scaExpiresAt
    )
}
