package com.jaldavik.mobile.android.epi.data.repository.keyhandling

import com.jaldavik.mobile.android.epi.data.model.keyhandling.toDto
import com.jaldavik.mobile.android.epi.data.model.keyhandling.toDomain
import com.jaldavik.mobile.android.epi.data.service.keyhandling.CreateWalletAndProvisionEpiAccountsService
import com.jaldavik.mobile.android.epi.domain.model.keyhandling.CreateWalletProvisionEpiAccountsRequest
import com.jaldavik.mobile.android.epi.domain.model.keyhandling.CreateWalletProvisionEpiAccountsResponse
import com.jaldavik.mobile.android.epi.domain.repository.keyhandling.CreateWalletAndProvisionAccountsRepository
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredata.repository.withExpectedResponseCodes
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

/**
 * Both the service and the executor come in through the constructor, so tests can pass fakes for
 * either one.
 */
internal class CreateWalletAndProvisionAccountsRepositoryImpl(
  private val createWalletAndProvisionEpiAccountsService: CreateWalletAndProvisionEpiAccountsService,
  private val mkaRequestExecutor: MkaRequestExecutor,
) : CreateWalletAndProvisionAccountsRepository {
  /**
   * To accept another success code, add it to the list passed to withExpectedResponseCodes. The
   * request and mapper lambdas need no change.
   */
  override suspend fun createWalletAndProvisionAccounts(
    createWalletProvisionEpiAccountsRequest: CreateWalletProvisionEpiAccountsRequest,
  ): Result<DataResponse<CreateWalletProvisionEpiAccountsResponse>> =
    // Both 920 and 201 count as successful responses for this call
    mkaRequestExecutor.withExpectedResponseCodes(
      listOf(920, 201),
    ).doRequest(
      request = {
        createWalletAndProvisionEpiAccountsService.createWalletAndProvisionEpiAccounts(
          request = MkaPayloadDto(payload = createWalletProvisionEpiAccountsRequest.toDto()),
        )
      },
      mapper = { it.toDomain() },
    )
}
