/*
 * Wires the web view feature's repositories, use cases and view models into a standalone Koin
 * application rather than the global one. The shared module declares the feature's own classes.
 * init adds a second module with the host's URL override, timeout reset, clock, HTTP client
 * builder and user agent extension, then stores the app in NbfWebViewKoinContext, so init must run
 * before anything resolves from there. The push-TAN bridge goes through the mutable
 * bridgeProvider, so the host can set it at any time.
 */
package com.jaldavik.mobile.webview.di

import android.app.Activity
import android.webkit.WebView
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.core.types.SFOffsetClock
import com.jaldavik.mobile.webview.NbfWebViewConfig
import com.jaldavik.mobile.webview.NbfWebViewPushTanBridge
import com.jaldavik.mobile.webview.NbfWebViewViewModel
import com.jaldavik.mobile.webview.SchemeUrlOverride
import com.jaldavik.mobile.webview.TimeoutReset
import com.jaldavik.mobile.webview.UrlOverride
import com.jaldavik.mobile.webview.network.NetworkBuilder
import com.jaldavik.mobile.webview.pdfdownload.PdfDownloadUrlOverride
import com.jaldavik.mobile.webview.pdfdownload.PdfDownloadViewModel
import com.jaldavik.mobile.webview.repository.PdfRepository
import com.jaldavik.mobile.webview.repository.PdfRepositoryImpl
import com.jaldavik.mobile.webview.repository.SilentLoginRepository
import com.jaldavik.mobile.webview.repository.SilentLoginRepositoryImpl
import com.jaldavik.mobile.webview.silentlogin.NbfSilentLoginWebViewViewModel
import com.jaldavik.mobile.webview.usecase.DownloadPdfUseCase
import com.jaldavik.mobile.webview.usecase.ExtractPdfFromUrlUseCase
import com.jaldavik.mobile.webview.usecase.SilentLoginUseCase
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module

object DependencyInjection {
    /**
     * Qualifier used both to register and to look up the nullable user agent string, so the two
     * must stay identical.
     */
    private const val userAgentExtensionKoinName = "USER_AGENT_EXTENSION"

    /**
     * Read on each bridge lookup rather than copied at init, so a null here yields a null bridge.
     */
    private var bridgeProvider: ((WebView, Activity) -> NbfWebViewPushTanBridge?)? = null

    /**
     * Repositories are singletons shared by every use case, while use cases and view models are
     * built fresh on each resolve.
     */
    val module =
        module {
            single<SilentLoginRepository> { SilentLoginRepositoryImpl(get()) }
            single<PdfRepository> { PdfRepositoryImpl() }

            factory { SilentLoginUseCase(get(), get()) }
            factory { DownloadPdfUseCase(get()) }
            factory { ExtractPdfFromUrlUseCase(get()) }

            // The config is supplied as a Koin parameter by the caller; getOrNull gives null when
            // no user agent extension is registered.
            factory { (config: NbfWebViewConfig) ->
                NbfWebViewViewModel(
                    config,
                    get(),
                    get(),
                    getOrNull(named(userAgentExtensionKoinName)),
                    get(),
                )
            }
            factory { PdfDownloadViewModel(get()) }
            factory { NbfSilentLoginWebViewViewModel(silentLoginUseCase = get()) }
        }

    fun init(
        urlOverride: UrlOverride,
        resetTimeout: TimeoutReset,
        sfClock: SFOffsetClock,
        okhttpClientBuilder: OkHttpClient.Builder,
        userAgentExtension: String?
    ) {
        // Each init call builds a new application and replaces the stored one, so singletons from
        // an earlier call are not reused.
        NbfWebViewKoinContext.koinApp = koinApplication {
            modules(
                module,
                module {
                    // The host's override comes first in the list, ahead of the scheme and PDF
                    // download overrides.
                    single<List<UrlOverride>> { listOf(urlOverride, SchemeUrlOverride(), PdfDownloadUrlOverride()) }
                    single<TimeoutReset> { resetTimeout }
                    single<SFClock> { sfClock }
                    // As a factory, each resolve builds a new client from the same shared builder.
                    factory<OkHttpClient> { NetworkBuilder(okhttpClientBuilder).provideSilentLoginOkHttpClient() }
                    factory<String?>(named(userAgentExtensionKoinName)) { userAgentExtension }
                    // Delegates to the provider set later via updateJavascriptBridge, if any
                    single<(WebView, Activity) -> NbfWebViewPushTanBridge?> { { view, activity -> bridgeProvider?.invoke(view, activity) } }
                },
            )
        }
    }

    /**
     * Works before or after init, because the registered lambda reads bridgeProvider when it is
     * invoked.
     */
    fun updateJavascriptBridge(newBridgeProvider: (WebView, Activity) -> NbfWebViewPushTanBridge?) {
        bridgeProvider = newBridgeProvider
    }
}
