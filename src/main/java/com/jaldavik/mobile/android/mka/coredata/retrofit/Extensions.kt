/*
 * Reads an OkHttp response or request body into a string, decoding with the body's declared
 * charset or UTF-8 when none is given.
 */
package com.jaldavik.mobile.android.mka.coredata.retrofit

import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer

fun ResponseBody.getBodyAsString(): String {
    val source = source()
    source.request(Long.MAX_VALUE)
    // Reading a clone leaves the buffered response bytes in place, so the body can still be
    // consumed later.
    return source.buffer.clone().readString(contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8)
}

fun RequestBody.getBodyAsString(): String {
    val buffer = Buffer()
    writeTo(buffer)
    return buffer.readString(contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8)
}
