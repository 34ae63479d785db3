/*
 * Loads booked payment turnovers for an account. The requested range becomes either a day count or
 * a booking-date pair, and these are passed as separate service arguments. The executor then maps
 * each booked turnover to a domain model tagged with the account id and a reversed position index.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.data.api.PaymentTurnoverService
import com.jaldavik.mobile.android.mka.data.model.turnover.PaymentTurnoverDto
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstituteLoginData
import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverRange
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.PaymentTurnoversRepository
import org.threeten.bp.LocalDate

class PaymentTurnoversRepositoryImpl(
    private val service: PaymentTurnoverService,
    private val mkaRequestExecutor: MkaRequestExecutor
) : PaymentTurnoversRepository {

    override suspend fun getTurnovers(
        accountId: String,
        securityMethod: SecurityMethodSelection?,
        range: TurnoverRange,
        foreignInstituteLoginData: ForeignInstituteLoginData?,
    ): Result<DataResponse<List<PaymentTurnover>>> {
        // Only one subtype supplies values: a TurnoverDays range of 30 gives turnoverDays 30 with
        // both dates null, while a date range leaves turnoverDays null; a range matching neither
        // subtype leaves all three null.
        val turnoverDays: Int? = (range as? TurnoverRange.TurnoverDays)?.turnoverDays
        val fromBookingDate: LocalDate? = (range as? TurnoverRange.TurnoverDateRange)?.fromBookingDate
        val toBookingDate: LocalDate? = (range as? TurnoverRange.TurnoverDateRange)?.toBookingDate
        // With three booked turnovers, the first response entry gets index 2 and the last gets 0,
        // so indices count from the end of the list.
        return mkaRequestExecutor.doRequest(
            request = {
                service.getPaymentTurnovers(
                    accountId = accountId,
                    turnoverDays = turnoverDays,
                    fromBookingDate = fromBookingDate,
                    toBookingDate = toBookingDate,
                )
            },
            mapper = { dto ->
                // the account id is passed in; turnovers are indexed in reverse order of the response
                dto.turnoverListBooked.mapIndexed { index: Int, turnover: PaymentTurnoverDto ->
                    turnover.toDomainModel(accountId, dto.turnoverListBooked.size - index - 1)
                }
            }
        )
    }
}
