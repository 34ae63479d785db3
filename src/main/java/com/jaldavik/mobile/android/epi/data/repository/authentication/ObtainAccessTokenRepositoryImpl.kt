/*
 * Obtains an access token by wrapping the domain request's DTO in an MkaPayloadDto and sending it
 * through the service. The call and its conversion back to the domain model both run inside
 * MkaRequestExecutor.doRequest, which receives them as two separate lambdas.
 */
package com.jaldavik.mobile.android.epi.data.repository.authentication

import com.jaldavik.mobile.android.epi.data.model.authentication.toDto
import com.jaldavik.mobile.android.epi.data.model.authentication.toDomain
import com.jaldavik.mobile.android.epi.data.service.authentication.ObtainAccessTokenService
import com.jaldavik.mobile.android.epi.domain.model.authentication.ObtainAccessTokenRequest
import com.jaldavik.mobile.android.epi.domain.model.authentication.ObtainAccessTokenResponse
import com.jaldavik.mobile.android.epi.domain.repository.authentication.ObtainAccessTokenRepository
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

internal class ObtainAccessTokenRepositoryImpl(
  private val obtainAccessTokenService: ObtainAccessTokenService,
  private val mkaRequestExecutor: MkaRequestExecutor,
) : ObtainAccessTokenRepository {

  /**
   * The request's toDto conversion happens inside the request lambda, so it runs only when
   * doRequest invokes that lambda. The returned Result comes straight from the executor, with no
   * further handling here.
   */
  override suspend fun obtainAccessToken(obtainAccessTokenRequest: ObtainAccessTokenRequest): Result<DataResponse<ObtainAccessTokenResponse>> =
    mkaRequestExecutor.doRequest(
      request = {
        obtainAccessTokenService.obtainAccessToken(
          request = MkaPayloadDto(payload = obtainAccessTokenRequest.toDto()),
        )
      },
      mapper = { it.toDomain() },
    )
}
