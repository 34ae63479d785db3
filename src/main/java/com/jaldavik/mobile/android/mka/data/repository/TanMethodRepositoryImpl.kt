/*
 * Lists and updates TAN methods through a remote service, running each call through a shared
 * request executor that turns it into a Result. Listing can add foreign-institute login names and
 * a PIN that is transformed with the institute's public key before it is sent. Updating wraps the
 * converted request in a payload and returns no data.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.model.securitymethod.toDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethod
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethodUpdateRequest
import com.jaldavik.mobile.android.mka.data.api.TanMethodService
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstituteLoginData
import com.jaldavik.mobile.android.mka.domain.repository.TanMethodRepository

class TanMethodRepositoryImpl(
  private val tanMethodService: TanMethodService,
  private val mkaRequestExecutor: MkaRequestExecutor,
  private val pinEncrypter: ForeignInstitutePinEncrypter
): TanMethodRepository {

  override suspend fun list(
    obvId: String,
    foreignInstituteLoginData: ForeignInstituteLoginData?
  ): Result<DataResponse<List<TanMethod>>> {

    // When the login data is null, all three login names and the PIN are sent as null, and the PIN
    // transformer is not called.
    return mkaRequestExecutor.doRequest(
      request = {
        tanMethodService.list(
            obvId = obvId,
            foreignInstituteLoginName1 = foreignInstituteLoginData?.loginName1,
            foreignInstituteLoginName2 = foreignInstituteLoginData?.loginName2,
            foreignInstituteLoginName3 = foreignInstituteLoginData?.loginName3,
            foreignInstitutePin = foreignInstituteLoginData?.let { pinEncrypter.transformPinForServer(it.pin, it.publicKey) }
        )
      },
      mapper = { responseList ->
        try {
          // Each service item is converted separately, so a single item that fails to convert
          // fails the whole list.
          responseList.map { it.toDomainModel() }
        } catch (e: Exception) {
          // The new error gets the caught exception's message and that exception's own cause.
          throw MkaError.Unknown(message = e.message.toString(), cause = e.cause, 4)
        }
      }
    )

  }

  /**
   * The domain request is converted to its transfer form and then wrapped in a payload before it
   * is sent.
   */
  override suspend fun update(
    request: TanMethodUpdateRequest
  ): Result<DataResponse<Unit>> =
    mkaRequestExecutor.doUnitRequest(
      request = {
        tanMethodService.update(MkaPayloadDto(request.toDto()))
      }
    )

}
