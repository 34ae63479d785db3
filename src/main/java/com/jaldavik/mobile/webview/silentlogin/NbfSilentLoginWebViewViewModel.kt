/*
 * Routes a WebView URL either straight to navigation or through a silent login first. A URL
 * without the silent-login marker is posted unchanged to navigationTarget. A marked URL runs
 * SilentLoginUseCase on the dispatcher inside withProgress on the progress LiveData. On success,
 * the returned cookies are placed in the WebView CookieManager on the main thread before their URL
 * is posted. On failure, null is posted.
 */
package com.jaldavik.mobile.webview.silentlogin

import android.webkit.CookieManager
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import com.jaldavik.mobile.webview.NbfWebViewConfig
import com.jaldavik.mobile.webview.repository.CookieData
import com.jaldavik.mobile.webview.usecase.SilentLoginUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.threeten.bp.Duration

/**
 * dispatcher defaults to IO and can be replaced, for example in tests.
 */
class NbfSilentLoginWebViewViewModel(
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
        private val silentLoginUseCase: SilentLoginUseCase) : ViewModel() {

    companion object {
        /**
         * The marker is 20 characters and lowercase, so it matches the lowercased URL in any case.
         */
        private const val INDICATOR_FOR_SILENT_LOGIN = "if_silent_login=true"
    }

    private val _navigationTarget = MutableLiveData<String>()
    val navigationTarget: LiveData<String>
        get() = _navigationTarget

    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean>
        get() = _progress

    fun loginSilently(url: String, silentLoginData: NbfWebViewConfig.SilentLoginData) {

        viewModelScope.launch(dispatcher) {
            if (!isSilentLoginUrl(url)) {
                _navigationTarget.postValue(url)
                return@launch
            }

            _progress.withProgress {
                val minimumTimeOfProgressIndication = Duration.ofMillis(1000)
                val startTime = System.currentTimeMillis()

                // Because isSuccess is checked first, getOrThrow returns a value rather than
                // throwing.
                val silentLoginResult = silentLoginUseCase.execute(url, silentLoginData)

                if (silentLoginResult.isSuccess) {
                    setCookiesAndNavigate(silentLoginResult.getOrThrow())
                } else {
                    _navigationTarget.postValue(null)
                }

                val endTime = System.currentTimeMillis()
                val elapsedTime = endTime - startTime

                // Example: a 300 ms login leaves 700 ms of delay, while a 1200 ms login gives -200
                // and no delay.
                val remainingTime = minimumTimeOfProgressIndication.toMillis() - elapsedTime

                // keep the progress indication visible for at least the minimum time
                if (remainingTime > 0) {
                    delay(remainingTime)
                }
            }
        }
    }

    @VisibleForTesting
    internal fun setCookiesAndNavigate(cookieData: CookieData) {
        val cm = CookieManager.getInstance()

        // The cookie calls run on Main, and the URL is posted only after flush, so observers
        // navigate with the cookies already stored.
        viewModelScope.launch (Dispatchers.Main){
            // new cookies are set only once the old session cookies are gone
            cm.removeSessionCookies {
                cookieData.cookies.forEach {
                    cm.setCookie(cookieData.url, it)
                }

                cm.flush()
                _navigationTarget.postValue(cookieData.url)
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        // With a null callback, session cookies are removed without waiting for the result.
        CookieManager.getInstance().removeSessionCookies(null)
    }

    /**
     * Any URL shorter than the marker cannot contain it, so the length test rejects it before
     * lowercasing.
     */
    private fun isSilentLoginUrl(url: String) = url.length >= 20 && url.lowercase().contains(INDICATOR_FOR_SILENT_LOGIN)

}
