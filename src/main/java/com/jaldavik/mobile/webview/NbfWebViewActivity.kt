/*
 * Hosts the configured web view screen, started through the intent from getIntent. onCreate and
 * onNewIntent read the config from the intent, hand it to the Koin-provided view model and, when a
 * toolbar config is present, show a toolbar with print and share items. Every user interaction
 * resets the view model's timeout. FLAG_SECURE is added when the config disallows screenshots.
 */
package com.jaldavik.mobile.webview

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.webview.databinding.NbfWebviewActivityBinding
import com.jaldavik.mobile.webview.di.NbfWebViewKoinComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.strings.O

class NbfWebViewActivity : AppCompatActivity(R.layout.nbf_webview_activity), NbfWebViewKoinComponent {

    companion object {

        private const val EXTRA_CONFIG = "config"

        fun getIntent(context: Context, config: NbfWebViewConfig) = Intent(
            context, NbfWebViewActivity::class.java
        ).putExtra(EXTRA_CONFIG, config)
    }

    private val viewModel: NbfWebViewViewModel by viewModel {
        // The delegate is lazy, so the view model gets the config from whichever intent is current
        // when it is first accessed.
        parametersOf(intent.getConfig())
    }

    private val binding by viewBinding(NbfWebviewActivityBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyConfig(intent.getConfig())
        disableScreenCaptureIfNecessary()
    }

    private fun applyConfig(config: NbfWebViewConfig) {
        viewModel.updateConfig(config)
        config.toolbarConfig?.let { setupToolbar(it) }
    }

    private fun setupToolbar(toolbarConfig: NbfWebViewConfig.ToolbarConfig) = with(binding.mtToolbar) {
        visibility = View.VISIBLE
        toolbarConfig.title?.let { title = it }
        toolbarConfig.subtitle?.let { subtitle = it }

        // Clearing first stops repeated setup from onNewIntent from adding the menu items a second
        // time.
        this.menu.clear()
        menuInflater.inflate(R.menu.menu_webview_activity, this.menu)

        menu?.run {
            findItem(R.id.webview_item_print)?.isVisible = toolbarConfig.showPrintMenuItem
            findItem(R.id.webview_item_share)?.isVisible = toolbarConfig.showShareMenuItem
        }

        // Returning true marks every item click as handled, including ids other than print and
        // share.
        setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.webview_item_print -> viewModel.print()
                R.id.webview_item_share -> viewModel.share()
            }
            true
        }
        setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * The framework calls this for key, touch and trackball events, so any interaction pushes the
     * timeout back.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()

        viewModel.resetTimeout()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            applyConfig(intent.getConfig())
            disableScreenCaptureIfNecessary()
        }
    }

    private fun disableScreenCaptureIfNecessary() {
        // The flag is only ever added here, so once a config disables screenshots, a later config
        // that allows them leaves the window secured.
        if (!viewModel.config.screenshotsEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private fun Intent.getConfig(): NbfWebViewConfig {
        val key = O.a(18312)
        // API 33 added the typed getParcelableExtra. Older versions use the deprecated untyped
        // call with a safe cast, so an extra of another type also yields null.
        val config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(key, NbfWebViewConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra<Parcelable>(key) as? NbfWebViewConfig
        }
        // A missing or wrongly typed extra throws instead of falling back to a default config.
        return config ?: throw IllegalArgumentException("Missing NbfWebViewConfig")
    }
}
