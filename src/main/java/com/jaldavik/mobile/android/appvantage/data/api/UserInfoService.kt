/*
 * Retrofit contract for one user-info GET call; returning Response lets callers check the HTTP
 * status rather than catch errors.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.userinfo.UserInfoResultDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface UserInfoService {

    /**
     * The result sits in the wrapper's payload field, typed as UserInfoResultDto.
     */
    @ProtocolName("User Info")
    @GET("service/user/v1/info/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    suspend fun getUserInfoResult(): Response<AppvantageResponseDto<UserInfoResultDto>>

}
