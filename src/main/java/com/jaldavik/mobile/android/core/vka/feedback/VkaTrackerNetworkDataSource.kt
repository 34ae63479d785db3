/*
 * Sends one user reaction for a tracked campaign over HTTP and turns the result into a
 * VkaTrackingRequestOutcome. The service API is built again on every call, from the injected
 * Retrofit if present, else from the OkHttpClient plus base URL. The request runs on the caller's
 * dispatcher. Any Throwable becomes Failure.Error, a non-2xx response becomes Failure.NetworkError
 * with the error body text, and a 2xx response becomes Success with its HTTP code.
 */
package com.jaldavik.mobile.android.core.vka.feedback

import com.jaldavik.mobile.android.core.vka.feedback.VkaTrackingRequestOutcome.Failure
import com.jaldavik.mobile.android.core.vka.feedback.VkaTrackingRequestOutcome.Success
import com.jaldavik.mobile.android.core.vka.implementation.Payload
import com.jaldavik.mobile.android.core.vka.implementation.VkaRequestContent
import com.jaldavik.mobile.android.core.vka.implementation.VkaTrackerServiceApi
import com.jaldavik.mobile.android.core.vka.implementation.VkaTrackerServiceBuilder
import java.io.IOException
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import app.strings.O

class VkaTrackerNetworkDataSource(
    private var retrofit: Retrofit? = null,
    private var client: OkHttpClient? = null,
    private var baseUrl: String? = null
) : VkaTrackerDataSource {

    constructor(retrofit: Retrofit) : this(retrofit, null, null)

    constructor(client: OkHttpClient, baseUrl: String) : this(null, client, baseUrl)

    override suspend fun createUserReaction(
        trackerData: VkaTrackerData,
        reaction: Int,
        backgroundDispatcher: CoroutineDispatcher
    ): VkaTrackingRequestOutcome {

        // Precondition: either retrofit is set, or both client and baseUrl are set; the !!
        // operators throw otherwise.
        val serviceApi: VkaTrackerServiceApi = if (retrofit != null) {
            VkaTrackerServiceBuilder().create(retrofit!!)
        } else {
            VkaTrackerServiceBuilder().create(client!!, baseUrl!!)
        }

        val content = VkaRequestContent(
            Payload(
                reaction,
                trackerData.eventId,
                trackerData.mkaId,
                trackerData.persNr,
                "P"
            )
        )

        // All four catches return the same Failure.Error, so no exception escapes this method.
        val result: Response<String> = try {
            withContext(backgroundDispatcher) {
                serviceApi.createReaction(trackerData.blz, content)
            }
        } catch (e: SSLException) {
            return Failure.Error(e)
        } catch (e: HttpException) {
            return Failure.Error(e)
        } catch (e: IOException) {
            return Failure.Error(e)
        } catch (e: Throwable) {
            return Failure.Error(e)
        }

        // isSuccessful means a code from 200 to 299; a 404, for example, yields NetworkError(404,
        // error body text).
        return if (result.isSuccessful) {
            Success(result.code())
        } else {
            Failure.NetworkError(result.code(), result.errorString())
        }
    }
}

// Body of the error response, or a fallback text if there is none.
private fun <T> Response<T>.errorString(): String =
    errorBody()?.string() ?: O.a(4701)
