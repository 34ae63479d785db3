/*
 * Declares the template list, create, change and delete calls. Each returns a Response around
 * AppvantageResponseDto, so none throws on an error status and the caller checks it.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.payload.AppvantagePayloadDto
import com.jaldavik.mobile.android.mka.data.model.template.TemplateRequestDto
import com.jaldavik.mobile.android.mka.data.model.template.TemplateResponseDto
import com.jaldavik.mobile.android.mka.data.model.template.UpdateTemplateRequestDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Retrofit service for Appvantage template endpoints.
 */
interface TemplateService {

    /**
     * Takes no parameters, so the request is a fixed URL; the data is a list of
     * TemplateResponseDto.
     */
    @GET("service/template/v1/list/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    @ProtocolName("Vorlagen: Liste")
    suspend fun getTemplates(): Response<AppvantageResponseDto<List<TemplateResponseDto>>>

    /**
     * Create and change both wrap their DTO in AppvantagePayloadDto and label it with the
     * universal UI Content-Type; only the HTTP method, path and DTO type differ.
     */
    @POST("service/template/v1/send/v1")
    @Headers("Content-Type: application/apl.universal.ui.v1+json")
    @ProtocolName("Vorlagen: Anlegen")
    suspend fun sendTemplate(
        @Body body: AppvantagePayloadDto<TemplateRequestDto>,
    ): Response<AppvantageResponseDto<Unit>>

    @PUT("service/template/v1/update/v1")
    @Headers("Content-Type: application/apl.universal.ui.v1+json")
    @ProtocolName("Vorlagen: Ändern")
    suspend fun updateTemplate(
        @Body body: AppvantagePayloadDto<UpdateTemplateRequestDto>,
    ): Response<AppvantageResponseDto<Unit>>

    /**
     * The template to remove is named only by templateId in the query; the reply carries no data
     * beyond Unit.
     */
    @DELETE("service/template/v1/delete/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    @ProtocolName("Vorlagen: Löschen")
    suspend fun deleteTemplate(
        @Query("templateId") templateId: String,
    ): Response<AppvantageResponseDto<Unit>>
}
