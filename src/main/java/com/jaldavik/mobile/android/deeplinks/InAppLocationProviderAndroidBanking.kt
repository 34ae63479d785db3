/*
 * Declares the in-app deep link targets for banking. Each DeepLinkEntry ties an activity or
 * fragment class to a link pattern, a condition lambda and optional typed parameters, and
 * InAppLocationProvider consumers read them through entries. IDeeplinkConditions is fetched from
 * Koin when the provider is constructed, so a definition must be registered before then. No target
 * here is gated: all seven conditions return true.
 */
package com.jaldavik.mobile.android.deeplinks

import com.jaldavik.mobile.android.filialfinder.MapActivityV2
import com.jaldavik.mobile.android.sfpcontent.PhoneNumbersActivity
import com.jaldavik.mobile.android.sfpcontent.masterdetail.SfpContentActivity
import com.jaldavik.mobile.android.sfpcontent.masterdetail.SfpContentListFragment
import com.jaldavik.mobile.lib.DeepLinkEntry
import com.jaldavik.mobile.lib.IDeeplinkConditions
import com.jaldavik.mobile.lib.InAppLocationProvider
import com.jaldavik.mobile.lib.Parameter
import com.jaldavik.mobile.lib.ParameterClass
import com.jaldavik.smob.android.messages.MessagesActivity
import com.jaldavik.smob.android.preferences.PreferencesActivity
import com.jaldavik.smob.android.prepaid.PrepaidActivity
import org.koin.java.KoinJavaComponent
import app.strings.O

class InAppLocationProviderAndroidBanking : InAppLocationProvider {
    val deeplinkConditions: IDeeplinkConditions = KoinJavaComponent.get(IDeeplinkConditions::class.java)

    /**
     * The list is a mutable ArrayList kept in declaration order. The SfpContentActivity entry
     * declares a string EXTRA_TITLE parameter, and the PhoneNumbersActivity entry declares a
     * string INTENT_KEY_TYPE parameter. The products link is the only fragment target; every other
     * link opens an activity.
     */
    override val entries: ArrayList<DeepLinkEntry> = arrayListOf(
        DeepLinkEntry(
            DeepLinkEntry.Type.ACTIVITY,
            SfpContentActivity::class.java,
            O.a(6145),
            { true },
            arrayOf(Parameter("EXTRA_TITLE", ParameterClass.STRING))
        ),
        DeepLinkEntry(
            DeepLinkEntry.Type.ACTIVITY,
            PreferencesActivity::class.java,
            "{app-scheme}://appsettings",
            { true }
        ),
        DeepLinkEntry(
            DeepLinkEntry.Type.FRAGMENT,
            SfpContentListFragment::class.java,
            "{app-scheme}://products",
            { true }
        ),
        DeepLinkEntry(
            DeepLinkEntry.Type.ACTIVITY,
            PrepaidActivity::class.java,
            "{app-scheme}://prepaid",
            { true }
        ),
        DeepLinkEntry(
            DeepLinkEntry.Type.ACTIVITY,
            MessagesActivity::class.java,
            "{app-scheme}://mailbox",
            { true }
        ),
        DeepLinkEntry(
            DeepLinkEntry.Type.ACTIVITY,
            PhoneNumbersActivity::class.java,
            "{app-scheme}://cardblocking",
            { true },
            arrayOf(Parameter("INTENT_KEY_TYPE", ParameterClass.STRING))
        ),
        DeepLinkEntry(
            DeepLinkEntry.Type.ACTIVITY,
            MapActivityV2::class.java,
            "{app-scheme}://search_atm",
            { true }
        )
    )
}
