package com.jaldavik.mobile.android.core.network

import com.jaldavik.mobile.android.core.network.exception.NetworkException
import com.jaldavik.mobile.android.core.network.pinning.IX509TrustManagerVoter
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Every createClient overload ends in getClientBuilder. A missing key manager list becomes an
 * empty array, a missing timeout becomes 5000 ms for connect, write and read, and a missing
 * authenticator becomes null.
 */
object OkHttpFactory {

    /**
     * Creates a HTTP client with connection timeout of 5000, write timeout of 5000, read timeout of 5000 and
     * without client certificate and specific authenticator.
     *
     * @param voter             is used for setup certificate pinnings
     * @param clientBuilder     the builder for the configuration
     * @param interceptors      okhttp application interceptors
     * @param networkInterceptors   okhttp network interceptors
     * @throws NetworkException If the client can't be set up
     * @return an okhttpclient
     * @see .createClient
     */
    fun createClient(
            voter: IX509TrustManagerVoter,
            clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder(),
            interceptors: List<Interceptor> = emptyList(),
            networkInterceptors: List<Interceptor> = emptyList()): OkHttpClient {
        // A fresh Builder gives 5000 ms for all three timeouts.
        return createClient(voter, NetworkTimeout.Builder().build(), clientBuilder, interceptors, networkInterceptors)
    }

    /**
     * Creates a HTTP client with custom connection timeout, write timeout and read timeout and
     * without client certificate and specific authenticator. Use the standard
     * constructor and its defaults if you don't need specific settings.
     *
     * @param voter             is used for certificate pinning
     * @param timeout           for the connection
     * @param clientBuilder     the builder for the configuration
     * @param interceptors      okhttp application interceptors
     * @param networkInterceptors   okhttp network interceptors
     * @throws NetworkException If the client can't be set up
     * @return an okhttpclient
     * @see .createClient
     */
    fun createClient(
            voter: IX509TrustManagerVoter,
            timeout: NetworkTimeout,
            clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder(),
            interceptors: List<Interceptor> = emptyList(),
            networkInterceptors: List<Interceptor> = emptyList()): OkHttpClient {
        // An empty key manager array means no client certificate is offered during the handshake.
        return createClient(arrayOf<KeyManager>(), voter, timeout, clientBuilder, interceptors, networkInterceptors)
    }

    /**
     * Creates a HTTP client without authenticator and custom [KeyManager]'s.
     *
     * @param keyManagers       to add client certificate
     * @param voter             is used for certificate pinning
     * @param clientBuilder     the builder for the configuration
     * @param interceptors      okhttp application interceptors
     * @param networkInterceptors   okhttp network interceptors
     * @throws NetworkException If the client can't be setup
     * @return an okhttpclient
     * @see .createClient
     */
    fun createClient(
            keyManagers: Array<KeyManager>,
            voter: IX509TrustManagerVoter,
            clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder(),
            interceptors: List<Interceptor> = emptyList(),
            networkInterceptors: List<Interceptor> = emptyList()): OkHttpClient {
        // Same defaults as above: 5000 ms timeouts and no authenticator.
        return createClient(keyManagers, voter, NetworkTimeout.Builder().build(), clientBuilder, interceptors,
                networkInterceptors)
    }

    /**
     * Creates a HTTP client with only a specific authenticator.
     *
     * @param voter             is used for certificate pinning
     * @param authenticator     is used to handle a Http 401 response
     * @param clientBuilder     the builder for the configuration
     * @param interceptors      okhttp application interceptors
     * @param networkInterceptors   okhttp network interceptors
     * @throws NetworkException If the client can't be setup
     * @return an okhttpclient
     * @see .createClient
     */
    fun createClient(
            voter: IX509TrustManagerVoter,
            authenticator: Authenticator?,
            clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder(),
            interceptors: List<Interceptor> = emptyList(),
            networkInterceptors: List<Interceptor> = emptyList()): OkHttpClient {
        // A null authenticator leaves the one already set on clientBuilder in place.
        return createClient(arrayOf<KeyManager>(), voter, NetworkTimeout.Builder().build(), authenticator,
                clientBuilder, interceptors, networkInterceptors)
    }

    /**
     * Creates a HTTP client with custom [KeyManager]'s and custom connection, write and read timeouts.
     *
     * @param keyManagers   to add client certificate
     * @param voter         is used for certificate pinning
     * @param timeout       for the connection
     * @param clientBuilder     the builder for the configuration
     * @param interceptors      okhttp application interceptors
     * @param networkInterceptors   okhttp network interceptors
     * @throws NetworkException if the client can't be setup
     * @return an okhttpclient
     * @see .createClient
     */
    fun createClient(
            keyManagers: Array<KeyManager>,
            voter: IX509TrustManagerVoter,
            timeout: NetworkTimeout,
            clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder(),
            interceptors: List<Interceptor> = emptyList(),
            networkInterceptors: List<Interceptor> = emptyList()): OkHttpClient {
        // Passes null as the authenticator, so OkHttp keeps whatever clientBuilder already has.
        return createClient(keyManagers, voter, timeout, null, clientBuilder, interceptors, networkInterceptors)
    }

    /**
     * Creates a HTTP client with custom connection, write and read timeout but without custom
     * [KeyManager]'s.
     *
     * @param voter             is used for certificate pinning
     * @param timeout           for the connection
     * @param authenticator     is used to handle a Http 401 response
     * @param clientBuilder     the builder for the configuration
     * @param interceptors      okhttp application interceptors
     * @param networkInterceptors   okhttp network interceptors
     * @throws NetworkException if the client can't be setup
     * @return an okhttpclient
     * @see .createClient
     */
    fun createClient(
            voter: IX509TrustManagerVoter,
            timeout: NetworkTimeout,
            authenticator: Authenticator?,
            clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder(),
            interceptors: List<Interceptor> = emptyList(),
            networkInterceptors: List<Interceptor> = emptyList()): OkHttpClient {
        // No key managers here, so no client certificate is presented.
        return createClient(arrayOf<KeyManager>(), voter, timeout, authenticator, clientBuilder, interceptors,
                networkInterceptors)
    }

    /**
     * Creates a HTTP client builder with all possible settings.
     *
     * @param keyManagers       to add client certificate
     * @param voter             is used for certificate pinning
     * @param timeout           for the connection
     * @param authenticator     is used to handle a Http 401 response
     * @param clientBuilder     the builder for the configuration
     * @param interceptors      okhttp application interceptors
     * @param networkInterceptors   okhttp network interceptors
     * @throws NetworkException if the client can't be setup
     * @return the configured okhttpclient builder
     * @see .createClient
     */
    @SuppressWarnings("TooGenericExceptionCaught")
    fun getClientBuilder(
            keyManagers: Array<KeyManager>,
            voter: IX509TrustManagerVoter,
            timeout: NetworkTimeout,
            authenticator: Authenticator?,
            clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder(),
            interceptors: List<Interceptor> = emptyList(),
            networkInterceptors: List<Interceptor> = emptyList()): OkHttpClient.Builder {
        try {
            // The same trust manager instance backs the SSLContext and is given to OkHttp, so both
            // use the voter's pinning decisions.
            val trustManagers = arrayOf<TrustManager>(SFX509TrustManager(null, voter))
            val context = SSLContext.getInstance("TLS")
            // getInstance can throw NoSuchAlgorithmException and init can throw
            // KeyManagementException. Both are wrapped below.
            context.init(keyManagers, trustManagers, SecureRandom())
            val factory = context.socketFactory
            // Changes and returns the caller's builder rather than a copy. Passing the same
            // builder again adds every interceptor a second time.
            clientBuilder
                    .sslSocketFactory(factory, trustManagers[0] as X509TrustManager)
                    .connectTimeout(timeout.connectionTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout.writeTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout.readTimeout, TimeUnit.MILLISECONDS)

            // Application interceptors run once per call, in list order.
            for (interceptor in interceptors) {
                clientBuilder.addInterceptor(interceptor)
            }

            // Network interceptors run for each network request, including redirects and retries.
            for (networkInterceptor in networkInterceptors) {
                clientBuilder.addNetworkInterceptor(networkInterceptor)
            }

            // Only set when given, so null keeps the authenticator already on clientBuilder.
            if (authenticator != null) {
                clientBuilder.authenticator(authenticator)
            }

            return clientBuilder
        } catch (e: NoSuchAlgorithmException) {
            throw NetworkException(e)
        } catch (e: KeyStoreException) {
            throw NetworkException(e)
        } catch (e: KeyManagementException) {
            throw NetworkException(e)
        }
    }

    /**
     * Creates a HTTP client with all possible settings.
     *
     * @param keyManagers       to add client certificate
     * @param voter             is used for certificate pinning
     * @param timeout           for the connection
     * @param authenticator     is used to handle a Http 401 response
     * @param clientBuilder     the builder for the configuration
     * @param interceptors      okhttp application interceptors
     * @param networkInterceptors   okhttp network interceptors
     * @throws NetworkException if the client can't be setup
     * @return an okhttpclient
     * @see .createClient
     */
    fun createClient(
            keyManagers: Array<KeyManager>,
            voter: IX509TrustManagerVoter,
            timeout: NetworkTimeout,
            authenticator: Authenticator?,
            clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder(),
            interceptors: List<Interceptor> = emptyList(),
            networkInterceptors: List<Interceptor> = emptyList()): OkHttpClient {
        // Every createClient overload reaches this method, so all of them report setup failures as
        // NetworkException.
        return getClientBuilder(keyManagers, voter, timeout, authenticator, clientBuilder, interceptors,
                networkInterceptors)
                .build()
    }
}
