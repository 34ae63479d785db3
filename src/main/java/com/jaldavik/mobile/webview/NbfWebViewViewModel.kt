/*
 * Holds the state and one-shot events behind a WebView screen: web callbacks call its methods,
 * which post to SingleLiveEvent streams that the screen observes for offline errors, config
 * changes, loading progress and navigation targets. postValue is used throughout, so callers may
 * be on any thread, including the IO coroutine of the PDF extraction. File choosing spans two
 * calls: onShowFileChooser stores the WebView's callback and requests a chooser, then
 * onFileChooserResult answers that callback and clears it.
 */
package com.jaldavik.mobile.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.webview.usecase.ExtractPdfFromUrlUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class NbfWebViewViewModel(
    config: NbfWebViewConfig,
    private val extractPdfFromUrlUseCase: ExtractPdfFromUrlUseCase,
    private val timeoutReset: TimeoutReset,
    val userAgentExtension: String?,
    val webViewPushTanBridgeProvider: (WebView, Activity) -> NbfWebViewPushTanBridge?
) : ViewModel() {

    private val _offlineError = SingleLiveEvent<Boolean>()
    val offlineError: LiveData<Boolean> = _offlineError

    private val _webViewConfigChanged = SingleLiveEvent<Unit>()
    val webViewConfigChanged: LiveData<Unit> = _webViewConfigChanged

    private val _webViewLoadingProgressChanged = SingleLiveEvent<Int>()
    val webViewLoadingProgressChanged: LiveData<Int> = _webViewLoadingProgressChanged

    /**
     * Taken from the constructor config only; updateConfig replaces config but not this, so
     * isStartUpUrl keeps comparing against the first URL.
     */
    private val initialUrl = config.url
    private var currentUrl = config.url

    private val _navigate = SingleLiveEvent<NavTarget>()
    val navigate: LiveData<NavTarget> = _navigate

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    var config = config

    fun isStartUpUrl() = currentUrl == initialUrl

    fun print() {
        _navigate.postValue(NavTarget.Print)
    }

    fun share() {
        _navigate.postValue(NavTarget.Share(currentUrl))
    }

    /**
     * A failure posts PdfDownloadError, and a success posts OpenViewChooser with the returned Uri;
     * a success holding null posts nothing. ensureActive throws if viewModelScope was cancelled in
     * the meantime, so no event is posted after the ViewModel is cleared.
     */
    fun extractPdfFromUrl(url: String, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            extractPdfFromUrlUseCase.execute(context, url).also {
                it.exceptionOrNull()?.also {
                    ensureActive()
                    _navigate.postValue(NavTarget.PdfDownloadError)
                } ?: run {
                    ensureActive()
                    it.getOrNull()?.also {
                        _navigate.postValue(NavTarget.OpenViewChooser(it))
                    }
                }
            }
        }
    }

    fun openAppOrPlaystore(url: String) {
        _navigate.postValue(NavTarget.OpenAppChooserOrPlaystore(url))
    }

    fun resetTimeout() {
        timeoutReset.reset()
    }

    fun updateWebViewLoadingProgress(newProgress: Int) {
        _webViewLoadingProgressChanged.postValue(newProgress)
    }

    fun updateConfig(config: NbfWebViewConfig) {
        this.config = config
        _webViewConfigChanged.postValue(Unit)
    }

    fun showOfflineError(show: Boolean) {
        _offlineError.postValue(show)
    }

    fun updateCurrentUrl(url: String) {
        currentUrl = url
    }

    fun onShowFileChooser(createIntent: Intent, filePathCallback: ValueCallback<Array<Uri>>) {
        this.filePathCallback = filePathCallback

        _navigate.postValue(NavTarget.OpenFileChooser(createIntent))
    }

    /**
     * The callback gets a one-element array only when resultCode is RESULT_OK and the intent
     * carries data; a cancelled result, a missing intent or missing data all answer null. Clearing
     * it afterwards means a second result without a new chooser request answers nothing.
     */
    fun onFileChooserResult(resultCode: Int, intent: Intent?) {
        intent?.data?.also { fileUri ->
            if (resultCode == Activity.RESULT_OK) {
                filePathCallback?.onReceiveValue(arrayOf(fileUri))
            } else {
                filePathCallback?.onReceiveValue(null)
            }
        } ?: filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    /**
     * Navigation requests that the screen carries out; the objects carry no data, and the classes
     * carry the URL, Uri or Intent to act on.
     */
    sealed class NavTarget {
        object Print : NavTarget()
        class Share(val url: String) : NavTarget()
        class OpenViewChooser(val uri: Uri) : NavTarget()
        class OpenFileChooser(val intent: Intent) : NavTarget()
        object PdfDownloadError : NavTarget()
        class OpenAppChooserOrPlaystore(val url: String) : NavTarget()
    }

    companion object {
        const val PUSHTAN_BRIDGE_JS_NAME = "SfBridge"
    }
}
