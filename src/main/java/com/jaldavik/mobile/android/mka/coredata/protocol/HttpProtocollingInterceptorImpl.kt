package com.jaldavik.mobile.android.mka.coredata.protocol

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jaldavik.mobile.android.core.protocols.ProtocolsStorage
import com.jaldavik.mobile.android.core.protocols.model.Protocol
import com.jaldavik.mobile.android.core.protocols.model.ProtocolEntry
import com.jaldavik.mobile.android.core.types.SFClock
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.GzipSource
import java.io.EOFException
import java.nio.charset.Charset
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets.UTF_8

/**
 * Per-request state lives only in local variables and the StringBuilder passed between methods, so
 * one instance can serve concurrent calls; the only shared mutable field is headersToOmit.
 */
class HttpProtocollingInterceptorImpl(
    private val prettyGson: Gson,
    private val jsonParser: JsonParser,
    private val sessionIdProvider: () -> String,
    private val protocolsStorage: ProtocolsStorage,
    private val config: HttpProtocollingInterceptor.Config,
    private val clock: SFClock,
) : HttpProtocollingInterceptor {

    /**
     * Replaced wholesale rather than mutated, so readers in writeHeader see a complete set without
     * locking.
     */
    @Volatile
    private var headersToOmit: Set<String> = setOf()

    /**
     * Add a header to omit from logging
     */
    override fun omitHeader(name: String) {
        // Builds a fresh case-insensitive set each time, so after omitHeader("authorization") a
        // header named "Authorization" is also skipped; the empty initial set needs no case rule.
        headersToOmit = TreeSet<String>(String.CASE_INSENSITIVE_ORDER).apply {
            addAll(headersToOmit)
            add(name)
        }
    }

    /**
     * The two X-Protocol control headers are read from the caller's request and removed before
     * forwarding, so the server never sees them. Only the presence of X-Protocol-Omit-Body
     * matters; any value turns body logging off.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val customProtocolName = chain.request().header("X-Protocol-Name")
        val omitBody = chain.request().header("X-Protocol-Omit-Body") != null
        val request = chain.request().newBuilder()
            .removeHeader("X-Protocol-Name")
            .removeHeader("X-Protocol-Omit-Body")
            .build()

        val path = request.url.toUri().path

        // use the first obfuscator that matches the url path, if there is any.  The specific obfuscator must be declared first.
        val pathKey: String? = config.obfuscators.keys.firstOrNull(path::endsWith)

        // One builder is shared by the request and response phases; addEntry empties it between
        // them.
        val logBuilder = StringBuilder()

        // If the protocol cannot be created, the request is forwarded unlogged and nothing else in
        // this class runs for it.
        val protocol: Protocol = try {
            // Blocks the OkHttp thread until storage returns; a custom X-Protocol-Name replaces
            // the path as the protocol's name.
            runBlocking { protocolsStorage.createProtocol(sessionIdProvider(), customProtocolName ?: path, clock.now) }
        } catch (t: Throwable) {
            return chain.proceed(request)
        }
        handleRequest(pathKey, request, logBuilder, protocol.id, omitBody)
        return handleResponse(pathKey, chain, request, logBuilder, protocol.id, omitBody)
    }

    private fun handleRequest(
        pathKey: String?,
        request: Request,
        logBuilder: StringBuilder,
        protocolId: Long,
        omitBody: Boolean
    ) {
        // Any failure while formatting or storing the request entry is dropped, so the call still
        // proceeds to handleResponse.
        try {
            writeRequestStartMessage(request, logBuilder)

            val requestBody = request.body
            writeRequestBodyContentLength(requestBody, logBuilder)
            writeRequestHeaders(request, requestBody, logBuilder)
            writeRequestBody(pathKey, request, requestBody, logBuilder, omitBody)

            addEntry(protocolId, ProtocolEntry.Type.NETWORK_REQUEST, logBuilder)
        } catch (t: Throwable) {
            // don't interrupt HTTP interceptor chain
        }
    }

    private fun writeRequestStartMessage(request: Request, logBuilder: StringBuilder) {
        logBuilder.append(request.method).append('\n') // Method.
        // Logs the URL with the query removed; the parameters follow one per line, framed by blank
        // lines only when at least one exists.
        logBuilder.append(request.url.newBuilder().query(null).build().toString())
            .append('\n') // Request URL.

        logBuilder.append('\n')
        for (index in 0 until request.url.querySize) {
            if (index == 0) {
                logBuilder.append("Query parameters").append('\n')
                logBuilder.append('\n')
            }
            logBuilder.append("${request.url.queryParameterName(index)}: ${request.url.queryParameterValue(index)}").append('\n')
        }
        if (request.url.querySize > 0) {
            logBuilder.append('\n')
        }
    }

    private fun writeRequestBodyContentLength(requestBody: RequestBody?, logBuilder: StringBuilder) {
        if (requestBody != null) {
            // A body of unknown length reports contentLength() as -1, which is printed as is.
            logBuilder.append("(${requestBody.contentLength()}-byte body)").append('\n') // Request body size.
        }
    }

    private fun writeRequestHeaders(request: Request, requestBody: RequestBody?, logBuilder: StringBuilder) {
        logBuilder.append("Headers").append('\n')
        logBuilder.append('\n')
        val headers = request.headers
        // Content-Type and Content-Length derived from the body are logged only when the request
        // does not already carry those headers, so each appears at most once.
        if (requestBody != null) {
            val contentType = requestBody.contentType()
            if (contentType != null) {
                if (headers["Content-Type"] == null) {
                    writeHeader("Content-Type", contentType.toString(), logBuilder)
                }
            }
            val contentLength = requestBody.contentLength()
            if (contentLength != -1L) {
                if (headers["Content-Length"] == null) {
                    writeHeader("Content-Length", contentLength.toString(), logBuilder)
                }
            }
        }

        for (i in 0 until headers.size) {
            writeHeader(headers, i, logBuilder)
        }
    }

    private fun writeRequestBody(
        pathKey: String?,
        request: Request,
        requestBody: RequestBody?,
        logBuilder: StringBuilder,
        omitBody: Boolean
    ) {
        // The order of checks decides the END line: an explicit omit beats everything, then a
        // missing body, then a non-gzip, non-identity Content-Encoding. Duplex and one-shot bodies
        // are skipped because writing them into a buffer here would use up what the network call
        // needs.
        if (omitBody) {
            logBuilder.append("END ${request.method} (body omitted)").append('\n')
        } else if (requestBody == null) {
            logBuilder.append("END ${request.method}").append('\n')
        } else if (bodyHasUnknownEncoding(request.headers)) {
            logBuilder.append("END ${request.method} (encoded body omitted)").append('\n')
        } else if (requestBody.isDuplex()) {
            logBuilder.append("END ${request.method} (duplex request body omitted)").append('\n')
        } else if (requestBody.isOneShot()) {
            logBuilder.append("END ${request.method} (one-shot body omitted)").append('\n')
        } else {
            // Copies the body into a separate buffer, so the request itself is left untouched for
            // forwarding.
            val buffer = Buffer()
            requestBody.writeTo(buffer)

            val charset: Charset = requestBody.contentType()?.charset(UTF_8) ?: UTF_8
            logBuilder.append("").append('\n')
            if (buffer.isProbablyUtf8()) {
                val string = buffer.readString(charset)
                try {
                    // asJsonObject throws for a JSON array or primitive, so such bodies end in the
                    // catch branch and its fixed message is logged instead.
                    val json = jsonParser.parse(string).asJsonObject
                    val obfuscatorConfig = config.obfuscators[pathKey]
                    var obfuscatedRequestModel: Any? = null
                    if (obfuscatorConfig != null) {
                        val type = obfuscatorConfig.requestType
                        if (type != null) {
                            val parsed: Any = prettyGson.fromJson(json, type)
                            obfuscatedRequestModel = (obfuscatorConfig as ProtocolDtoObfuscatorConfig<Any, Any>).obfuscateRequest(parsed)
                        }
                    }

                    writeObfuscatedBody(obfuscatedRequestModel, json, logBuilder)
                } catch (e: Exception) {
                    logBuilder.append("Body konnte fürs Protokollieren nicht verarbeitet werden.").append('\n')
                }

                logBuilder.append('\n')
                logBuilder.append("END ${request.method} (${requestBody.contentLength()}-byte body)").append('\n')
            } else {
                logBuilder.append("END ${request.method} (binary ${requestBody.contentLength()}-byte body omitted)").append('\n')
            }
        }
    }

    private fun handleResponse(
        pathKey: String?,
        chain: Interceptor.Chain,
        request: Request,
        logBuilder: StringBuilder,
        protocolId: Long,
        omitBody: Boolean
    ): Response {
        // Sends the request; a network failure is logged and rethrown from inside this call, so
        // the catch below never sees it.
        val response: Response = writeResponseHeaderLine(chain, request, logBuilder, protocolId)
        try {
            // A null body throws into the catch below, so no response entry is stored, but the
            // response is still returned.
            val responseBody = response.body!!
            val contentLength = responseBody.contentLength()

            logBuilder.append("Headers").append('\n')
            logBuilder.append('\n')

            val headers = response.headers

            for (i in 0 until headers.size) {
                writeHeader(headers, i, logBuilder)
            }

            logBuilder.append('\n')

            // Yields the bytes to inspect (decompressed when gzipped) and, for gzip only, the
            // compressed size.
            val (buffer, gzippedLength) = handleGZippedBody(response, responseBody)

            // Both a requested omission and a non-UTF-8 body take the second branch, which logs
            // only the byte count.
            if (!omitBody && buffer.isProbablyUtf8()) {
                val contentType = responseBody.contentType()
                val charset: Charset = contentType?.charset(UTF_8) ?: UTF_8

                writeResponseBody(pathKey, buffer, contentType, contentLength, charset, logBuilder)

                writeResponseEndLine(buffer, gzippedLength, logBuilder)
                addEntry(protocolId, ProtocolEntry.Type.NETWORK_RESPONSE, logBuilder)
            } else {
                logBuilder.append("END HTTP (binary ${buffer.size}-byte body omitted)")
                    .append('\n')
                addEntry(protocolId, ProtocolEntry.Type.NETWORK_RESPONSE, logBuilder)
            }
        } catch (t: Throwable) {
            // don't interrupt HTTP interceptor chain
        }

        return response
    }

    private fun writeResponseHeaderLine(
        chain: Interceptor.Chain,
        request: Request,
        logBuilder: StringBuilder,
        protocolId: Long
    ): Response {
        // The elapsed time covers only chain.proceed, which includes the rest of the chain and the
        // network.
        val startNs = System.nanoTime()

        var response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            logBuilder.append("HTTP FAILED $e").append('\n')
            addEntry(protocolId, ProtocolEntry.Type.NETWORK_RESPONSE, logBuilder)
            throw e
        }

        val tookMs = System.nanoTime() - startNs
        val tookMillis = TimeUnit.NANOSECONDS.toMillis(tookMs)

        val responseBody = response.body
        val contentLength = responseBody?.contentLength() ?: -1L
        val bodySize = if (contentLength != -1L) "$contentLength-byte" else "unknown-length"
        // An empty status message adds nothing, so a 204 with no reason text reads "204 (35ms,
        // 0-byte body)", while "OK" gives "200 OK (...)".
        val message = response.message.takeIf(String::isNotEmpty)?.let { " $it" }.orEmpty()
        logBuilder.append("${response.code}$message ($tookMillis" + "ms, $bodySize body)\n").append('\n')
        return response
    }

    private fun handleGZippedBody(response: Response, responseBody: ResponseBody): Pair<Buffer, Long?> {
        val headers = response.headers

        val source = responseBody.source()
        // Pulls the whole body into the source's own buffer without consuming it, so the caller
        // can still read the full response afterwards.
        source.request(Long.MAX_VALUE)

        var gzippedLength: Long? = null
        var buffer = source.buffer
        if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
            gzippedLength = buffer.size
            // Decompresses a clone, leaving the compressed bytes in the source buffer for the
            // caller.
            GzipSource(buffer.clone()).use { gzippedResponseBody ->
                val gzipBuffer = Buffer()
                gzipBuffer.writeAll(gzippedResponseBody)
                buffer = gzipBuffer
            }
        }

        return Pair(buffer, gzippedLength)
    }

    private fun writeResponseBody(
        pathKey: String?,
        buffer: Buffer,
        contentType: MediaType?,
        contentLength: Long,
        charset: Charset,
        logBuilder: StringBuilder
    ) {
        // Only a declared length of 0 skips the body; an unknown length (-1) is still read.
        if (contentLength != 0L) {
            // Reads from a clone, because when the body was not gzipped this buffer is the live
            // source buffer the caller will read.
            var responseBodyString = buffer.clone().readString(charset)

            if (contentType?.type == "text") {
                // Quoting plain text lets the JSON parser read it as a string primitive, which
                // then goes through the non-object branch; text that itself contains quotes may
                // fail to parse and end in the catch.
                responseBodyString = "\"$responseBodyString\""
            }

            try {
                val parsedObject = jsonParser.parse(responseBodyString)
                if (parsedObject is JsonObject || parsedObject is JsonArray) {
                    val obfuscatorConfig = config.obfuscators[pathKey]
                    var obfuscatedResponseModel: Any? = null
                    if (obfuscatorConfig != null) {
                        val type = obfuscatorConfig.responseType
                        if (type != null) {
                            val parsed: Any = prettyGson.fromJson(parsedObject, type)
                            obfuscatedResponseModel = (obfuscatorConfig as ProtocolDtoObfuscatorConfig<Any, Any>).obfuscateResponse(parsed)
                        }
                    }
                    writeObfuscatedBody(obfuscatedResponseModel, parsedObject, logBuilder)
                } else {
                    logBuilder.append(prettyGson.toJson(parsedObject)).append('\n')
                }
            } catch (e: Exception) {
                logBuilder.append("Error while processing body.").append('\n')
            }
        }
    }

    private fun writeObfuscatedBody(
        t: Any?,
        json: JsonElement,
        logBuilder: StringBuilder
    ) {
        var bodyString = t?.let { prettyGson.toJson(t) } ?: prettyGson.toJson(json)

        // A limit of 0 or less disables truncation; with a limit of 1000, a 2500-character body
        // keeps its first 1000 characters, even if that cuts the JSON mid-value.
        bodyString = if (config.maximalCharCount > 0 && bodyString.length > config.maximalCharCount) {
            bodyString.subSequence(0, config.maximalCharCount).toString()
        } else {
            bodyString
        }

        logBuilder
            .append(bodyString)
            .append('\n')
    }

    private fun writeResponseEndLine(
        buffer: Buffer,
        gzippedLength: Long?,
        logBuilder: StringBuilder
    ) {
        // buffer.size is the decompressed size here, so a gzipped body logs something like "END
        // HTTP (4096-byte, 900-gzipped-byte body)".
        gzippedLength?.let { length ->
            logBuilder.append("END HTTP (${buffer.size}-byte, $length-gzipped-byte body)")
                .append('\n')
        } ?: run {
            logBuilder.append("END HTTP (${buffer.size}-byte body)").append('\n')
        }
    }

    private fun writeHeader(
        headers: Headers,
        i: Int,
        logBuilder: StringBuilder
    ) {
        writeHeader(headers.name(i), headers.value(i), logBuilder)
    }

    private fun writeHeader(
        name: String,
        value: String,
        logBuilder: StringBuilder
    ) {
        // Once omitHeader has run, this lookup ignores case, because the set is then a
        // case-insensitive TreeSet.
        if (headersToOmit.contains(name)) return
        logBuilder.append("$name: $value").append('\n')
    }

    private fun addEntry(protocolId: Long, type: ProtocolEntry.Type, logBuilder: StringBuilder) {
        // Blocks until storage finishes, then clears the builder so the next entry starts empty.
        runBlocking { protocolsStorage.createProtocolEntry(protocolId, type, logBuilder.toString(), clock.now) }
        logBuilder.clear()
    }

    private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        // No Content-Encoding header counts as readable; only identity and gzip, in any case, are
        // accepted.
        val contentEncoding = headers["Content-Encoding"] ?: return false
        return !contentEncoding.equals("identity", ignoreCase = true) &&
                !contentEncoding.equals("gzip", ignoreCase = true)
    }

    /**
     * Checks if a buffer is likely to contain utf-8 content.
     */
    private fun Buffer.isProbablyUtf8(): Boolean {
        try {
            val prefix = Buffer()
            // Inspects at most 64 bytes and 16 code points from the start, so a binary byte later
            // in the body is not detected.
            val byteCount = size.coerceAtMost(64)
            copyTo(prefix, 0, byteCount)
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // Tab, CR and LF pass as whitespace, but a NUL byte or another non-whitespace
                // control character marks the body as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (_: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
    }
}
