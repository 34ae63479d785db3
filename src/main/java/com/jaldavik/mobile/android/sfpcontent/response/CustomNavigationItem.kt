/*
 * Holds one labelled navigation entry and opens its URL when clicked. A Play Store link first
 * tries to launch the installed app and otherwise falls back to a market link. Any other address
 * opens in a viewer and gets an https scheme if it has none.
 */
package com.jaldavik.mobile.android.sfpcontent.response

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.jaldavik.mobile.android.base.interfaces.IUriClickHandler

data class CustomNavigationItem(
    val label: String,
    override val url: Uri?,
    val position: Int,
) : IUriClickHandler {

    override fun onClick(context: Context) {
        var urlString = url?.toString().orEmpty()

        if (urlString.isEmpty()) {
            return
        }

        if (urlString.startsWith("https://play.google.com")) {
            // The package name is whatever follows the last '?id='; if that marker is absent, the
            // whole string is used.
            val appId = urlString.split("?id=").last()
            val intent = context.packageManager.getLaunchIntentForPackage(appId)

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
                return
            } else {
                urlString = "market://" + urlString.split('/').last()
            }
        }

        if (!urlString.startsWith("https://") && !urlString.startsWith("http://") && !urlString.startsWith("market://")) {
            urlString = "https://$urlString"
        }

        val intent = Intent(Intent.ACTION_VIEW)
        // Starting an activity from a non-Activity context requires the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse(urlString)
        context.startActivity(intent)
    }
}
