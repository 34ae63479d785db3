package net.melviren.android.core.api

/**
 * The outcome of a request to the API: the answer's data, or what went wrong (the HTTP status and
 * body of a refused request, or the exception of one that failed on the way).
 */
sealed class Resource<T> {

    class Success<T>(val data: T) : Resource<T>()

    class Error<T>(
        val message: String? = null,
        val responseStatusCode: Int? = null,
        val exception: Exception? = null,
    ) : Resource<T>()
}
