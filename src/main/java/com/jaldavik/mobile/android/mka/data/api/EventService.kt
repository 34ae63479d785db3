/*
 * Declares one POST that sends event notifications wrapped in an MkaPayloadDto. The reply's data
 * type is Unit, so a caller has only the status and the wrapper to check.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.data.model.event.EventNotificationsDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface EventService {
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: MKA Empty Cache",
    )
    @POST("service/event/v1/notify/v1")
    suspend fun notify(
        @Body request: MkaPayloadDto<EventNotificationsDto>,
    ): Response<MkaResponseDto<Unit>>
}
