/*
 * Turns contact options into list items and handles taps on them. getContactList builds one
 * ContactListItem per option, with an intent from WebViewUtils. onItemClick decides how such an
 * intent is opened: it starts it directly, routes it through a user selection via
 * webViewEntryWithUserSelection, or refuses it with a toast.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.base.SilentLoginHelper
import com.jaldavik.mobile.android.base.utils.WebUtils
import com.jaldavik.mobile.android.sfpcontent.response.MobileContactOption
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.lib.HbciUtils
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import com.jaldavik.smob.android.webviews.WebViewUtils

class NbfHelpUtils(
    private val webViewEntryWithUserSelection: WebViewEntryWithUserSelection,
) {
    /**
     * Items get only a title and an intent; the icon and subtitle are left unset.
     */
    fun getContactList(
        mobileContactOptionList: List<MobileContactOption>,
        context: Context,
    ): List<ContactListItem> =
        mobileContactOptionList.map {
            ContactListItem(
                title = it.title,
                intent = WebViewUtils.getContactWebViewIntent(
                    context, it.title, it.url, it.isOpenExternal
                ),
            )
        }

    fun onItemClick(
        activity: FragmentActivity, intent: Intent, title: String?, extraUrl: String
    ) {
        // The extraUrl extra separates plain intents, such as dialling, from URL intents that must
        // be checked first.
        if (!intent.hasExtra(extraUrl)) {
            try {
                activity.startActivity(intent)
            } catch (_: ActivityNotFoundException) {
                // A dial intent that no app can handle gets a phone-specific message; anything
                // else gets the generic one.
                if (Intent.ACTION_DIAL == intent.action) {
                    Toast.makeText(
                        activity, R.string.error_no_phone_app_found, Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        activity, R.string.error_no_app_found, Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else {
            val url = intent.getStringExtra(extraUrl)

            when (val errorCode = WebUtils.getUrlErrorCode(url)) {
                // Integer.MIN_VALUE is the only result that lets the URL go ahead.
                Integer.MIN_VALUE -> {
                    // A user selection is offered only when the URL is a silent-login one and
                    // SilentLoginHelper reports a benutzer. The selection gets every entry from
                    // getAllBenutzerForBrandingBlz together with the URL.
                    if (WebUtils.isSilentLoginUrl(intent.getStringExtra(extraUrl)) && SilentLoginHelper.hasBenutzer()) {
                        val allBenutzerForBrandingBlz = HbciUtils.getAllBenutzerForBrandingBlz()
                        webViewEntryWithUserSelection.openUserSelection(
                            WebViewEntryWithUserSelection.UserIndependentData(
                                allBenutzerForBrandingBlz, url
                            ), title, activity
                        )
                    } else {
                        try {
                            activity.startActivity(intent)
                        } catch (_: ActivityNotFoundException) {
                            Toast.makeText(
                                activity, R.string.error_no_app_found, Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }

                else -> {
                    // Any other code is shown as the toast text, passed to the overload that takes
                    // a string resource id.
                    Toast.makeText(activity, errorCode, Toast.LENGTH_LONG).show()
                }
            }
        }

    }
}
