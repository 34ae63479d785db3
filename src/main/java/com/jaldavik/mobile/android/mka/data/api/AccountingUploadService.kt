/*
 * Retrofit multipart endpoint uploading an accounting receipt file together with its type part and
 * a caller-supplied Authorization header.
 */
package com.jaldavik.mobile.android.mka.data.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

import app.strings.StringTable

/**
 * Accept defaults to a StringTable entry, so callers may omit it; the fixed X-Protocol-Omit-Body
 * header is sent with an empty value.
 */
interface AccountingUploadService {

    @Multipart
    @Headers("X-Protocol-Name: Buchhaltung: Belegupload", "X-Protocol-Omit-Body: ")
    @POST("v1/files")
    suspend fun uploadReceipt(
        @Header("Authorization") accessToken: String,
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part,
        @Header("Accept") accept: String = StringTable.get(7249),
    ): Response<ResponseBody>
}
