/*
 * Holds either the HTTP response or the failure of a request.
 */
package com.jaldavik.mobile.android.sfpcontent.async

import okhttp3.Response

class TaskResult(val response: Response?, val error: Exception?) {
    val isValid: Boolean
        get() = error == null && response != null
}
