/*
 * Retrofit GET call that loads disrupter content into VkaDisrupterDto.
 */
package com.jaldavik.mobile.android.core.vka.implementation.datasource

import com.jaldavik.mobile.android.core.vka.sfcService.vka.VkaDisrupterDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface LogoutPageDisrupterApi {
    /**
     * Returning Response means non-2xx statuses come back as values for the caller to check, not
     * as exceptions.
     */
    @GET
    suspend fun makeRequest(@Url url: String): Response<VkaDisrupterDto>
}
