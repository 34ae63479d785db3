/*
 * Holds a foreign-institute contract as a BaseContract record with credential-deposit state, last
 * update time, OBV status and logo. A consent error is reported only when an OBV status is present
 * and not OK, so a null status counts as no error.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.contract

import com.jaldavik.mobile.android.mka.coredomain.model.account.ObvStatusType
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethod
import org.threeten.bp.LocalDateTime

/**
 * Contract at a foreign institute.
 */
data class ForeignInstituteContractInfo(

    override val contractId: String,

    val areCredentialsDeposited: Boolean,

    override val loginName: String?,

    override val bankCode: String,

    override val bic: String?,

    override val instituteName: String?,

    override val defaultTanMethod: TanMethod?,

    override val defaultTanMethodSessionOnly: TanMethod?,

    val lastUpdate: LocalDateTime?,

    override val featureList: List<ContractFeature>,

    val mbfObvStatus: ObvStatusType?,

    val logoId: String?

) : BaseContract {

    /**
     * Starts false and has a private setter, and no code in this class changes it.
     */
    override var isBranding: Boolean = false
        private set

    /**
     * Check if the contract has OBV consent error.
     *
     * @return Boolean
     */
    fun hasConsentError() = mbfObvStatus != null && mbfObvStatus != ObvStatusType.OK
}
