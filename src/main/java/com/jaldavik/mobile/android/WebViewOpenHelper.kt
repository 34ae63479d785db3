/*
 * Opens the in-app web view by building an NbfWebViewConfig and starting NbfWebViewActivity with
 * the intent made from it, either plainly or with silent-login data. For silent login it needs the
 * user's bank code and a PIN: it uses the PIN from PinProvider when present, and otherwise asks
 * ResolveAndValidatePinUseCase on the activity's lifecycle scope and continues only on success. It
 * then gathers the servlet URL, application id and key, installs a JavaScript bridge tied to the
 * user, and launches through the given result launcher or plain startActivity. The screenshot
 * setting comes from the key-value store, with the environment flag as its fallback.
 */
package com.jaldavik.mobile.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.strings.StringTable
import com.jaldavik.mobile.android.base.app.AccountUrls
import com.jaldavik.mobile.android.base.app.PromonSaromService
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface
import com.jaldavik.mobile.android.nbfutilities.utils.AppUtils
import com.jaldavik.mobile.android.pin.ResolveAndValidatePinUseCase
import com.jaldavik.mobile.webview.NbfWebView
import com.jaldavik.mobile.webview.NbfWebViewActivity
import com.jaldavik.mobile.webview.NbfWebViewConfig
import com.jaldavik.smob.android.login.PinProvider
import com.jaldavik.smob.android.model.Benutzer
import com.jaldavik.smob.android.webviews.SfBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The content interface supplies the bank-code-to-servlet-URL table, and the two PIN collaborators
 * supply or resolve the PIN used for silent login.
 */
class WebViewOpenHelper(private val sfpContentInterface: SfpContentInterface,
                        private val pinProvider: PinProvider,
                        private val resolveAndValidatePinUseCase: ResolveAndValidatePinUseCase) {

    /** Shows webview with its own configuration. */
    fun show(context: Context, builder: NbfWebViewConfig.Builder) {
        // The caller's builder is used as given, so no screenshot preference or silent login is
        // added here.
        val config = builder.build()
        val intent = NbfWebViewActivity.getIntent(context, config)
        context.startActivity(intent)
    }

    /** Shows webview without silent login. */
    @JvmOverloads
    fun show(
        context: Context,
        url: String,
        title: String? = null,
        zoomEnabled: Boolean = false,
        showPrintMenuItem: Boolean = false,
        showShareMenuItem: Boolean = false
    ) {
        // Delegates to the companion so that instance and static callers build the same config.
        Companion.show(context, url, title, zoomEnabled, showPrintMenuItem, showShareMenuItem)
    }

    /**
     * Shows webview with silent login.
     */
    @JvmOverloads
    fun showWithSilentLogin(
        activity: FragmentActivity,
        url: String,
        benutzer: Benutzer,
        title: String? = null,
        zoomEnabled: Boolean = false,
        showPrintMenuItem: Boolean = false,
        showShareMenuItem: Boolean = false,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        // Without a bank code the method returns and no screen is opened.
        val bankCode = benutzer.bankCodeNumber ?: return

        val pin = pinProvider.getPin(benutzer.id)

        // A missing or empty PIN is resolved asynchronously; if the use case does not succeed,
        // onSuccess never runs and nothing is opened.
        if (pin == null || pin.isEmpty()) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                resolveAndValidatePinUseCase
                    .execute(activity, benutzer)
                    .onSuccess {
                        // Here `it` is the PIN produced by the use case, used in place of the
                        // stored one.
                        val intent = createSilentLoginIntent(benutzer = benutzer, pin = it, bankCode, activity, url, zoomEnabled, title, showPrintMenuItem, showShareMenuItem)
                        // When a launcher is supplied, the caller receives the web view's result;
                        // otherwise the screen is started with no result.
                        if (activityResultLauncher != null) {
                            activityResultLauncher.launch(intent)
                        } else {
                            activity.startActivity(intent)
                        }
                    }
            }
        } else {
            // The stored PIN is non-empty here, so the intent is built and launched at once.
            val intent = createSilentLoginIntent(benutzer, pin, bankCode, activity, url, zoomEnabled, title, showPrintMenuItem, showShareMenuItem)
            if (activityResultLauncher != null) {
                activityResultLauncher.launch(intent)
            } else {
                activity.startActivity(intent)
            }
        }
    }

    private fun createSilentLoginIntent(
        benutzer: Benutzer, pin: CharArray, bankCode: String,
        activity: FragmentActivity, url: String,
        zoomEnabled: Boolean, title: String?, showPrintMenuItem: Boolean,
        showShareMenuItem: Boolean,
    ): Intent {
        val servletUrl = getServletUrlForBankCode(benutzer)

        val (applicationId, fiKey) = getAppIdAndSecretKey(bankCode)

        // Replaces the bridge factory used by NbfWebView with each call, binding it to this user.
        // The callback turns id, success and error into a call to SfTan._bridgeConnector. A null
        // success or error is written as the JavaScript literal null; for example, id 7 with no
        // error gives javascript:SfTan._bridgeConnector(7,ok,null) when success is "ok".
        NbfWebView.updateJavascriptBridge { webView: WebView, webViewActivity: Activity ->
            SfBridge(
                { id: String?, success: String?, errorArgs: String? ->
                    val webViewCommand = String.format("javascript:SfTan._bridgeConnector(%s,%s,%s)", id, success ?: "null", errorArgs ?: "null")
                    // WebView methods must run on the UI thread, and the bridge callback may
                    // arrive from another thread.
                    webViewActivity.runOnUiThread {
                        webView.loadUrl(webViewCommand)
                    }
                },
                webViewActivity,
                benutzer
            )
        }
        // Same settings as the companion's plain show, plus the silent-login block that carries
        // the servlet URL, login name, PIN, bank code, application id and key.
        val config = NbfWebViewConfig.Builder(url)
            .zoomEnabled(zoomEnabled)
            .screenshotsEnabled(getScreenshotPreference())
            .toolbar(
                NbfWebViewConfig.ToolbarConfig.Builder()
                    .title(title)
                    .showPrintMenuItem(showPrintMenuItem)
                    .showShareMenuItem(showShareMenuItem)
            )
            .silentLogin(
                NbfWebViewConfig.SilentLoginData(
                    servletUrl,
                    benutzer.loginName,
                    pin,
                    bankCode,
                    applicationId,
                    fiKey
                )
            )
            .build()
        return NbfWebViewActivity.getIntent(activity, config)
    }

    /**
     * Test institutes get the test application id and test key; all other bank codes get the
     * production application id and servlet key.
     */
    private fun getAppIdAndSecretKey(bankCode: String):  Pair<String, String> {
        val applicationId: String
        val fiKey: String

        if (AppUtils.isTestInstitute(bankCode)) {
            applicationId = PromonSaromService().fiServletConfig.testApplicationId
            fiKey = PromonSaromService().fiServletConfig.testKey
        } else {
            applicationId = PromonSaromService().fiServletConfig.applicationId
            fiKey = PromonSaromService().fiServletConfig.servletKey
        }
        return Pair(applicationId, fiKey)
    }

    /** Returns the servlet url for the user's bank code, or an empty string if none is found. */
    private fun getServletUrlForBankCode(benutzer: Benutzer): String {
        val bankCodeToServletUrls = sfpContentInterface.accountUrls

        // Takes the first entry whose bank code equals the user's, so later duplicates are
        // ignored.
        val findResult: AccountUrls? = bankCodeToServletUrls.find { bankCodeToServletUrlModel -> bankCodeToServletUrlModel.bankCode == benutzer.bankCodeNumber }

        return findResult?.servletUrl ?: ""
    }

    companion object {

        /**
         * Shows webview without silent login.
         **/
        @JvmOverloads
        fun show(
            context: Context,
            url: String,
            title: String? = null,
            zoomEnabled: Boolean = false,
            showPrintMenuItem: Boolean = false,
            showShareMenuItem: Boolean = false,
        ) {
            // Builds a config with toolbar and screenshot settings only, with no silent-login
            // data.
            val config = NbfWebViewConfig.Builder(url)
                .zoomEnabled(zoomEnabled)
                .screenshotsEnabled(getScreenshotPreference())
                .toolbar(
                    NbfWebViewConfig.ToolbarConfig.Builder()
                        .title(title)
                        .showPrintMenuItem(showPrintMenuItem)
                        .showShareMenuItem(showShareMenuItem))
                .build()

            val intent = NbfWebViewActivity.getIntent(context, config)
            context.startActivity(intent)
        }

        /**
         * Reads a boolean stored under a key looked up from the string table. The environment flag
         * isDevelopAcceptanceOrStaging is the default when nothing is stored, and also the value
         * used when the database read throws SFSQLiteException.
         */
        private fun getScreenshotPreference():Boolean {
            val screenshotsEnabled = try {
                DefaultKeyValueDbAdapter.getInstance().loadBooleanValue(
                    StringTable.lookup(18801),
                    SFApplication.getInstance().isDevelopAcceptanceOrStaging
                )
            } catch (e: SFSQLiteException) {
                SFApplication.getInstance().isDevelopAcceptanceOrStaging
            }
            return screenshotsEnabled
        }
    }

}
