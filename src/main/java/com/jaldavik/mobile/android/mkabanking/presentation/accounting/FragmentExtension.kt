/*
 * Opens a send chooser with an onboarding mail text built around the given URL, switching to plain
 * text when no app handles mail.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import android.content.Intent
import androidx.fragment.app.Fragment
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.nbfutilities.extensions.intentActivities

fun Fragment.sendInfoMail(url: String) {

    // Does nothing when the fragment has no context, for example when it is not attached.
    context?.let { context ->
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            // The URL is inserted into the string resource as its format argument.
            putExtra(Intent.EXTRA_TEXT, getString(R.string.mkb_accounting_onboarding_mail_content, url))
            type = "message/rfc822"
        }
        // Fall back to plain text when no mail app can handle the message type
        if (context.packageManager.intentActivities(intent, 0).isEmpty())
            intent.type = "text/plain"

        startActivity(intent)
    }
}
