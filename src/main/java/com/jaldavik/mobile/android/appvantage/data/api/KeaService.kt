package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.kea.KeaDataDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * KEA (Kontoeinrichtung) endpoint — account setup data by BLZ.
 */
interface KeaService {

    /**
     * Fetch the account setup data for [blz].
     */
    @GET("service/ikea/v1/byblz/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    @ProtocolName("Kontoeinrichtung: Nach BLZ")
    suspend fun getKeaData(@Query("blz") blz: String): Response<AppvantageResponseDto<KeaDataDto>>
}
