/*
 * Fetches giro account turnovers through the shared request executor and converts them into domain
 * turnovers. getTurnovers builds the service call from the range, the security method and an
 * optional foreign-institute login, and encrypts the PIN first. The mapper then converts the
 * booked and the earmarked DTO lists through map and joins them, with booked entries first.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.data.api.GiroTurnoverService
import com.jaldavik.mobile.android.mka.data.model.turnover.GiroTurnoverDto
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstituteLoginData
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverRange
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GiroTurnoversRepository

class GiroTurnoversRepositoryImpl(
  private val service: GiroTurnoverService,
  private val mkaRequestExecutor: MkaRequestExecutor,
  private val pinEncrypter: ForeignInstitutePinEncrypter,
) : GiroTurnoversRepository {

  /**
   * PIN encryption runs inside the request lambda passed to doRequest, not before the call to it.
   */
  override suspend fun getTurnovers(
    accountId: String,
    securityMethod: SecurityMethodSelection?,
    range: TurnoverRange,
    foreignInstituteLoginData: ForeignInstituteLoginData?,
  ): Result<DataResponse<List<GiroTurnover>>> {
    // The range is either a day count or a booking date range, so only one of them is sent.
    return mkaRequestExecutor.doRequest(
      request = {
        val turnoverDays = (range as? TurnoverRange.TurnoverDays)?.turnoverDays
        val dateRange = range as? TurnoverRange.TurnoverDateRange
        val encPin =
          foreignInstituteLoginData?.let {
            // Without foreign-institute login data, the PIN and all three login names are sent as
            // null; otherwise the PIN goes through transformPinForServer with the supplied public
            // key.
            pinEncrypter.transformPinForServer(it.pin, it.publicKey)
          }
        service.getTurnovers(
          accountId = accountId,
          turnoverDays = turnoverDays,
          fromBookingDate = dateRange?.fromBookingDate,
          toBookingDate = dateRange?.toBookingDate,
          foreignInstituteLoginName1 = foreignInstituteLoginData?.loginName1,
          foreignInstituteLoginName2 = foreignInstituteLoginData?.loginName2,
          foreignInstituteLoginName3 = foreignInstituteLoginData?.loginName3,
          foreignInstitutePin = encPin,
          tanMediumName = securityMethod?.tanMediumName,
        )
      },
      mapper = { dto ->
        val booked = map(accountId, dto.turnoverListBooked, false)
        val earmarked = map(accountId, dto.turnoverListEarmarked, true)
        booked + earmarked
      },
    )
  }

  /**
   * Example: three DTOs dated A, B, A produce A with sortIndex 1, A with sortIndex 0, then B with
   * sortIndex 0, and each one gets the isEarmarked flag.
   */
  private fun map(
    accountId: String,
    turnovers: List<GiroTurnoverDto>,
    isEarmarked: Boolean,
  ): List<GiroTurnover> {
    // groupBy keeps dates in the order they first appear and keeps items in input order within
    // each date, and both the sort indices and the output order depend on this.
    val groupedByDate = turnovers.groupBy { it.bookingDate }
    val allGroups = mutableListOf<GiroTurnover>()
    groupedByDate.forEach {
      // within each booking date, the sort order counts down from the group size
      val sorted =
        it.value.mapIndexed { index, item ->
          item.toDomainModel(
            accountId = accountId,
            sortIndex = it.value.size - index - 1,
            earmarked = isEarmarked,
          )
        }
      // Appending group by group puts same-date entries next to each other even when the input
      // interleaves them; an empty input list gives an empty result.
      allGroups.addAll(sorted)
    }
    return allGroups
  }
}
