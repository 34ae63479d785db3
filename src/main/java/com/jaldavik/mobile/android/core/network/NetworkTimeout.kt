/*
 * Holds the connect, write and read timeouts in milliseconds. Outside its module it can only be
 * created through Builder. Each Builder value starts at 5000 ms, and each setter replaces one
 * value and returns the builder for chaining.
 */
package com.jaldavik.mobile.android.core.network

class NetworkTimeout internal constructor(internal val connectionTimeout: Long, internal val writeTimeout: Long, internal val readTimeout: Long) {

    class Builder {

        private var connectionTimeout = NetworkTimeout.DEFAULT_CONNECTION_TIMEOUT_IN_MILLISECONDS

        private var writeTimeout = NetworkTimeout.DEFAULT_WRITE_TIMEOUT_IN_MILLISECONDS

        private var readTimeout = NetworkTimeout.DEFAULT_READ_TIMEOUT_IN_MILLISECONDS

        fun setConnectionTimeout(timeout: Long): Builder {
            connectionTimeout = timeout
            return this
        }

        fun setWriteTimeout(timeout: Long): Builder {
            writeTimeout = timeout
            return this
        }

        fun setReadTimeout(timeout: Long): Builder {
            readTimeout = timeout
            return this
        }

        /**
         * Copies the current values into a new instance. Later setter calls do not change
         * instances that were already built.
         */
        fun build(): NetworkTimeout {
            return NetworkTimeout(connectionTimeout, writeTimeout, readTimeout)
        }
    }

    companion object {

        /**
         * Example: Builder().setReadTimeout(10000L).build() gives connect 5000, write 5000 and
         * read 10000.
         */
        const val DEFAULT_CONNECTION_TIMEOUT_IN_MILLISECONDS = 5000L

        const val DEFAULT_WRITE_TIMEOUT_IN_MILLISECONDS = 5000L

        const val DEFAULT_READ_TIMEOUT_IN_MILLISECONDS = 5000L
    }
}
