package com.jaldavik.smob.android.giroexpress.api

import com.jaldavik.smob.android.giroexpress.dto.GiroExpressEidDto
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressIdentificationDto
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressIdentificationOrderDto
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressIdentificationOrderResponseDto
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressIdentificationTypesDto
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressStateDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The giro express identification server: the identification types the customer may use, the
 * order of one, the TAN of an eID identification and the state of the identification. Each
 * request names the customer and the event in its body.
 */
interface GiroExpressIdentificationService {

    @POST("identification/types")
    suspend fun getTypes(@Body body: GiroExpressIdentificationDto): Response<GiroExpressIdentificationTypesDto>

    @POST("identification/order")
    suspend fun createOrder(@Body body: GiroExpressIdentificationOrderDto): Response<GiroExpressIdentificationOrderResponseDto>

    @POST("identification/eid/tan")
    suspend fun setEidTan(@Body body: GiroExpressEidDto): Response<GiroExpressStateDto<GiroExpressStateDto.GiroExpressSetTanResponse>>

    @POST("identification/state")
    suspend fun getState(@Body body: GiroExpressIdentificationDto): Response<GiroExpressStateDto<GiroExpressStateDto.GiroExpressState>>
}
