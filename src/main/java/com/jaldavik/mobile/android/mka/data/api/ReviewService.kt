/*
 * Declares one Retrofit GET that fetches a review by reviewId and language; os defaults to null
 * and is then left out of the query, so only reviewId and lang are always sent.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.data.model.review.ReviewDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ReviewService {
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Rueckblick"
    )
    @GET("service/genz/v1/review/v1")
    suspend fun getReview(
        @Query("reviewId") reviewId: String,
        @Query("lang") lang: String,
        @Query("os") os: String? = null,
    ): Response<MkaResponseDto<ReviewDto>>
}
