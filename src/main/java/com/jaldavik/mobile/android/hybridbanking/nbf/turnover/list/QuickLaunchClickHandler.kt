/*
 * Routes a tap on a quick-launch entry to the matching screen or action, picked by comparing the
 * deeplink's uniqueId with NbfQuickLaunchTarget names and by the kind of account id. MkaId
 * accounts only react to REQUEST_MONEY and PREPAID_MOBILE_REFILL. HbciId and HybridId both go
 * through handleHbciQuickLaunch with their HBCI account number. Each target then starts an
 * activity, navigates with the NavController, opens a URL through IntentResolver, or opens a web
 * view with silent login through a WebViewOpenHelper taken from the Koin root scope.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list

import android.content.Intent
import android.os.Parcelable

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

import com.jaldavik.mobile.android.WebViewOpenHelper
import com.jaldavik.mobile.android.banking.click2credit.Click2CreditUrlProvider
import com.jaldavik.mobile.android.base.SInvest
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.NbfBankTransferActivity
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.Click2CreditEvaluator
import com.jaldavik.mobile.android.hybridbanking.nbf.template.InventoryListActivity
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.Deeplink
import com.jaldavik.mobile.android.widgets.utils.IntentResolver
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.TransferTypes
import com.jaldavik.smob.android.prepaid.PrepaidActivity
import com.jaldavik.smob.android.transfer.TemplateListActivity

import java.io.Serializable

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

class QuickLaunchClickHandler {

    fun onClick(deeplink: Deeplink, hybridAccountId: HybridAccount.Id, activity: FragmentActivity, navController: NavController) {
        // HbciId passes its accountId and HybridId its hbciAccountId, so both reach the same
        // handler with a numeric HBCI id plus the full id for extras and navigation.
        when (hybridAccountId) {
            is HybridAccount.Id.HbciId -> handleHbciQuickLaunch(deeplink, hybridAccountId.accountId, hybridAccountId, activity, navController)
            is HybridAccount.Id.MkaId -> when (deeplink.uniqueId) {
                NbfQuickLaunchTarget.REQUEST_MONEY.name ->
                    IntentResolver.instance
                        .startAction(activity, deeplink.url, deeplink.label, deeplink.trackingEvent)
                NbfQuickLaunchTarget.PREPAID_MOBILE_REFILL.name -> startPrepaidActivity(activity)
            }
            is HybridAccount.Id.HybridId -> handleHbciQuickLaunch(deeplink, hybridAccountId.hbciAccountId, hybridAccountId, activity, navController)
        }
    }

    /**
     * Opt-in is needed because the handler reads GlobalContext's scopeRegistry to fetch
     * WebViewOpenHelper from the root scope.
     */
    @OptIn(KoinInternalApi::class)
    private fun handleHbciQuickLaunch(deeplink: Deeplink, accountId: Long, hybridAccountId: HybridAccount.Id, activity: FragmentActivity, navController: NavController) {
        // A uniqueId that matches no target name falls through silently.
        when (deeplink.uniqueId) {
            NbfQuickLaunchTarget.SEND_MONEY.name -> startSendMoneyBottomSheetFragment(hybridAccountId, navController)
            NbfQuickLaunchTarget.INTERNAL_TRANSFER.name -> activity.startActivity(NbfBankTransferActivity.createIntent(
                            activity,
                            UserIntention.InternalTransfer,
                            hybridAccountId
                    )
            )
            NbfQuickLaunchTarget.REQUEST_MONEY.name -> IntentResolver.instance
                        .startAction(activity, deeplink.url, deeplink.label, deeplink.trackingEvent)
            // The evaluator's availability result for this account is passed to the URL provider;
            // if the provider returns null, no action starts.
            NbfQuickLaunchTarget.CREDIT.name ->
                Click2CreditUrlProvider.getClick2CreditUrl(Click2CreditEvaluator().isClick2CreditAvailable(hybridAccountId), false)?.run {
                    IntentResolver.instance.startAction(activity, this)
                }
            // Standing orders map to HKCDB and scheduled transfers to HKCSB, both shown in
            // InventoryListActivity.
            NbfQuickLaunchTarget.STANDING_ORDER.name -> startInventoryActivityForTransferType(TransferTypes.TransferType.HKCDB, hybridAccountId, activity)
            NbfQuickLaunchTarget.SCHEDULED_BANK_TRANSFER.name -> startInventoryActivityForTransferType(TransferTypes.TransferType.HKCSB, hybridAccountId, activity)
            NbfQuickLaunchTarget.TEMPLATES.name -> startTemplateListActivity(hybridAccountId, activity)
            NbfQuickLaunchTarget.PREPAID_MOBILE_REFILL.name -> startPrepaidActivity(activity)
            // If DataManager has no konto for this id, nothing opens. Otherwise the depot URL and
            // the silent login both use the konto's benutzer.
            NbfQuickLaunchTarget.DEPOT_ACTIONS.name ->
                DataManager.getInstance().getKonto(accountId)?.let { konto ->
                        GlobalContext.get().scopeRegistry
                            .rootScope.get<WebViewOpenHelper>().showWithSilentLogin(
                                activity,
                                DataManager.getInstance().getDepotBUrl(konto.benutzer),
                                konto.benutzer,
                                activity.getString(R.string.depot_actions)
                            )
                    }
            // As with depot actions, a missing konto means the tap is ignored.
            NbfQuickLaunchTarget.S_INVEST.name ->
                DataManager.getInstance().getKonto(accountId)?.let { konto ->
                        SInvest.openAppOrPlaystore(activity, konto.accountNumber)
                    }
        }
    }

    /**
     * The generated action starts from the turnover list view pager fragment, so the
     * NavController's current destination must offer it or navigate will throw.
     */
    private fun startSendMoneyBottomSheetFragment(hybridAccountId: HybridAccount.Id, navController: NavController) {
        val action = HybridTurnoverListViewPagerFragmentDirections
                .actionHybridTurnoverListFragmentToSendMoneyBottomSheetFragment()
                .setHybridAccountId(hybridAccountId)
        navController.navigate(action)
    }

    private fun startPrepaidActivity(activity: FragmentActivity) {
        activity.startActivity(Intent(activity, PrepaidActivity::class.java))
    }

    private fun startTemplateListActivity(accountId: HybridAccount.Id, activity: FragmentActivity) {
        val intent = Intent(activity, TemplateListActivity::class.java).apply {
            putExtra("EXTRA_CHOOSE_TEMPLATE_FOR_TRANSFER", false)
            // hbciAccountIdOrNull may be null. The cast selects the Serializable overload of
            // putExtra, so the extra is set even then, while the full hybrid id always goes as a
            // Parcelable.
            putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId.hbciAccountIdOrNull as Serializable?)
            putExtra("HYBRID_ACCOUNT_ID", accountId as Parcelable)
        }

        // The result comes back to the activity's onActivityResult under request code 905.
        // Inventory lists use 906.
        activity.startActivityForResult(intent, 905)
    }

    private fun startInventoryActivityForTransferType(transferType: TransferTypes.TransferType, accountId: HybridAccount.Id, activity: FragmentActivity) {
        val intent = Intent(activity, InventoryListActivity::class.java).apply {
            // The transfer type is sent as an enum ordinal, so the receiver must map it back with
            // the same enum order; reordering TransferType would change the meaning.
            putExtra("TRANSFER_TYPE", transferType.ordinal)
            putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId.hbciAccountIdOrNull as Serializable?)
            putExtra("HYBRID_ACCOUNT_ID", accountId as Parcelable)
        }
        activity.startActivityForResult(intent, 906);
    }
}
