package com.jaldavik.mobile.android.mka.data.utils

import com.jaldavik.mobile.android.mka.coredata.protocol.ProtocolDtoObfuscator
import com.jaldavik.mobile.android.mka.coredata.protocol.ProtocolDtoObfuscatorConfig
import java.lang.reflect.Type
import kotlin.reflect.KCallable
import kotlin.reflect.jvm.javaType
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.OPTIONS
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import app.strings.O

class ReflectionUtils {
    companion object {
        /**
         * Unwraps T only when the return classifier is exactly retrofit2.Response, so
         * Response<UserDto> gives UserDto's Java type, while a plain UserDto return gives null.
         */
        private fun getResponseType(k: KCallable<*>): Type? =
            k.returnType
                .let { if (it.classifier == Response::class) it else null }
                ?.arguments
                ?.firstOrNull()
                ?.type
                ?.javaType

        private fun getRequestType(k: KCallable<*>): Type? =
            k.parameters
                .find { p -> p.annotations.any { it is Body } }
                ?.type
                ?.javaType

        /**
         * All functions must be annotated by retrofit (e.g. [GET], [POST]).
         */
        fun getProtocolObfuscatorMap(
            callables: List<Pair<KCallable<*>, ProtocolDtoObfuscator<*, *>>>,
            pathPrefix: String? = null,
        ): Map<String, ProtocolDtoObfuscatorConfig<*, *>> {
            try {
                // When two callables share a path, associate keeps the later pair.
                return callables.associate { (function, obfuscator) ->
                    getPath(function, pathPrefix) to
                        ProtocolDtoObfuscatorConfig(obfuscator, getResponseType(function), getRequestType(function))
                }
            } catch (ex: ClassCastException) {
                error("ClassCastException in ReflectionUtils.getProtocolObfuscatorMap. Should not happen.")
            }
        }

        /**
         * The !! throws NullPointerException for a callable without an HTTP method annotation.
         */
        private fun getPath(
            request: KCallable<*>,
            pathPrefix: String?,
        ): String =
            getPathFromRetrofitRequests(request)!!.let {
                // With prefix "api" and annotation value "login", the result is "api", then the
                // O.a(17743) string, then "login". Without a prefix, that string still comes
                // first.
                if (pathPrefix != null) {
                    pathPrefix + O.a(17743) + it
                } else {
                    O.a(17743) + it
                }
            }

        /**
         * Returns the value of the first GET, POST, PUT, DELETE, PATCH, OPTIONS or HEAD annotation
         * found, or null if there is none.
         */
        internal fun getPathFromRetrofitRequests(callable: KCallable<*>): String? =
            callable.annotations
                .mapNotNull {
                    when (it) {
                        is GET -> it.value
                        is POST -> it.value
                        is PUT -> it.value
                        is DELETE -> it.value
                        is PATCH -> it.value
                        is OPTIONS -> it.value
                        is HEAD -> it.value
                        else -> null
                    }
                }.firstOrNull()
    }
}
