/*
 * Holds one mocked exchange, a request (method and URL) and a canned response, parsed from a JSON
 * object with request and response members. asKey joins URL and method as url_method, the form
 * MockInterceptor matches against path_method.
 */
package com.jaldavik.mobile.android.core.network.mock

import com.google.gson.JsonObject

class NetworkMock(val request: NetworkMock.Request, val response: NetworkMock.Response) {
    companion object {
        fun fromJsonObject(json: JsonObject): NetworkMock {
            val request = Request.fromJsonObject(json["request"].asJsonObject)
            val response = Response.fromJsonObject(json["response"].asJsonObject)

            return NetworkMock(request, response)
        }
    }

    class Request(val method: String, val url: String) {
        companion object {
            fun fromJsonObject(json: JsonObject): Request {
                val method = json["method"].asString
                val url = json["url"].asString

                return Request(method, url)
            }
        }
    }

    class Response(val status: Int, val statusMessage: String, val body: String?, val headers: Map<String, String>) {
        companion object {
            fun fromJsonObject(json: JsonObject): Response {
                // Headers are optional and default to empty, while status and statusMessage must
                // be present.
                val headersObject = json["headers"]?.asJsonObject
                val status = json["status"].asInt
                val statusMessage: String = json["statusMessage"].asString
                // The body is kept as the element's JSON text, so an object arrives serialized and
                // a string keeps its quotes.
                val body = json["body"].toString()
                val headers: Map<String, String>
                if (headersObject == null) headers = emptyMap()
                else headers = headersObject.keySet().associateWith { headersObject[it].asString }
                return Response(status, statusMessage, body, headers)
            }
        }
    }

    fun asKey(): String {
        return request.url + "_" + request.method
    }
}
