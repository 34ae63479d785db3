package com.jaldavik.smob.android.giroexpress.repository

import android.content.Context
import android.content.pm.PackageManager

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jaldavik.mobile.android.OkHttpClientFactory
import com.jaldavik.mobile.android.base.app.PromonSaromService
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.lib.PackageInfoUtils
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.nbfutilities.extensions.packageInfo
import com.jaldavik.mobile.android.sfpcontent.request.RequestBuilder
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressInstituteDto
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressUrlDto
import com.jaldavik.smob.android.giroexpress.dto.SearchResponse

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Repository used to fetch Bank/Institute meta-data from the provided search-url
 */
class GiroExpressInstituteSearchRepository(
    private val sparkassenSearchUrl: String
) : Disposable {

    companion object {
        /**
         * With throttleLast, only the latest search string in each 250 ms window is searched, so
         * fast typing sends at most about four requests per second.
         */
        private const val THROTTLE_TIME_MILLIS = 250L

        /**
         * Appended as the limit parameter to every search request.
         */
        private const val QUERY_LIMIT = 50
    }

    /**
     * Holds the in-flight search so the next search can cancel it. It is cleared once a response
     * arrives.
     */
    private var lastCall: Call? = null

    /**
     * used to sample the user inputs before they are used for a search.
     */
    private val searchSubject = BehaviorSubject.create<String>()

    /**
     * Each emitted string starts a search from the throttle's timer thread, not the main thread.
     */
    private val disposable = searchSubject.throttleLast(THROTTLE_TIME_MILLIS, TimeUnit.MILLISECONDS).subscribe {
        searchForBanks(it)
    }

    val client: OkHttpClient = OkHttpClientFactory
        .newBuilder()
        .build()

    /**
     * observable search-results
     */
    val searchResults = MutableLiveData<List<GiroExpressInstituteDto>>()

    /**
     * Observable that holds information about the result of fetching giro-express-urls
     */
    val urlSuccess = SingleLiveEvent<Boolean>()

    /**
     * updates the search-string that is used to search for matching bank-names/locations
     * @param searchString to use
     */
    fun updateSearchString(searchString: String) {
        searchSubject.onNext(searchString)
    }


    /**
     * internal search method that uses the @see[sparkassenSearchUrl] for fetching search-results.
     * @param searchString the search-string that is used to get a result
     */
    private fun searchForBanks(searchString: String) {
        // sparkassenSearchUrl must already contain a query and end where the search value goes,
        // because the encoded string is appended directly and "&limit" follows. URLEncoder turns
        // "Bad Homburg" into "Bad+Homburg".
        val request = Request.Builder()
            .url("$sparkassenSearchUrl${URLEncoder.encode(searchString, StandardCharsets.UTF_8.toString())}&limit=$QUERY_LIMIT")
            .addHeader("X-Api-Key", PromonSaromService().fields.gexSfpApiKey).build()

        val call = client.newCall(request)

        // Cancelling the previous search keeps an older response from overwriting newer results.
        // The cancelled call ends in onFailure, which does nothing.
        synchronized(this) {
            lastCall?.cancel()
            lastCall = call
        }

        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // network failures are ignored
            }

            override fun onResponse(call: Call, response: Response) {
                val isLatest = synchronized(this@GiroExpressInstituteSearchRepository) {
                    (lastCall === call).also { if (it) lastCall = null }
                }
                response.use {
                    if (!isLatest) return@use
                    try {
                        // A null body or empty JSON makes fromJson return null, and the !! turns
                        // that into the NullPointerException caught below.
                        val responseJson = response.body?.string()
                        // parse the response to data classes
                        val responseObject = Gson().fromJson(responseJson, SearchResponse::class.java)!!
                        // postValue is needed because OkHttp runs this callback on a background
                        // thread.
                        searchResults.postValue(responseObject.institutes.items.toList())
                    } catch (e: JsonSyntaxException) {
                        //the response json was malformed
                    } catch (e: NullPointerException) {
                        //some data is missing and the app cannot handle that
                    }
                }
            }
        })
    }

    /**
     * used to fetch the urls for the Giroweb-Express requests.
     * @param bankCode the bank code used to get a matching url
     * @param context the android context to fetch the version information
     */
    fun fetchNeoProcessUrls(bankCode: String, context: Context) {
        val buildSfpParameters = RequestBuilder(context.getString(R.string.idProduct), getVersionName(context))
        val requestUrl = buildSfpParameters.buildGiroExpressUrl(bankCode)
        val request = Request.Builder().url(requestUrl).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.use {
                    try {
                        val responseJson = response.body?.string()
                        val urlDto = Gson().fromJson(responseJson, GiroExpressUrlDto::class.java)!!
                        // An invalid dto is sent through the IllegalStateException branch, so it
                        // is reported as a failure.
                        if (!urlDto.isValid()) throw IllegalStateException("Url dto is not valid")
                        // Both URLs are stored before success is posted, so observers of
                        // urlSuccess can read them.
                        DefaultKeyValueDbAdapter.getInstance().apply {
                            saveStringValue("giro_express_content_url", urlDto.contentUrl)
                            saveStringValue("giro_express_neo_url", urlDto.neoUrl)
                        }
                        urlSuccess.postValue(true)
                    } catch (e: JsonSyntaxException) {
                        urlSuccess.postValue(false)
                    } catch (e: IllegalStateException) {
                        urlSuccess.postValue(false)
                    } catch (e: NullPointerException) {
                        urlSuccess.postValue(false)
                    } catch (e: IOException) {
                        urlSuccess.postValue(false)
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                urlSuccess.postValue(false)
            }
        })
    }

    /**
     * retrieve the application version name
     * @param context to get the version information from
     * @return the version name that is used in the Sfp-Request
     */
    private fun getVersionName(context: Context): String {
        // Falls back to "1.0" when the package is not found or the cleaned version name is null.
        return try {
            val packageInfo = context.packageManager.packageInfo(context.packageName, 0)
            val versionName = packageInfo.versionName
            PackageInfoUtils.cleanupVersionName(versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            //fallback
            "1.0"
        } ?: "1.0"
    }


    /**
     * Dispose the input observable
     */
    override fun dispose() {
        // Stops only the throttled input subscription. A call that is already enqueued still
        // completes.
        disposable.dispose()
    }

    /**
     * Return the status of the internal subscription
     */
    override fun isDisposed(): Boolean = disposable.isDisposed
}
