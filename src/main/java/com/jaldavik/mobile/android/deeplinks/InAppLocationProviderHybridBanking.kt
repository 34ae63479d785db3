package com.jaldavik.mobile.android.deeplinks

import com.jaldavik.mobile.android.hybridbanking.account.fragment.NbfAccountsSortingGroupingFragment
import com.jaldavik.mobile.android.hybridbanking.accountupdate.AccountUpdateFragment
import com.jaldavik.mobile.android.hybridbanking.manageaccessdata.ManageAccessDataFragment
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.NbfBankTransferActivity
import com.jaldavik.mobile.android.hybridbanking.nbf.dashboard.DashboardFragment
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.BaseDeeplinksActivity
import com.jaldavik.mobile.android.hybridbanking.nbf.navigation.NbfNavigationActivity
import com.jaldavik.mobile.android.hybridbanking.nbf.services.ServicesFragment
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search.HybridTurnoverSearchFragment
import com.jaldavik.mobile.android.hybridbanking.pfm.PfmFragment
import com.jaldavik.mobile.android.hybridbanking.preferences.PreferencesFragment
import com.jaldavik.mobile.android.hybridbanking.profile.ProfileFragment
import com.jaldavik.mobile.lib.DeepLinkEntry
import com.jaldavik.mobile.lib.IDeeplinkConditions
import com.jaldavik.mobile.lib.InAppLocationProvider
import com.jaldavik.mobile.lib.Parameter
import com.jaldavik.mobile.lib.ParameterClass
import org.koin.java.KoinJavaComponent
import app.strings.O

/**
 * Supplies the entries to the InAppLocationProvider contract as a fixed table; beyond building it
 * and looking up the conditions service, it holds no behaviour of its own.
 */
class InAppLocationProviderHybridBanking : InAppLocationProvider {

    /**
     * Resolved eagerly through Koin when the provider is constructed, so a definition for
     * IDeeplinkConditions must be registered before then, or construction fails.
     */
    val deeplinkConditions: IDeeplinkConditions = KoinJavaComponent.get(IDeeplinkConditions::class.java)

    /**
     * Built once per instance in the order shown. Each availability check is a lambda stored in
     * its entry and not run at build time, so the transfer check reads isBankingPossible() each
     * time the lambda is invoked. The two Parameter arrays declare a String key for the webservice
     * activity and an Integer key for the transfer activity.
     */
    override val entries: ArrayList<DeepLinkEntry> = arrayListOf(
        DeepLinkEntry(
            DeepLinkEntry.Type.FRAGMENT,
            HybridTurnoverSearchFragment::class.java,
            O.a(8865),
            { true }),
        DeepLinkEntry(
            DeepLinkEntry.Type.FRAGMENT,
            ManageAccessDataFragment::class.java,
            "inapp://accountlistmanageaccessdata",
            { true }),
        DeepLinkEntry(
            DeepLinkEntry.Type.FRAGMENT,
            DashboardFragment::class.java,
            "{app-scheme}://dashboard",
            { true }),
        DeepLinkEntry(
            DeepLinkEntry.Type.FRAGMENT,
            NbfAccountsSortingGroupingFragment::class.java,
            "inapp://accountlistmanagement",
            { true }),
        DeepLinkEntry(
            DeepLinkEntry.Type.FRAGMENT,
            PfmFragment::class.java,
            "{app-scheme}://pfm",
            { true }),
        DeepLinkEntry(
            DeepLinkEntry.Type.FRAGMENT,
            AccountUpdateFragment::class.java,
            "inapp://accountupdate",
            { true }),
        DeepLinkEntry(
            DeepLinkEntry.Type.FRAGMENT,
            ProfileFragment::class.java,
            "{app-scheme}://profile",
            { true }),
        DeepLinkEntry(
            DeepLinkEntry.Type.FRAGMENT,
            ServicesFragment::class.java,
            "{app-scheme}://services",
            { true }),
        DeepLinkEntry(
            DeepLinkEntry.Type.ACTIVITY,
            BaseDeeplinksActivity::class.java,
            "{app-scheme}://webservice",
            { true },
            arrayOf(
                Parameter(
                    key = "WEBREDIRECT_ARGUMET",
                    type = ParameterClass.STRING
                )
            )
        ),
        DeepLinkEntry(
            DeepLinkEntry.Type.FRAGMENT,
            PreferencesFragment::class.java,
            "{app-scheme}://appsettings",
            { true }),
        DeepLinkEntry(
            DeepLinkEntry.Type.ACTIVITY,
            NbfBankTransferActivity::class.java,
            "{app-scheme}://transfer",
            { deeplinkConditions.isBankingPossible() },
            arrayOf(
                Parameter(
                    key = "KEY_USER_INTENTION",
                    type = ParameterClass.INTEGER
                )
            )
        ),
        DeepLinkEntry(
            DeepLinkEntry.Type.ACTIVITY,
            NbfNavigationActivity::class.java,
            "{app-scheme}://contact",
            { true }),
    )
}
