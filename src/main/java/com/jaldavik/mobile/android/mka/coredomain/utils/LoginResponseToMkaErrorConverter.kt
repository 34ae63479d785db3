/*
 * Maps a login response to an MkaError.FiSession error.
 */
package com.jaldavik.mobile.android.mka.coredomain.utils

import com.jaldavik.mobile.android.mka.coredomain.model.common.Message
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse

class LoginResponseToMkaErrorConverter {

    /**
     * Filtering out null or empty texts first keeps the later !! from throwing; message texts
     * ["x", null, ""] yield a single Message with null as its third argument.
     */
    fun convert(loginResponse: LoginResponse): MkaError =
        MkaError.FiSession(
            statusCode = loginResponse.statusCode,
            messages = loginResponse.messages
                .filterNot { message -> message.message.isNullOrEmpty() }
                .map { message -> Message(message.code, message.message!!, null) },
        )
}
