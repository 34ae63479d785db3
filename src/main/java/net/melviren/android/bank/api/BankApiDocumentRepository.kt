/*
 * Builds JSON requests under the base URL and sends them through one suspending helper that runs
 * on the IO dispatcher and maps the answer into a Resource. Each public method hands that helper a
 * reader lambda that turns a 2xx body into a model. Bodies of other statuses never reach the
 * reader.
 */
package net.melviren.android.bank.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.melviren.android.bank.api.models.Payment
import net.melviren.android.bank.api.models.ResolvePaymentInput
import net.melviren.android.bank.api.models.ResolvedPayment
import net.melviren.android.bank.api.requests.ErrorEvent
import net.melviren.android.bank.api.requests.ResolvePaymentBody
import net.melviren.android.bank.api.requests.toResolvePaymentBody
import net.melviren.android.bank.api.response.PaymentResponse
import net.melviren.android.bank.api.response.ResolvePaymentResponse
import net.melviren.android.core.api.Resource
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * Talks to the bank API at [baseUrl] for [BankApiDocumentManager]: resolves payment requests,
 * reads payments and logs error events. The [httpClient] carries the session's authorization.
 * An answer other than 2xx gives [Resource.Error] with its status and body; a failed call or an
 * answer that doesn't read gives one with its exception.
 */
class BankApiDocumentRepository(
    private val baseUrl: HttpUrl,
    private val httpClient: OkHttpClient,
    private val moshi: Moshi = Moshi.Builder().build(),
) {

    /**
     * Serializes the confirmed input as ResolvePaymentBody and POSTs it to
     * paymentRequests/{requestId}/payment under the base URL. The answer's requesterUri and status
     * come back along with the payment fields.
     */
    suspend fun resolvePaymentRequest(requestId: String, input: ResolvePaymentInput): Resource<ResolvedPayment> {
        val body = moshi.adapter(ResolvePaymentBody::class.java).toJson(input.toResolvePaymentBody())
        return call(post(url("paymentRequests", requestId, "payment"), body)) { json ->
            val answer = moshi.adapter(ResolvePaymentResponse::class.java).fromJson(json)!!
            ResolvedPayment(answer.requesterUri, answer.recipient, answer.iban, answer.bic, answer.amount,
                answer.purpose, answer.status)
        }
    }

    /**
     * Sends a GET to payments/{id} and maps the answer's fields one to one onto Payment.
     */
    suspend fun getPayment(id: String): Resource<Payment> =
        call(Request.Builder().url(url("payments", id)).get().build()) { json ->
            val answer = moshi.adapter(PaymentResponse::class.java).fromJson(json)!!
            Payment(answer.paidAt, answer.recipient, answer.iban, answer.bic, answer.amount, answer.purpose)
        }

    suspend fun logErrorEvent(errorEvent: ErrorEvent): Resource<Unit> {
        // documentId may be null, so the map's values are typed String?. By default Moshi's writer
        // omits null values, so an event without a document leaves that key out.
        val event = mapOf("description" to errorEvent.description, "documentId" to errorEvent.documentId)
        val body = moshi.adapter<Map<String, String?>>(Map::class.java).toJson(event)
        // The reader ignores the body, so any 2xx answer becomes Success(Unit).
        return call(post(url("events", "error"), body)) { }
    }

    /**
     * addPathSegment percent-encodes each segment, so an id containing a slash stays one segment:
     * url("payments", "a/b") ends in payments/a%2Fb. An empty trailing segment of the base URL is
     * replaced rather than kept.
     */
    private fun url(vararg segments: String): HttpUrl =
        baseUrl.newBuilder().apply { segments.forEach { addPathSegment(it) } }.build()

    private fun post(url: HttpUrl, json: String): Request =
        Request.Builder().url(url).post(json.toRequestBody(JSON)).build()

    /**
     * execute blocks, so it runs on Dispatchers.IO and callers may suspend from the main thread.
     * use closes the response on every path.
     */
    private suspend fun <T> call(request: Request, read: (String) -> T): Resource<T> =
        withContext(Dispatchers.IO) {
            try {
                httpClient.newCall(request).execute().use { response ->
                    val text = response.body?.string().orEmpty()
                    if (response.isSuccessful) {
                        // read runs inside the try, so a parse failure of a 2xx body is caught
                        // below instead of escaping.
                        Resource.Success(read(text))
                    } else {
                        Resource.Error(message = text, responseStatusCode = response.code)
                    }
                }
            } catch (e: IOException) {
                // This covers network failures and timeouts, and also malformed JSON, because
                // Moshi's JsonEncodingException extends IOException.
                Resource.Error(message = e.message, exception = e)
            } catch (e: JsonDataException) {
                // Generated adapters throw this for well-formed JSON with a missing or mistyped
                // required field.
                Resource.Error(message = e.message, exception = e)
            }
        }

    private companion object {
        /**
         * The media type of every request body this class sends.
         */
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
