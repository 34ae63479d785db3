package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.portfolioInventory.GetPortfolioInventoryDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Reads the securities-account portfolio inventory.
 *
 * Endpoint: `service/portfolioInventory/v1/list/v1`. The `feature` query param selects
 * the depot product to read from (`DEKA` vs `DWP`).
 */
interface PortfolioInventoryService {

    /**
     * Both parameters are non-null and always sent. `feature` goes out as the enum constant name,
     * e.g. `?accountKey=…&feature=DWP_PORTFOLIO_INVENTORY`.
     */
    @GET("service/portfolioInventory/v1/list/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    @ProtocolName("PortfolioInventory: Liste")
    suspend fun getPortfolioInventory(
        @Query("accountKey") accountKey: String,
        @Query("feature") feature: PortfolioInventoryFeature,
    ): Response<AppvantageResponseDto<GetPortfolioInventoryDto>>
}
