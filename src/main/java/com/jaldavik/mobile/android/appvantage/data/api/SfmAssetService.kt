/*
 * Fetches asset data for one page through a GET whose seven path segments pick version, product,
 * build, blz, page, type and device.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.sfm.SfmAssetResponseDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit service for SFM asset endpoints.
 */
interface SfmAssetService {

    /**
     * pageId is an Int that Retrofit writes as decimal text, so page 12 becomes the segment 12.
     */
    @GET("{protocolVersion}/{productId}/{build}/{blz}/asset/{pageId}/{type}/{device}")
    suspend fun getProductsAndInformationImages(
        @Path("protocolVersion") protocolVersion: String,
        @Path("productId") productId: String,
        @Path("build") build: String,
        @Path("blz") blz: String,
        @Path("pageId") pageId: Int,
        @Path("type") type: String,
        @Path("device") device: String,
    ): Response<SfmAssetResponseDto>
}
