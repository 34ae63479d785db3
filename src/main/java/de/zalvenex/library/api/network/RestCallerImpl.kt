/*
 * Sends HTTP GET and POST requests to one backend base URL and reports each outcome through a
 * callback instead of a return value. The public methods build the URL and body, launch on
 * `scope`, and hand off to `suspendGet` or `suspendPost`. Those create one shared OkHttp-backed
 * Ktor client on first use, then map status codes and exceptions to `onSuccess` or `onError`. The
 * client pins certificates for the endpoint host, sets a User-Agent, and copies each response's
 * tracking header into a state flow. `postMultiple` runs uploads one after another in one
 * coroutine, stops after a failure, and reports timer-driven progress between completions.
 */
package de.zalvenex.library.api.network

import de.zalvenex.library.api.model.RestServerResponseError
import de.zalvenex.library.api.util.JsonAdapterBuilder
import de.zalvenex.library.api.util.LogUtil
import com.squareup.moshi.JsonEncodingException
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.net.URL
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.math.ln
import kotlin.math.roundToInt

class RestCallerImpl(
    private val endpoint: URL,
    private val certHashes: List<String>,
    private val userAgentInfo: UserAgentInfo,
) : RestCaller {
    /**
     * Built on the first request by `initClientIfNecessary`; a client assigned before that is used
     * as is, and no pinning or interceptors are added to it.
     */
    internal lateinit var client: HttpClient
    /**
     * Every public call launches here, and response parsing switches into this scope's context.
     */
    internal var scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private val logger = LogUtil.getLogger(javaClass)
    /**
     * Holds the tracking header from the most recent response. It is null at start, after a reset,
     * or when the last response lacked the header; as a StateFlow, emitting the same id again does
     * not notify collectors.
     */
    private val _lastTrackingIdFromBackendResponse = MutableStateFlow<String?>(null)
    internal val lastTrackingIdFromBackendResponse = _lastTrackingIdFromBackendResponse.asStateFlow()

    /**
     * The reset is asynchronous: the value becomes null only once the launched coroutine runs, so
     * a read right after this call can still see the old id.
     */
    internal fun resetTrackingId() {
        scope.launch {
            _lastTrackingIdFromBackendResponse.emit(null)
        }
    }

    internal fun getFullUrl(path: String): URL {
        return URL(endpoint.toExternalForm() + path)
    }

    override fun <ExpectedAnswerT> get(clazz: Class<ExpectedAnswerT>, path: String, answerCallback: RestCaller.AnswerCallback<ExpectedAnswerT>) {
        get(clazz, getFullUrl(path), answerCallback)
    }

    override fun <ExpectedAnswerT> get(clazz: Class<ExpectedAnswerT>, url: URL, answerCallback: RestCaller.AnswerCallback<ExpectedAnswerT>) {
        // Returns at once; the callback is invoked later on a thread of the scope.
        scope.launch {
            suspendGet(clazz, url, answerCallback)
        }
    }

    internal suspend fun <ExpectedAnswerT> suspendGet(
        clazz: Class<ExpectedAnswerT>,
        url: URL,
        answerCallback: RestCaller.AnswerCallback<ExpectedAnswerT>,
    ) {
        try {
            initClientIfNecessary()
            val response: HttpResponse = client.get(url)
            // Because the client sets expectSuccess to false, non-2xx statuses arrive here as
            // responses rather than exceptions.
            when {
                // Only 200 counts as success for GET; another 2xx such as 204 falls through to the
                // else branch.
                response.status == HttpStatusCode.OK ->
                    withContext(scope.coroutineContext) {
                        // A JSON body of `null` makes `!!` throw NullPointerException, which
                        // reaches the catch and is passed on unchanged.
                        JsonAdapterBuilder.getJsonAdapter(clazz).fromJson(
                            response.readText(),
                        )!!
                    }.let { answerCallback.onSuccess(it) }
                response.status == HttpStatusCode.BadRequest -> {
                    val customException: RestServerResponseError =
                        withContext(scope.coroutineContext) {
                            JsonAdapterBuilder.getJsonAdapter(RestServerResponseError::class.java).fromJson(
                                response.readText(),
                            )!!
                        }.also { logger.error("Backend returned error: $it") }
                    answerCallback.onError(customException)
                }
                else -> answerCallback.onError(
                    UnexpectedBackendResponseException("Unexpected HTTP Status Code received: ${response.status}"),
                )
            }
        } catch (ex: Exception) {
            // Maps a timeout to a fresh NetworkTimeoutException and a JsonEncodingException to
            // UnexpectedBackendResponseException. IllegalArgumentException and
            // SSLPeerUnverifiedException become CertificatePinningException with the original
            // message; anything else is passed on as is.
            val strippedException =
                when {
                    NetworkTimeoutException.instanceIsOfType(ex) -> NetworkTimeoutException()
                    ex is JsonEncodingException -> UnexpectedBackendResponseException(ex.message)
                    ex is IllegalArgumentException || ex is SSLPeerUnverifiedException -> CertificatePinningException(ex.message)
                    else -> ex
                }
            answerCallback.onError(strippedException)
        }
    }

    override fun post(path: String, jpgContent: ByteArray, answerCallback: RestCaller.AnswerCallback<Unit>) {
        // Content and URL are built on the caller's thread, before the coroutine starts.
        val content = ByteArrayContent(jpgContent, ContentType.Image.JPEG)
        val url = getFullUrl(path)
        scope.launch {
            suspendPost(url, content, answerCallback)
        }
    }

    override fun post(path: String, json: String, answerCallback: RestCaller.AnswerCallback<Unit>) {
        val content = TextContent(json, ContentType.Application.Json)
        val url = getFullUrl(path)
        scope.launch {
            suspendPost(url, content, answerCallback)
        }
    }

    internal suspend fun suspendPost(
        url: URL,
        body: OutgoingContent.ByteArrayContent,
        answerCallback: RestCaller.AnswerCallback<Unit>,
    ) {
        try {
            initClientIfNecessary()
            val response: HttpResponse =
                client.request(url) {
                    method = HttpMethod.Post
                    this.body = body
                }
            when {
                // Only 204 counts as success for POST; a 200 with a body goes to the else branch
                // and is reported as an error.
                response.status == HttpStatusCode.NoContent -> {
                    logger.info("204 No Content received for post call to ${url.toExternalForm()}")
                    answerCallback.onSuccess(Unit)
                }
                response.status == HttpStatusCode.BadRequest -> {
                    val customException: RestServerResponseError =
                        withContext(scope.coroutineContext) {
                            JsonAdapterBuilder.getJsonAdapter(RestServerResponseError::class.java).fromJson(
                                response.readText(),
                            )!!
                        }.also { logger.error("Backend returned error during POST call to ${url.toExternalForm()}: $it") }
                    answerCallback.onError(customException)
                }
                else -> {
                    logger.error("Unexpected HTTP Status Code for POST call to ${url.toExternalForm()} received: ${response.status}")
                    answerCallback.onError(
                        UnexpectedBackendResponseException("Unexpected HTTP Status Code received: ${response.status}"),
                    )
                }
            }
        } catch (ex: Exception) {
            // Same exception mapping as in suspendGet.
            val strippedException =
                when {
                    NetworkTimeoutException.instanceIsOfType(ex) -> NetworkTimeoutException()
                    ex is JsonEncodingException -> UnexpectedBackendResponseException(ex.message)
                    ex is IllegalArgumentException || ex is SSLPeerUnverifiedException -> CertificatePinningException(ex.message)
                    else -> ex
                }
            answerCallback.onError(strippedException)
        }
    }

    /**
     * Synchronized so that concurrent first requests on different IO threads build only one
     * client.
     */
    @Synchronized
    private fun initClientIfNecessary() {
        if (!::client.isInitialized) {
            client =
                HttpClient(OkHttp) {
                    expectSuccess = false
                    engine {
                        config {
                            // A "*" entry disables certificate pinning.
                            if (!certHashes.contains("*")) {
                                // Every hash is registered for the endpoint host, so a connection
                                // passes if any one of them matches, and other hosts are not
                                // pinned.
                                val certificatePinner =
                                    CertificatePinner.Builder().apply {
                                        certHashes.forEach {
                                            add(endpoint.host, it)
                                        }
                                    }.build()
                                certificatePinner(certificatePinner)
                            }
                            // Read only when the client is built; changing
                            // `CONNECTION_TIMEOUT_IN_SECONDS` later does not affect an existing
                            // client.
                            connectTimeout(CONNECTION_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                            readTimeout(CONNECTION_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                            retryOnConnectionFailure(true)
                            // As an application interceptor, this runs before the network
                            // interceptor below, so the logged request headers do not include the
                            // User-Agent set there.
                            val logInterceptor =
                                HttpLoggingInterceptor {
                                    logger.info(it)
                                }.apply { level = HttpLoggingInterceptor.Level.HEADERS }
                            this.addInterceptor(logInterceptor)
                            // Remembers the tracking id the backend sends with each response.
                            this.addInterceptor(
                                Interceptor {
                                    val response = it.proceed(it.request())
                                    // A missing header yields null, which overwrites the previous
                                    // id; tryEmit on a MutableStateFlow always succeeds.
                                    val trackingId = response.header(TRACKING_ID_HEADER)
                                    _lastTrackingIdFromBackendResponse.tryEmit(trackingId)
                                    response
                                },
                            )
                            // A network interceptor sets the header on each actual network
                            // request, including retries and redirects. Non-ASCII characters are
                            // removed because OkHttp rejects them in header values.
                            this.addNetworkInterceptor {
                                it.proceed(
                                    it.request().newBuilder()
                                        .header("User-Agent", userAgentInfo.toString().removeNonAsciiCharacters())
                                        .build(),
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * For example, "Café 1.0" becomes "Caf 1.0".
     */
    private fun String.removeNonAsciiCharacters(): String =
        this.replace(Regex("[^\\p{ASCII}]"), "")

    override fun postMultiple(
        uploads: List<UploadTask>,
        postMultipleCallback: RestCaller.PostMultipleCallback,
    ) {
        // Reported synchronously before launching. With an empty list nothing else is reported,
        // and onSuccess is never called.
        postMultipleCallback.onProgressChanged(0)
        scope.launch {
            // Progress is weighted by the logarithm of each upload's size.
            val totalBytesTransfer = uploads.sumOf { ln(it.size.toDouble()) }
            var sentBytes = 0.0
            var sentPercentage = 0
            var errorOccurred = false
            lateinit var fakeProgressReporter: FakeProgressReporter

            // Uploads run strictly in order, because suspendPost returns only after it has invoked
            // the callback.
            for (i in uploads.indices) {
                // Set by onError, so uploads after the first failure are never sent.
                if (errorOccurred) {
                    return@launch
                }
                // The callback reads `fakeProgressReporter` when it fires, which is still the
                // reporter assigned in this iteration.
                val answerCallback = object : RestCaller.AnswerCallback<Unit> {
                    override fun onSuccess(answer: Unit) {
                        fakeProgressReporter.stop()
                        sentBytes += ln(uploads[i].size.toDouble())
                        sentPercentage = ((sentBytes / totalBytesTransfer.toFloat()) * 100).roundToInt()
                        postMultipleCallback.onProgressChanged(sentPercentage)
                        // The batch callback's onSuccess fires only when the last upload succeeds.
                        if (i == uploads.lastIndex) {
                            postMultipleCallback.onSuccess()
                        }
                    }

                    override fun onError(exception: Exception) {
                        postMultipleCallback.onError(exception)
                        fakeProgressReporter.stop()
                        errorOccurred = true
                    }
                }
                // Example: sizes 100 and 10000 give weights 4.61 and 9.21 out of 13.82. The first
                // target is 33, so the reporter counts from 0 to 32, and the real success reports
                // 33. The second target is 100, so the reporter counts from 33 to 99, then success
                // reports 100 and the batch onSuccess.
                val nextProgressPercentage = (((sentBytes + ln(uploads[i].size.toDouble())) / totalBytesTransfer.toFloat()) * 100).roundToInt()
                fakeProgressReporter = FakeProgressReporter(sentPercentage, nextProgressPercentage - 1, 500L) {
                    postMultipleCallback.onProgressChanged(it)
                }
                fakeProgressReporter.start()
                when (uploads[i]) {
                    is BinaryUploadTask -> {
                        // The smart-cast type check is repeated as an explicit cast because
                        // `uploads[i]` is re-read on each access.
                        val task = uploads[i] as BinaryUploadTask
                        val url = getFullUrl(task.path)
                        val content = ByteArrayContent(task.jpgContent, ContentType.Image.JPEG)
                        suspendPost(url, content, answerCallback)
                    }
                    is JsonUploadTask -> {
                        val task = uploads[i] as JsonUploadTask
                        val url = getFullUrl(task.path)
                        val content = TextContent(task.json, ContentType.Application.Json)
                        suspendPost(url, content, answerCallback)
                    }
                }
            }
        }
    }

    // Reports steadily increasing progress while an upload is running, up to maxReportedVal.
    private class FakeProgressReporter(startVal: Int, private val maxReportedVal: Int, private val intervalMs: Long, val callback: (Int) -> Unit) {
        /**
         * Starts at startVal, so the first tick, one interval after start, reports startVal + 1.
         */
        private var currentVal = startVal

        /**
         * Each reporter owns its own Timer thread; a cancelled Timer cannot schedule again, so
         * every upload gets a new reporter.
         */
        private val timer = Timer()

        fun start() {
            timer.scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        currentVal += 1
                        callback(currentVal)
                        if (currentVal >= maxReportedVal) {
                            // Cancels only this task; the timer thread keeps running until stop.
                            cancel()
                        }
                    }
                },
                intervalMs,
                intervalMs,
            )
        }

        fun stop() {
            // Discards any pending task; calling it after the task has cancelled itself has no
            // further effect.
            timer.cancel()
        }
    }

    companion object {
        /**
         * The response header copied into the tracking-id flow by the interceptor.
         */
        private const val TRACKING_ID_HEADER = "x-zalvenex-tracking-id"

        /**
         * Used for both the connect and read timeouts, and read once when the client is built.
         */
        internal var CONNECTION_TIMEOUT_IN_SECONDS: Long = 60
    }
}
