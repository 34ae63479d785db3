/*
 * Groups the branding and foreign-institute contracts for lookup by id.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.contract

data class ContractList(val branding: BrandingContractInfo, val foreignInstitutes: List<ForeignInstituteContractInfo>) {
    /**
     * Branding wins on equal ids; a null id finds nothing.
     */
    fun getContract(contractId: String?): BaseContract? = if (branding.contractId == contractId) {
        branding
    } else {
        foreignInstitutes.find { it.contractId == contractId }
    }
}
