/*
 * Calls the identification service through Retrofit with Gson and stores the service's results in
 * a key-value store. Each request body is built from stored values: the event id, and a customer
 * made from the stored GIRO_EXPRESS_BLZ plus an API key. The HTTP client and the service are built
 * once, on first use, with 30-second timeouts and pinning for the URL's host. createOrder saves
 * response fields for later reads. getStatus turns a socket timeout into an errorEvent and a null
 * result.
 */
package com.jaldavik.smob.android.giroexpress.repository

import androidx.lifecycle.MutableLiveData
import com.jaldavik.mobile.android.OkHttpClientFactory
import com.jaldavik.mobile.android.addPinning
import com.jaldavik.mobile.android.base.app.PromonSaromService
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.smob.android.giroexpress.api.GiroExpressIdentificationService
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressCustomerDto
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressEidDto
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressIdentificationDto
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressIdentificationOrderDto
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressIdentificationOrderResponseDto
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressIdentificationTypesDto
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressStateDto
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.URI
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

class GiroExpressIdentificationRepository(val url: String) {

    companion object {

        private var instance: GiroExpressIdentificationRepository? = null

        /**
         * The first call's url fixes the instance; later calls with a different url still get a
         * repository bound to the first one.
         */
        fun getInstance(url: String): GiroExpressIdentificationRepository {
            if (instance == null) {
                instance = GiroExpressIdentificationRepository(url)
            }
            return instance as GiroExpressIdentificationRepository
        }
    }

    val isZalvenexAllowed = MutableLiveData<Boolean>()
    val isIdNowAllowed = MutableLiveData<Boolean>()
    val state = MutableLiveData<GiroExpressStateDto.GiroExpressState>()
    /**
     * Fired by getStatus when its request times out, so observers can react without checking the
     * null result.
     */
    val errorEvent = SingleLiveEvent<Unit>()

    private var client: OkHttpClient? = null
    private var retrofit: Retrofit? = null

    /**
     * The singleton is looked up on every access rather than held in a field.
     */
    private val dbAdapter: DefaultKeyValueDbAdapter
        get() = DefaultKeyValueDbAdapter.getInstance()

    /**
     * A new customer is built on every access, so each request uses the bank code stored at that
     * moment.
     */
    private val customer
        get() = GiroExpressCustomerDto(
            customerId = dbAdapter.loadStringValue(GIRO_EXPRESS_BLZ),
            customerCode = PromonSaromService().fields.smmApiKey
        )

    /**
     * A missing event id is sent as an empty string rather than null.
     */
    private fun getIdentificationDto(): GiroExpressIdentificationDto =
        GiroExpressIdentificationDto(
            ereignisId = dbAdapter.loadStringValue(GIRO_EXPRESS_EVENTID).orEmpty(),
            customer = customer
        )

    /**
     * lazy runs the builder once, on the first request; after that, url and pinning stay fixed for
     * this repository.
     */
    private val service: GiroExpressIdentificationService by lazy { initializeServiceIfNecessary() }

    private fun initializeServiceIfNecessary(): GiroExpressIdentificationService {
        // Reuses a cached client if one exists; otherwise it builds a client and caches it through
        // also.
        val client = client
            ?: OkHttpClientFactory.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addPinning(url.getDomainName())
                .build().also { this.client = it }
        val retrofit =
            retrofit ?: Retrofit
                .Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build().also { this.retrofit = it }

        return retrofit.create(GiroExpressIdentificationService::class.java)
    }

    /**
     * No try/catch here: network and parsing exceptions reach the caller.
     */
    suspend fun requestIdentificationTypes(): Response<GiroExpressIdentificationTypesDto> =
        service.getTypes(getIdentificationDto())

    /**
     * Any failure while sending returns at once and leaves every stored value unchanged. A
     * non-successful response or an empty body likewise saves nothing.
     */
    suspend fun createOrder(type: String) {
        val response: Response<GiroExpressIdentificationOrderResponseDto>
        try {
            val dto = GiroExpressIdentificationOrderDto(
                type = type,
                ereignisId = dbAdapter.loadStringValue(GIRO_EXPRESS_EVENTID).orEmpty(),
                customer = customer
            )
            response = service.createOrder(dto)
        } catch (e: Exception) {
            return
        }

        try {
            if (response.isSuccessful) {
                response.body()?.let {
                    dbAdapter.saveStringValue(INTERNAL_SMM_ID, it.internalId)
                    // The status is stored by its name property.
                    dbAdapter.saveStringValue(GIRO_EXPRESS_STATE, it.status.name)
                    it.companyId?.let { companyId ->
                        dbAdapter.saveStringValue(GIRO_EXPRESS_COMPANYID, companyId)
                    }
                    // EID orders update the mobile token and all other types update the
                    // transaction token. If the response carries a null or empty token, the stored
                    // value is read and saved back unchanged. For example, a stored "abc" survives
                    // a response whose mobileToken is "".
                    if (type == GiroExpressIdentificationType.EID.id) {
                        dbAdapter.saveStringValue(
                            GIRO_EXPRESS_MOBILE_TOKEN,
                            if (it.mobileToken.isNullOrEmpty()) {
                                dbAdapter.loadStringValue(GIRO_EXPRESS_MOBILE_TOKEN)
                            } else it.mobileToken
                        )
                    } else {
                        dbAdapter.saveStringValue(
                            GIRO_EXPRESS_TRANSACTION_TOKEN,
                            if (it.transactionToken.isNullOrEmpty()) {
                                dbAdapter.loadStringValue(
                                    GIRO_EXPRESS_TRANSACTION_TOKEN
                                )
                            } else it.transactionToken
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Exceptions propagate to the caller. The body is one of the GiroExpressSetTanResponse values.
     */
    suspend fun setEidTan(tan: String): Response<GiroExpressStateDto<GiroExpressStateDto.GiroExpressSetTanResponse>> =
        service.setEidTan(
            GiroExpressEidDto(
                customer = customer,
                ereignisId = dbAdapter.loadStringValue(GIRO_EXPRESS_EVENTID).orEmpty(),
                tan = tan
            )
        )

    /**
     * Only SocketTimeoutException is caught and mapped to null. Other exceptions propagate, and an
     * HTTP error still returns a Response.
     */
    suspend fun getStatus(): Response<GiroExpressStateDto<GiroExpressStateDto.GiroExpressState>>? {
        return try {
            service.getState(getIdentificationDto())
        } catch (e: SocketTimeoutException) {
            errorEvent.call()
            null
        }
    }
}

/**
 * The host of the url, without a leading "www."; the certificate pinning is set for it.
 */
fun String.getDomainName(): String {
    val uri = URI(this)
    val domain = uri.host
    return if (domain.startsWith("www.")) domain.substring(4) else domain
}
