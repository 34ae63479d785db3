/*
 * Declares the Retrofit endpoints for templates: list, create, update and delete. No call takes a
 * TAN, and each returns a Response around MkaResponseDto, so HTTP errors arrive as values for the
 * caller to check. Create and update send an MkaPayloadDto body with a Content-Type override,
 * while list and delete set only Accept.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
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

interface TemplateService {

    /**
     * Takes no parameters, so the request carries no account or other filter.
     */
    @Headers("Accept: application/apl.universal.ui.v1+json", "X-Protocol-Name: Vorlagen: Liste")
    @GET("service/template/v1/list/v1")
    suspend fun getTemplates(): Response<MkaResponseDto<List<TemplateResponseDto>>>

    @Headers("Content-Type: application/apl.universal.ui.v1+json", "X-Protocol-Name: Vorlagen: Aendern")
    @PUT("service/template/v1/update/v1")
    suspend fun updateTemplate(
        @Body body: MkaPayloadDto<UpdateTemplateRequestDto>
    ): Response<MkaResponseDto<Unit>>

    @Headers("Content-Type: application/apl.universal.ui.v1+json", "X-Protocol-Name: Vorlagen: Anlegen")
    @POST("service/template/v1/send/v1")
    suspend fun sendTemplate(
        @Body body: MkaPayloadDto<TemplateRequestDto>
    ): Response<MkaResponseDto<Unit>>

    /**
     * Only the template id is sent, as a query parameter; the request has no body.
     */
    @Headers("Accept: application/apl.universal.ui.v1+json", "X-Protocol-Name: Vorlagen: Loeschen")
    @DELETE("service/template/v1/delete/v1")
    suspend fun deleteTemplate(
        @Query("templateId") templateId: String
    ): Response<MkaResponseDto<Unit>>
}
