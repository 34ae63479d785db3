package com.jaldavik.mobile.android.base.lib

import android.content.Intent
import android.net.MailTo
import android.net.Uri

import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.lib.SchemeResolver.Scheme.*
import com.jaldavik.mobile.android.base.utils.WebUtils

import app.strings.O

class SchemeResolver {

    /**
     * Definitions are matched exactly and case-sensitively against Uri.getScheme().
     */
    enum class Scheme(val definition: String) {
        HTTPS("https"),
        HTTP("http"),
        PHONE("tel"),
        MAIL("mailto"),
        WHATSAPP("whatsapp"),
        ZALVENEX("zalvenex"),
        AUTAHDA_DEV("authadastaging"),
        MARKET("market"),
        SMS("sms"),
        DEEPLINK("sparkasse-app"),
        INAPP("inapp")
    }

    /**
     * Parameters lists the intent extra keys passed to that package.
     */
    enum class PackageInfo(val packageName: String, val parameters: List<String>) {
        ZALVENEX("de.zalvenex.id", arrayListOf(EXTRA_ZALVENEX_TOKEN)),
        ZALVENEX_DEV("de.zalvenex.id", arrayListOf(EXTRA_ZALVENEX_TOKEN)),
        WHATSAPP("com.whatsapp", emptyList())
    }

    companion object {
        private const val EXTRA_ZALVENEX_TOKEN = "TOKEN_VALUE"
        /**
         * Maps a scheme string to the package that handles it.
         */
        private val SUPPORTED_PACKAGES = mapOf(
            O.a(2004) to PackageInfo.WHATSAPP.packageName,
            ZALVENEX.definition to PackageInfo.ZALVENEX.packageName,
            AUTAHDA_DEV.definition to PackageInfo.ZALVENEX_DEV.packageName
        )

        @JvmStatic
        fun getIntentForScheme(uriString: String): Intent? {
            // Any exception while parsing or building the intent yields null instead of
            // propagating.
            return try {
                val mailUri = Uri.parse(uriString)
                getIntentForScheme(mailUri)
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun getIntentForScheme(uri: Uri): Intent? = when (uri.scheme) {
            MAIL.definition -> getIntentForMail(uri)
            WHATSAPP.definition -> getIntentForWhatsapp(uri)
            AUTAHDA_DEV.definition, ZALVENEX.definition -> getIntentForZalvenex(uri)
            INAPP.definition -> getIntentForInapp(uri)
            // These schemes are viewed with the uri unchanged.
            PHONE.definition, MARKET.definition, SMS.definition, DEEPLINK.definition, HTTP.definition, HTTPS.definition -> Intent(Intent.ACTION_VIEW, uri)
            else -> Intent(Intent.ACTION_VIEW, Uri.parse("${HTTP.definition}://$uri"))
        }

        /**
         * returns the package info for the scheme of a given uri.
         *
         * @param uri the uri to check e.g. zalvenex:// or whatsapp://
         * @return The package info for the given scheme or null if the scheme is not supported
         */
        @JvmStatic
        fun getPackageInfoForUri(uri: String): PackageInfo? {
            val uriReference = Uri.parse(uri)
            return getPackageInfoForUri(uriReference)
        }

        /**
         * returns the package info for the scheme of a given uri.
         *
         * @param uri the uri to check e.g. zalvenex:// or whatsapp://
         * @return The package info for the given scheme or null if the scheme is not supported
         */
        @JvmStatic
        fun getPackageInfoForUri(uri: Uri): PackageInfo? {
            val possiblePackageNames = PackageInfo.values()
            for (possiblePackage in possiblePackageNames) {
                // ZALVENEX and ZALVENEX_DEV share one package name, so values() order makes both
                // zalvenex schemes resolve to ZALVENEX. A null or unmapped scheme matches nothing
                // and returns null.
                if (possiblePackage.packageName == SUPPORTED_PACKAGES[uri.scheme]) {
                    return possiblePackage
                }
            }
            return null
        }

        /**
         * returns the launch intent of the zalvenex app for an zalvenex uri.
         * @param uri the zalvenex uri
         * @return the launch intent, an empty intent if the scheme is not supported or null if the app cannot be launched
         */
        private fun getIntentForZalvenex(uri: Uri): Intent? {
            // Starts as an empty intent, so a scheme missing from the map returns it instead of
            // null; getLaunchIntentForPackage returns null when the package has no launch
            // activity.
            var intent: Intent? = Intent()
            val packageName = SUPPORTED_PACKAGES[uri.scheme]
            if (packageName != null) {
                intent = SFApplication
                    .getInstance().packageManager
                    .getLaunchIntentForPackage(packageName)
                intent?.let {
                    val token = uri.getQueryParameter(O.a(1400))
                    if (token != null) {
                        // The token always goes under ZALVENEX's first parameter key, also for the
                        // dev scheme; CLEAR_TOP is added only when a token exists.
                        it.putExtra(PackageInfo.ZALVENEX.parameters[0], token)
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                }
            }
            return intent
        }

        /**
         * returns the share intent for a whatsapp uri.
         * @param uri the uri here e.g. whatsapp://send?text=example
         * @return a plain text send intent for the whatsapp package
         */
        private fun getIntentForWhatsapp(uri: Uri): Intent {
            val shareWhatsappIntent = Intent(Intent.ACTION_SEND)
            val text = uri.getQueryParameter("text")
            // Without a text query parameter the send intent carries no text extra.
            if (text != null) {
                shareWhatsappIntent.putExtra(Intent.EXTRA_TEXT, text)
            }
            shareWhatsappIntent.setPackage(SUPPORTED_PACKAGES[uri.scheme])
            shareWhatsappIntent.type = "text/plain"
            return shareWhatsappIntent
        }

        /**
         * creates an intent with a mail uri
         * @param uri the MailTo Uri to parse
         * @return An intent with uri prepared to open an external mail client
         */
        private fun getIntentForMail(uri: Uri): Intent {
            val mt = MailTo.parse(uri.toString())
            // Fields absent from the mailto uri come back as null.
            return WebUtils.newEmailIntent(mt.to, mt.subject, mt.body, mt.cc)
        }

        /**
         * creates an intent with inapp uri
         * @param uri the Inapp Uri to parse
         * @return An intent viewing the uri with the inapp scheme replaced by the deeplink scheme
         */
        fun getIntentForInapp(uri: Uri): Intent {
            return Intent(Intent.ACTION_VIEW, uri.buildUpon().scheme(DEEPLINK.definition).build())
        }
    }


}
