/*
 * Declares the Retrofit endpoint that posts a maintenance request body to the SFM service. It
 * returns the raw HTTP response wrapping a list of maintenance entries.
 */
package com.jaldavik.mobile.android.sfm.data.api

import com.jaldavik.mobile.android.mka.data.model.sfm.SfmMaintenanceRequestBodyDto
import com.jaldavik.mobile.android.sfm.data.model.MaintenanceEntryResponse
import com.jaldavik.mobile.android.sfm.data.model.SfmResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface SfmMaintenanceService {

    @Headers("X-Protocol-Name: SFM Maintenance")
    @POST("{protocolVersion}/maintenance")
    suspend fun getMaintenanceEntry(
        @Path(value = "protocolVersion", encoded = false) protocolVersion: String,
        @Body requestBody: SfmMaintenanceRequestBodyDto
    ): Response<SfmResponse<List<MaintenanceEntryResponse>>>
}
