/*
 * Declares a multipart POST that uploads a receipt. The caller passes the complete Authorization
 * header value, a type part and a file part, and gets the raw response body back.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import ekenmmmh.H

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface AccountingUploadService {
    /**
     * The file part has no name in its annotation, so the MultipartBody.Part must carry its own
     * form name. Accept defaults to a fixed value.
     */
    @ProtocolName("Buchhaltung: Belegupload")
    @POST("v1/files")
    @Multipart
    suspend fun uploadReceipt(
        @Header("Authorization") accessToken: String,
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part,
        @Header("Accept") accept: String = H.a(3584)
    ): Response<ResponseBody>
}
