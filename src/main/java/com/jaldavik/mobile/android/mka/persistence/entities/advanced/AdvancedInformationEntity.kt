/*
 * Stores an account's advanced information with the account type as a plain string and each
 * interest block converted to its own entity. The accountId is kept alongside it but is not part
 * of the domain model.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.advanced

import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.domain.model.account.AdvancedInformation

data class AdvancedInformationEntity(
    val accountId: String,
    val accountType: String,
    val interestInformation: List<InterestInformationEntity>
) {
    constructor(
        accountId: String,
        information: AdvancedInformation
    ) : this(
        accountId,
        information.accountType.name,
        information.interestInformation.map { InterestInformationEntity(it) }
    )

    /**
     * accountId is left out here, and the type string is read back through
     * AccountType.safeValueOf.
     */
    fun toDomainModel() = AdvancedInformation(
        AccountType.safeValueOf(accountType),
        interestInformation.map { it.toDomainModel() }
    )
}
