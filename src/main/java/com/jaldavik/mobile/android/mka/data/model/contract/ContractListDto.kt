/*
 * Turns the contract list response into ContractData. That is a ContractList of the branding and
 * foreign institute contracts, plus one flat account list. In that list each account carries its
 * contract's id and a flag saying whether it is foreign.
 */
package com.jaldavik.mobile.android.mka.data.model.contract

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractList
import com.jaldavik.mobile.android.mka.domain.model.contract.ContractData

data class ContractListDto(
  @SerializedName("branding")
  val branding: BrandingContractInfoDto,
  @SerializedName("foreignInstitutes")
  val foreignInstitutes: List<ForeignInstituteContractInfoDto>?
) {
  fun toContractData(): ContractData {
    // Branding accounts come first with foreignAccount false, then each foreign institute's
    // accounts in list order with true. A null foreignInstitutes gives empty lists in both places.
    return ContractData(
      contractList = ContractList(
        branding = branding.toDomainModel(),
        foreignInstitutes =
          foreignInstitutes?.map { it.toDomainModel() } ?: emptyList()
      ),
      accounts = branding.accounts.map { it.toDomainModel(
        contractId = branding.contractId,
        foreignAccount = false
      ) }
        .plus(
          foreignInstitutes?.flatMap { foreignInstituteContractInfoDto ->
            foreignInstituteContractInfoDto.accounts.map {
              it.toDomainModel(foreignInstituteContractInfoDto.contractId, true)
            }
          } ?: emptyList()
        )
    )
  }
}
