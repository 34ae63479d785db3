/*
 * Runs RestCallerImpl against a local MockWebServer whose base URL ends in /api/. Each test queues
 * one canned response per expected request and waits for the asynchronous callback through a
 * CompletableFuture. Each helper completes its future with either the answer or the exception, so
 * a test asserts on the value or on its type. The requests the caller sent are taken back from the
 * server to check their path, headers and body, and the server is shut down after each test.
 */
package de.zalvenex.library.api.network

import de.zalvenex.library.api.model.RestContact
import de.zalvenex.library.api.model.RestServerResponseError
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** The ident backend client: JSON answers, the backend's error answers, uploads and their progress. */
@RunWith(RobolectricTestRunner::class)
class RestCallerImplTest {

    /**
     * Started in the initializer so its URL is known when the caller is built next; JUnit creates
     * a new instance for each test, so each test gets its own server.
     */
    private val server = MockWebServer().apply { start() }
    private val caller = RestCallerImpl(
        server.url("/api/").toUrl(), listOf("*"), UserAgentInfo.getDeviceInfo(RuntimeEnvironment.getApplication())
    )

    @After
    fun stop() = server.shutdown()

    /**
     * Returns Any because the future holds either an answer or an Exception; the 20-second wait
     * makes a missing callback fail the test instead of hanging it.
     */
    private fun <T> get(clazz: Class<T>): Any {
        val result = CompletableFuture<Any>()
        caller.get(clazz, "contact", object : RestCaller.AnswerCallback<T> {
            override fun onSuccess(answer: T) { result.complete(answer as Any) }
            override fun onError(exception: Exception) { result.complete(exception) }
        })
        return result.get(20, TimeUnit.SECONDS)
    }

    private fun postJson(): Any {
        val result = CompletableFuture<Any>()
        caller.post("data", "{\"a\":1}", object : RestCaller.AnswerCallback<Unit> {
            override fun onSuccess(answer: Unit) { result.complete(answer) }
            override fun onError(exception: Exception) { result.complete(exception) }
        })
        return result.get(20, TimeUnit.SECONDS)
    }

    @Test
    fun getReadsTheJsonAnswer() {
        // Fields map by name, and the JSON null becomes null in the third constructor argument.
        server.enqueue(MockResponse().setBody("{\"email\":\"a@b.de\",\"name\":\"Desk\",\"other\":null,\"phoneNumber\":\"123\"}"))
        assertEquals(RestContact("a@b.de", "Desk", null, "123"), get(RestContact::class.java))
        // takeRequest returns the requests this test caused, in the order they were sent.
        val request = server.takeRequest()
        assertEquals("/api/contact", request.path)
        assertTrue(request.getHeader("User-Agent")!!.isNotEmpty())
    }

    @Test
    fun backendErrorsBecomeTheirExceptions() {
        // A 400 with a code and message body becomes a RestServerResponseError holding those
        // values, and that error is what onError receives.
        server.enqueue(MockResponse().setResponseCode(400).setBody("{\"code\":17,\"message\":\"token expired\"}"))
        assertEquals(RestServerResponseError(17, "token expired"), get(RestContact::class.java))
        // A 500 without a body, and below a 200 whose body is not JSON, both become
        // UnexpectedBackendResponseException.
        server.enqueue(MockResponse().setResponseCode(500))
        assertTrue(get(RestContact::class.java) is UnexpectedBackendResponseException)
        server.enqueue(MockResponse().setBody("not json"))
        assertTrue(get(RestContact::class.java) is UnexpectedBackendResponseException)
    }

    @Test
    fun postSucceedsOnNoContentOnly() {
        // Only 204 counts as success; the same call answered with 200 below is an error.
        server.enqueue(MockResponse().setResponseCode(204))
        assertEquals(Unit, postJson())
        assertEquals("{\"a\":1}", server.takeRequest().body.readUtf8())
        server.enqueue(MockResponse().setResponseCode(200))
        assertTrue(postJson() is UnexpectedBackendResponseException)
    }

    @Test
    fun postMultipleReportsProgressAndStopsAtTheFirstError() {
        // Queues one response per code, uploads a 100-byte binary part and a 10000-character JSON
        // part, and returns the progress values seen together with the outcome.
        fun upload(vararg codes: Int): Pair<List<Int>, Any> {
            codes.forEach { server.enqueue(MockResponse().setResponseCode(it)) }
            val progress = mutableListOf<Int>()
            val result = CompletableFuture<Any>()
            caller.postMultiple(listOf(BinaryUploadTask("front", ByteArray(100)), JsonUploadTask("fields", "x".repeat(10000))),
                object : RestCaller.PostMultipleCallback {
                    // Progress can be reported on a thread other than the one that reads the list,
                    // so both sides synchronize on it.
                    override fun onProgressChanged(newProgress: Int) { synchronized(progress) { progress += newProgress } }
                    override fun onSuccess() { result.complete("done") }
                    override fun onError(exception: Exception) { result.complete(exception) }
                })
            val end = result.get(20, TimeUnit.SECONDS)
            return synchronized(progress) { progress.toList() } to end
        }
        val (progress, done) = upload(204, 204)
        assertEquals("done", done)
        assertEquals(0, progress.first())
        // 0 comes first, and 33 and 100 appear among the values; other values may lie between
        // them.
        assertTrue(progress.containsAll(listOf(33, 100)))

        // A 500 for the first part ends the upload, so the second queued 204 is never requested.
        val (_, failed) = upload(500, 204)
        assertTrue(failed is UnexpectedBackendResponseException)
        // Two requests from the first upload and one from the second make 3.
        assertEquals(3, server.requestCount)
    }
}
