/*
 * Reads the tag and category lists and sends changes to turnovers, each call returning a Response
 * so the caller handles the status.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.turnover.TurnoverCategoryDto
import com.jaldavik.mobile.android.appvantage.data.model.turnover.TurnoverChangeRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.turnover.TurnoverTagDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT

/**
 * Retrofit service for Appvantage turn-over endpoints.
 */
interface TurnoverMiscService {

    /**
     * Both list calls take no parameters and differ only in path and element type: TurnoverTagDto
     * here, TurnoverCategoryDto in getCategories.
     */
    @GET("service/turnover/v1/tagList/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    @ProtocolName("Umsatz: Schlagwort-/Tag-Liste")
    suspend fun getTags(): Response<AppvantageResponseDto<List<TurnoverTagDto>>>

    @GET("service/turnover/v1/categoryList/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    @ProtocolName("Umsatz: Kategorien")
    suspend fun getCategories(): Response<AppvantageResponseDto<List<TurnoverCategoryDto>>>

    @PUT("service/turnover/v1/change/v1")
    @Headers("Content-Type: application/apl.universal.ui.v1+json")
    @ObfuscateRequest
    @ProtocolName("Umsatz: Schlagwort-/Tag-Liste")
    suspend fun changeTurnover(
        @Body turnoverChangeRequest: TurnoverChangeRequestDto,
    ): Response<AppvantageResponseDto<Unit>>
}
