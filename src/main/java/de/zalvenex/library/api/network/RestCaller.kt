/*
 * Declares a callback-based REST client. Callers pass a path or URL with a callback, and answers
 * or failures come back through that callback, not as return values.
 */
package de.zalvenex.library.api.network

import java.net.MalformedURLException
import java.net.URL

interface RestCaller {
    fun <ExpectedAnswerT> get(clazz: Class<ExpectedAnswerT>, path: String, answerCallback: AnswerCallback<ExpectedAnswerT>)
    fun <ExpectedAnswerT> get(clazz: Class<ExpectedAnswerT>, url: URL, answerCallback: AnswerCallback<ExpectedAnswerT>)
    fun post(path: String, json: String, answerCallback: AnswerCallback<Unit>)
    fun post(path: String, jpgContent: ByteArray, answerCallback: AnswerCallback<Unit>)
    /**
     * Its callback takes progress updates as well as the success and error calls that the other
     * callbacks have.
     */
    fun postMultiple(uploads: List<UploadTask>, postMultipleCallback: PostMultipleCallback)

    interface ErrorCallback {
        fun onError(exception: Exception)
    }

    interface AnswerCallback<ExpectedAnswerT> : ErrorCallback {
        @Throws(InterruptedException::class, MalformedURLException::class)
        fun onSuccess(answer: ExpectedAnswerT)
    }

    interface PostMultipleCallback : ErrorCallback {
        fun onProgressChanged(newProgress: Int)

        /**
         * Java callers must handle InterruptedException from this onSuccess, as with the answer
         * callback.
         */
        @Throws(InterruptedException::class)
        fun onSuccess()
    }
}
