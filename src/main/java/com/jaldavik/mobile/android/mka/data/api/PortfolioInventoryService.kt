/*
 * Declares one Retrofit GET that lists the portfolio inventory of an account, sending accountId
 * and feature as query parameters and returning the wrapped result in a Response.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.appvantage.data.api.PortfolioInventoryFeature
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.data.model.portfolioInventory.GetPortfolioInventoryDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface PortfolioInventoryService {

    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: PortfolioInventory: Liste"
    )
    /**
     * Retrofit turns feature into its query value by string conversion unless a registered
     * converter factory handles that type.
     */
    @GET("service/portfolioInventory/v1/list/v1")
    suspend fun getPortfolioInventory(
        @Query("accountId") accountId: String,
        @Query("feature") feature: PortfolioInventoryFeature,
    ): Response<MkaResponseDto<GetPortfolioInventoryDto>>
}
