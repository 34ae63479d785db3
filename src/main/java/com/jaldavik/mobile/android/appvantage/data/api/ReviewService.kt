/*
 * Declares one Retrofit call that fetches a review by id and language in the Universal UI
 * envelope.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.review.ReviewDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * "Rückblick" review service — `service/genz/v1/review/v1`.
 */
interface ReviewService {

    /**
     * os defaults to null, and Retrofit drops null query values, so os is sent only when given.
     */
    @GET("service/genz/v1/review/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    @ProtocolName("Rueckblick")
    suspend fun getReview(
        @Query("reviewId") reviewId: String,
        @Query("lang") lang: String,
        @Query("os") os: String? = null,
    ): Response<AppvantageResponseDto<ReviewDto>>
}
