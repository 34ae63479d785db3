/*
 * Registers Koin definitions for the web view layer: a factory that builds web view clients, plus
 * the helpers and repositories that feature screens resolve. Definitions declared with single
 * yield one shared instance per Koin container, while factory ones build a fresh instance on every
 * resolution. Each bare get() is resolved by Koin from the type of the matching constructor
 * parameter.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.webviews

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.jaldavik.mobile.android.DataManagerProvider
import com.jaldavik.mobile.android.cardcontrol.CardControlRepository
import com.jaldavik.mobile.android.corporate.CreditRatingRepository
import com.jaldavik.mobile.android.corporate.CustomerOnboardingRepository
import com.jaldavik.mobile.android.dsrz.DsrzClearanceRepository
import com.jaldavik.mobile.android.servicecenter.ServiceCenterOpenHelper
import com.jaldavik.mobile.android.servicecenter.ServiceCenterRepository
import com.jaldavik.mobile.android.sina.SinaRepository
import com.jaldavik.mobile.android.sustainability.SustainabilityRepository
import com.jaldavik.mobile.android.usermanagement.UserManagementRepository
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import com.jaldavik.smob.android.webviews.WebViewExtendedClientFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object WebViewModule {

    val module = module {
        factory<WebViewExtendedClientFactory> {
            object : WebViewExtendedClientFactory {
                /**
                 * Each call builds a new WebViewExtendedClient. setKeepProgress is called only
                 * when keepProgress is non-null, so passing null leaves the client's own default
                 * untouched.
                 */
                override fun createWebViewExtendedClient(
                    fragment: Fragment,
                    progressBar: ProgressBar,
                    webView: WebView,
                    title: String,
                    keepProgress: Boolean?
                ): WebViewClient {
                    return WebViewExtendedClient(
                        fragment,
                        progressBar,
                        webView,
                        title
                    ).also { c -> keepProgress?.also { c.setKeepProgress(it) } }
                }
            }
        }

        // Shared singleton, so every resolver sees the same helper instance.
        single {
            ServiceCenterOpenHelper(get(), get())
        }

        single<WebViewEntryWithUserSelection> {
            WebViewEntryWithUserSelection(get(), get())
        }

        factory {
            SustainabilityRepository(get(), get(), get())
        }
        // Credit rating and customer onboarding repositories are singletons, unlike their factory
        // neighbours, so any state they hold persists across screens.
        single {
            CreditRatingRepository(get(), get(), get())
        }
        single {
            CustomerOnboardingRepository(get(), get(), get())
        }
        factory {
            CardControlRepository(get(), get())
        }
        factory {
            SinaRepository(get(), get(), get())
        }
        factory {
            // The title is read from string resources through androidContext(), so Koin must be
            // started with an Android context. It is passed as the fourth positional argument.
            ServiceCenterRepository(
                get(),
                get(),
                get(),
                androidContext().getString(R.string.nbf_quick_launch_widget_title_service_center),
                get(),
                get()
            )
        }
        factory {
            // The data manager provider is resolved before the other dependencies
            val provider = get<DataManagerProvider>()
            UserManagementRepository(get(), get(), provider)
        }
        factory {
            // Follows the UserManagementRepository pattern, passing the provider as the third
            // argument.
            val provider = get<DataManagerProvider>()
            DsrzClearanceRepository(get(), get(), provider)
        }
    }
}
