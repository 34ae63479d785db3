/*
 * Reports whether the ZVD service call returned any file information; a failed request, missing
 * data or a null list all count as false.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.EbicsZvdService
import com.jaldavik.mobile.android.mka.data.model.zvd.EbicsZvdDto
import com.jaldavik.mobile.android.mka.domain.repository.EbicsZvdRepository

class EbicsZvdRepositoryImpl(
  private val service: EbicsZvdService,
  private val mkaRequestExecutor: MkaRequestExecutor,
) : EbicsZvdRepository {

  override suspend fun hasDsrzClearenceData(): Boolean =
    retrieveData()?.fileInformations?.isNotEmpty() ?: false

  /**
   * The identity mapper passes the DTO through unchanged, and getOrNull turns a failed result into
   * null before data is read.
   */
  private suspend fun retrieveData(): EbicsZvdDto? {
    return mkaRequestExecutor
      .doRequest(
        request = service::ebicsZvd,
        mapper = { dto -> dto },
      )
      .getOrNull()
      ?.data
  }
}
