/*
 * Loads credit turnovers for one account. The turnover range and the optional foreign-institute
 * login data are flattened into the parameters of CreditTurnoverService.getCreditTurnovers, with
 * the PIN transformed by ForeignInstitutePinEncrypter. Each returned turnover DTO becomes a
 * CreditTurnover carrying the account id and a sort index, and MkaRequestExecutor runs both the
 * request and the mapper.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.data.api.CreditTurnoverService
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstituteLoginData
import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverRange
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.CreditTurnoversRepository

internal class CreditTurnoversRepositoryImpl(
    private val service: CreditTurnoverService,
    private val mkaRequestExecutor: MkaRequestExecutor,
    private val pinEncrypter: ForeignInstitutePinEncrypter,
) : CreditTurnoversRepository {
    /**
     * When foreignInstituteLoginData is null, every foreign-institute login field and the PIN are sent as null.
     */
    override suspend fun getTurnovers(
        accountId: String,
        securityMethod: SecurityMethodSelection?,
        range: TurnoverRange,
        foreignInstituteLoginData: ForeignInstituteLoginData?,
    ): Result<DataResponse<List<CreditTurnover>>> {
        // A TurnoverDays range sends turnoverDays with null booking dates, and a TurnoverDateRange
        // sends both dates with null turnoverDays. In the mapper, with three turnovers, index 0
        // gets sortIndex 2, index 1 gets 1 and index 2 gets 0.
        return mkaRequestExecutor.doRequest(
            request = {
                service.getCreditTurnovers(
                    accountId = accountId,
                    turnoverDays = (range as? TurnoverRange.TurnoverDays)?.turnoverDays,
                    fromBookingDate = (range as? TurnoverRange.TurnoverDateRange)?.fromBookingDate,
                    toBookingDate = (range as? TurnoverRange.TurnoverDateRange)?.toBookingDate,
                    foreignInstituteLoginName1 = foreignInstituteLoginData?.loginName1,
                    foreignInstituteLoginName2 = foreignInstituteLoginData?.loginName2,
                    foreignInstituteLoginName3 = foreignInstituteLoginData?.loginName3,
                    foreignInstitutePin = foreignInstituteLoginData?.let {
                        // The plain PIN and the public key both come from the same login data
                        // object.
                        pinEncrypter.transformPinForServer(
                            pin = it.pin,
                            publicKey = it.publicKey
                        )
                    },
                )
            },
            mapper = { dto ->
                dto.turnoverList.mapIndexed { index, turnoverDto ->
                    // index is counted from the end of the list
                    turnoverDto.toDomainModel(
                        accountId = accountId, sortIndex =
                            dto.turnoverList.size - index - 1
                    )
                }
            }
        )
    }
}
