/*
 * Retrofit GET call that loads a banner into VkaBannerDto.
 */
package com.jaldavik.mobile.android.core.vka.implementation.datasource

import com.jaldavik.mobile.android.core.vka.sfcService.vka.VkaBannerDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface ConfirmationBannerApi {
    @GET
    suspend fun makeRequest(@Url url: String): Response<VkaBannerDto>
}
