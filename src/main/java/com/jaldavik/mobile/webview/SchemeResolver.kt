/*
 * Turns a URI into an Intent that opens it outside the WebView, and returns null for https and
 * javascript URIs or when no intent can be built. Dispatch is on the exact scheme string: mail,
 * WhatsApp and the zalvenex schemes get their own builders, while several standard schemes get a
 * plain ACTION_VIEW. SUPPORTED_PACKAGES links the app schemes to package names and is shared by
 * the intent builders and getPackageInfoForUri.
 */
package com.jaldavik.mobile.webview

import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri

import app.strings.StringTable

class SchemeResolver {
    enum class Scheme(val definition: String) {
        HTTPS("https"),
        JAVASCRIPT("javascript"),
        HTTP("http"),
        PHONE("tel"),
        MAIL("mailto"),
        WHATSAPP("whatsapp"),
        ZALVENEX("zalvenex"),
        AUTAHDA_DEV("authadastaging"),
        MARKET("market"),
        SMS("sms")
    }

    enum class PackageInfo(val packageName: String, val parameters: List<String>) {
        ZALVENEX("de.zalvenex.id", arrayListOf("TOKEN_VALUE")),
        ZALVENEX_DEV("de.zalvenex.id", arrayListOf("TOKEN_VALUE")),
        WHATSAPP("com.whatsapp", emptyList())
    }

    companion object {
        /**
         * Extra key used to hand the token to the launched app, read from the string table.
         */
        private val EXTRA_ZALVENEX_TOKEN = StringTable.get(13318)
        /**
         * Maps a scheme string to a package name; the two zalvenex schemes map to the same
         * package, and any scheme missing here gives null on lookup.
         */
        private val SUPPORTED_PACKAGES = mapOf(
            Scheme.WHATSAPP.definition to PackageInfo.WHATSAPP.packageName,
            Scheme.ZALVENEX.definition to PackageInfo.ZALVENEX.packageName,
            Scheme.AUTAHDA_DEV.definition to PackageInfo.ZALVENEX_DEV.packageName
        )

        @JvmStatic
        fun getIntentForScheme(uriString: String?, context: Context): Intent? {
            // The catch also covers exceptions thrown while the Uri overload builds the intent, so
            // this overload returns null instead of throwing.
            return try {
                Uri.parse(uriString).let { getIntentForScheme(it, context) }
            } catch (e: Exception) {
                // Not every Uri can be built from every String.
                // -> Just return null if the parsing fails.
                null
            }
        }

        @JvmStatic
        fun getIntentForScheme(uri: Uri, context: Context): Intent? {
            return when (uri.scheme) {
                Scheme.JAVASCRIPT.definition,
                Scheme.HTTPS.definition -> {
                    null
                }
                Scheme.MARKET.definition,
                Scheme.SMS.definition,
                Scheme.HTTP.definition,
                Scheme.PHONE.definition -> {
                    Intent(Intent.ACTION_VIEW, uri)
                }
                Scheme.MAIL.definition -> {
                    getIntentForMail(uri)
                }
                Scheme.WHATSAPP.definition -> {
                    getIntentForWhatsapp(uri)
                }
                Scheme.ZALVENEX.definition,
                Scheme.AUTAHDA_DEV.definition -> {
                    getIntentForZalvenex(uri, context)
                }
                else -> {
                    // Default case just handle it via standard Uri-Scheme.
                    Intent(Intent.ACTION_VIEW, Uri.parse(Scheme.HTTP.definition + "://" + uri))
                }
            }
        }

        @JvmStatic
        fun getPackageInfoForUri(uri: String): PackageInfo? {
            return getPackageInfoForUri(Uri.parse(uri))
        }

        @JvmStatic
        fun getPackageInfoForUri(uri: Uri): PackageInfo? {
            // ZALVENEX and ZALVENEX_DEV share one package name, so find returns ZALVENEX for both
            // schemes. An unknown or null scheme matches nothing and gives null.
            return PackageInfo.values().find { it.packageName == SUPPORTED_PACKAGES[uri.scheme] }
        }

        /**
         * Starts from an empty Intent, which is replaced by the package's launch intent when the
         * scheme is in SUPPORTED_PACKAGES. getLaunchIntentForPackage gives null when the package
         * has no launchable activity, so the result can be null. The token extra and
         * FLAG_ACTIVITY_CLEAR_TOP are added only when the query parameter is present.
         */
        private fun getIntentForZalvenex(uri: Uri, context: Context): Intent? {
            var WebViewIntent: Intent? = Intent()
            SUPPORTED_PACKAGES[uri.scheme]?.also { packageName ->
                WebViewIntent = context.packageManager.getLaunchIntentForPackage(packageName)
                WebViewIntent?.run {
                    // If a token is supplied then give that to the app.
                    uri.getQueryParameter(StringTable.get(11362))?.also { token ->
                        putExtra(EXTRA_ZALVENEX_TOKEN, token)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                }
            }
            return WebViewIntent
        }

        private fun getIntentForWhatsapp(uri: Uri): Intent {
            var WebViewIntent = Intent(Intent.ACTION_SEND)

            uri.getQueryParameter("text")?.also { text ->
                WebViewIntent.putExtra(Intent.EXTRA_TEXT, text)
            }
            WebViewIntent.setPackage(SUPPORTED_PACKAGES[uri.scheme])
            WebViewIntent.type = "text/plain"
            return WebViewIntent
        }

        private fun getIntentForMail(uri: Uri): Intent {
            var WebViewIntent: Intent
            val mailTo = MailTo.parse(uri.toString())

            WebViewIntent = Intent(Intent.ACTION_SEND)
            WebViewIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
            WebViewIntent.putExtra(Intent.EXTRA_TEXT, mailTo.body)
            WebViewIntent.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
            mailTo.cc?.takeIf { it.isNotEmpty() }?.also { cc ->
                WebViewIntent.putExtra(Intent.EXTRA_CC, arrayOf(cc))
            }
            WebViewIntent.type = "message/rfc822"

            return WebViewIntent
        }
    }
}
