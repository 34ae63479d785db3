/*
 * Builds a profile screen with three sections: notifications, settings and payment methods. Each
 * row is shown or hidden from flags read through ProfileStateProvider, and a tap on a row opens
 * another activity, a login picker or a bottom sheet. refreshContent is the one path that reads
 * state and rebinds every row. It runs on each onStart and, while the fragment is resumed,
 * whenever ContentChangeNotifier calls the registered listener. All view access goes through a
 * binding that exists only between onCreateView and onDestroyView, and logout ends the hosting
 * activity with a result code.
 */
package com.jaldavik.mobile.android.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jaldavik.mobile.android.handy2handy.KwittActivity
import com.jaldavik.mobile.android.widgets.GiroPayKwittBottomSheetFragment
import com.jaldavik.smob.android.databinding.NbfProfileFragmentBinding
import com.jaldavik.smob.android.databinding.NbfProfileSectionEntryTextBinding
import ekenmmmh.H
import sf.AccountAlarmNavigator
import sf.AccountState
import sf.ContentChangeNotifier
import sf.ContentTypes
import sf.NewItemsRefresher
import sf.NewItemsTracker
import sf.OnlinePaymentConfig
import sf.PaymentProvider
import com.jaldavik.smob.android.preferences.PreferencesPage as PreferencesScreen
import sf.ProfileEntryBinder
import sf.ProfileStateProvider
import com.jaldavik.smob.android.R
import sf.Tracking
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import sf.UserLogin
import sf.UserLoginPicker
import sf.UserLoginStore

class ProfileFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the
     * destroyed view hierarchy. getBinding throws IllegalStateException through checkNotNull if it
     * is called outside that window.
     */
    private var binding: NbfProfileFragmentBinding? = null
    private fun getBinding(): NbfProfileFragmentBinding = checkNotNull(binding)
    /**
     * Both state objects are fetched once per fragment instance. Their flag methods are called
     * again on every refresh, so each refresh reads current values.
     */
    private val accountState = ProfileStateProvider.accountState()
    private val notificationState = ProfileStateProvider.notificationState()

    /**
     * Kept in a field so that addListener and removeListener receive the same instance. A lambda
     * created inside onResume and onPause would be a different object at each call.
     */
    private val refreshCallback = ContentChangeNotifier.Listener {
        refreshContent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = NbfProfileFragmentBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Content is bound on every start, not only on creation, so returning from another
        // activity shows flags and payment methods as they are now.
        refreshContent()
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered only while the fragment is resumed and removed in onPause, so
        // change events never rebind a paused or destroyed view.
        ContentChangeNotifier.getInstance().addListener(refreshCallback)
    }

    override fun onPause() {
        super.onPause()
        ContentChangeNotifier.getInstance().removeListener(refreshCallback)
    }

    private fun refreshContent() {
        updateNotificationsSection(
            postboxEnabled = notificationState.isPostboxEnabled(),
            notepadEnabled = notificationState.isNotepadEnabled(),
            accountAlarmEnabled = notificationState.isAccountAlarmEnabled()
        )

        updateSettingsSection(
            appSettingsEnabled = accountState.isAppSettingsEnabled(),
            financialReportEnabled = accountState.isFinancialReportEnabled(),
            geoBlockingEnabled = accountState.isGeoBlockingEnabled(),
            reviewEnabled = accountState.isReviewEnabled()
        )

        updatePaymentMethods(accountState.paymentMethods())

        // The logout handler is set again on each refresh. A view holds one click listener, so
        // this replaces the previous one and does not add a second.
        getBinding().tvProfileLogout.setOnClickListener { logout() }
    }

    private fun updateNotificationsSection(
        postboxEnabled: Boolean,
        notepadEnabled: Boolean,
        accountAlarmEnabled: Boolean
    ) {
        // The section shows if at least one entry is enabled. With only notepadEnabled true it is
        // VISIBLE, and each row still receives its own flag through ProfileEntryBinder.
        val sectionVisible = postboxEnabled || notepadEnabled || accountAlarmEnabled
        getBinding().llProfileNotificationsSection.visibility = if (sectionVisible) View.VISIBLE else View.GONE

        ProfileEntryBinder.bindIconEntry(
            getBinding().clProfileNotificationsItemPostbox,
            postboxEnabled,
            R.drawable.nbf_ic_email_s,
            R.string.nbf_profile_notifications_item_postbox,
            { navigateToPostbox() }
        )

        // Unlike the other two rows, the notepad row also gets a badge from the shared
        // NewItemsTracker, looked up by the NOTEPAD content-type key.
        ProfileEntryBinder.bindIconEntryWithBadge(
            getBinding().clProfileNotificationsItemNotepad,
            notepadEnabled,
            R.drawable.nbf_ic_bookmark_s,
            R.string.nbf_profile_notifications_item_notepad,
            { navigateToNotepad() },
            NewItemsTracker.Companion.getInstance()
                .badgeFor(ContentTypes.Type.NOTEPAD.key())
        )

        ProfileEntryBinder.bindIconEntry(
            getBinding().clProfileNotificationsItemAccountAlarm,
            accountAlarmEnabled,
            R.drawable.nbf_ic_alarmclock_s,
            R.string.nbf_profile_notifications_item_accountalarm,
            { navigateToAccountAlarm() }
        )
    }

    private fun updateSettingsSection(
        appSettingsEnabled: Boolean,
        financialReportEnabled: Boolean,
        geoBlockingEnabled: Boolean,
        reviewEnabled: Boolean
    ) {
        // The review entry alone does not make the section visible.
        val sectionVisible =
            appSettingsEnabled || financialReportEnabled || geoBlockingEnabled

        // Example: app settings, financial report and geoblocking all false with review true gives
        // GONE, even though the review row below is still bound with true.
        getBinding().llProfileSettingsSection.visibility = if (sectionVisible) View.VISIBLE else View.GONE

        ProfileEntryBinder.bindIconEntry(
            getBinding().clProfileSettingsItemAppSettings,
            appSettingsEnabled,
            R.drawable.nbf_ic_settings_s,
            R.string.nbf_profile_settings_item_app_settings,
            { navigateToAppSettings() }
        )

        ProfileEntryBinder.bindIconEntry(
            getBinding().clProfileSettingsItemFinancialReport,
            financialReportEnabled,
            R.drawable.nbf_ic_chart_flow,
            R.string.nbf_profile_settings_item_financial_report,
            { navigateToFinancialPlanner() }
        )

        ProfileEntryBinder.bindIconEntry(
            getBinding().clProfileSettingsItemGeoblocking,
            geoBlockingEnabled,
            R.drawable.nbf_ic_shield_empty_s,
            R.string.nbf_profile_settings_item_geoblocking,
            { navigateToGeoBlocking() }
        )

        ProfileEntryBinder.bindIconEntry(
            getBinding().clProfileSettingsItemReview,
            reviewEnabled,
            R.drawable.nbf_ic_two_arrow_back_s,
            R.string.nbf_profile_settings_item_review,
            { navigateToReview() }
        )
    }

    /**
     * The section is shown only for a non-empty list. An empty list hides the header, and the loop
     * adds no rows.
     */
    private fun updatePaymentMethods(items: List<AccountState.PaymentMethod>) {
        getBinding().llProfilePaymentmethodsSection.visibility =
            if (items.isNotEmpty()) View.VISIBLE else View.GONE

        // Needed because this runs on every start and every change event. Without it, two payment
        // methods refreshed three times would leave six rows.
        getBinding().llProfilePaymentmethodsContent.removeAllViews()

        // Each row is inflated with attachToRoot false and added explicitly after binding, so it
        // joins the container only once its text and click action are set.
        items.forEach { item ->
            val entryBinding = NbfProfileSectionEntryTextBinding.inflate(
                layoutInflater,
                getBinding().llProfilePaymentmethodsContent,
                false
            )
            // A Provider entry carries its own title and open action. GiropayKwitt is matched as a
            // single value and uses a fixed string resource.
            when (item) {
                is AccountState.PaymentMethod.Provider -> {
                    ProfileEntryBinder.bindTextEntry(
                        entryBinding,
                        item.provider().title(),
                        { openPaymentMethod(item.provider()) }
                    )
                }

                // This tap does not open a screen directly; navigateToGiropayOrOnlinePayment
                // chooses the destination from account state at tap time.
                AccountState.PaymentMethod.GiropayKwitt -> {
                    ProfileEntryBinder.bindTextEntry(
                        entryBinding,
                        requireContext().getString(R.string.nbf_profile_paymentmethods_item_giropay_kwitt),
                        { navigateToGiropayOrOnlinePayment() }
                    )
                }
            }
            getBinding().llProfilePaymentmethodsContent.addView(entryBinding.root)
        }
    }

    private fun navigateToPostbox() {
        startActivity(
            Intent(
                context,
                com.jaldavik.smob.android.messages.MessagesActivity::class.java
            )
        )
    }

    private fun navigateToNotepad() {
        // The picker lists the notepad logins, and a selection is passed to onActionSelected. The
        // tracking event below is sent when the picker is shown, not when a login is chosen.
        UserLoginPicker(context).show(notificationState.notepadLogins(), { action ->
            onActionSelected(action)
        }, parentFragmentManager)
        Tracking.trackEvent(TrackingEvent.MZ_WIDGET)
    }

    /**
     * Any selection refreshes the same NewItemsTracker instance that supplies the notepad badge. A
     * later refresh of the screen can then show updated counts.
     */
    private fun onActionSelected(action: UserLogin) {
        NewItemsRefresher.refresh(NewItemsTracker.Companion.getInstance())
    }

    private fun navigateToAccountAlarm() {
        val accountAlarm = AccountAlarmNavigator()
        // prepare is called before navigate. navigate gets the hosting activity and a callback
        // that starts whatever intent it hands back.
        accountAlarm.prepare()
        accountAlarm.navigate(activity, { intent ->
            startActivity(intent)
        })
    }

    private fun navigateToAppSettings() {
        com.jaldavik.smob.android.preferences.PreferencesActivity.start(
            PreferencesScreen.ROOT,
            activity
        )
    }

    private fun navigateToFinancialPlanner() {
        startActivity(
            Intent(
                activity,
                com.jaldavik.smob.android.ChartingAccountListActivity::class.java
            )
        )
    }

    private fun navigateToGeoBlocking() {
        startActivity(Intent(context, com.jaldavik.smob.android.geoblocking.GeoBlockingActivity::class.java))
    }

    private fun navigateToReview() {
        startActivity(
            Intent(
                context,
                com.jaldavik.mobile.android.mkabanking.presentation.review.ReviewActivity::class.java
            )
        )
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is detached. Otherwise the
     * provider opens itself against the hosting activity.
     */
    private fun openPaymentMethod(id: PaymentProvider) {
        val activity = requireActivity()
        id.open(activity)
    }

    private fun navigateToGiropayOrOnlinePayment() {
        // If giropay is disabled, a web view opens with a title, the configured online-payment URL
        // and the current user's name.
        if (!accountState.isGiropayEnabled()) {
            val intent = Intent(
                context,
                com.jaldavik.smob.android.webviews.WebViewActivity::class.java
            )
            val onlinePaymentTitle = getString(R.string.nbf_bottomsheet_online_payment_title)
            intent.putExtra(H.a(9724), onlinePaymentTitle)
            intent.putExtra("EXTRA_INTENT_URL", OnlinePaymentConfig.url())
            // Throws IllegalStateException when no login is current, so this branch requires a
            // logged-in user.
            val action = checkNotNull(UserLoginStore.current())
            intent.putExtra("EXTRA_INTENT_USER", action.credentials().user)
            intent.putExtra("INTENT_CALL_VIEW_ID", 1)
            startActivity(intent)
        } else {
            // If giropay is enabled, either the bottom sheet is shown on the activity's fragment
            // manager under a fixed tag, or KwittActivity is started directly.
            if (accountState.shouldShowKwittBottomSheet()) {
                val bottomSheet = GiroPayKwittBottomSheetFragment()
                bottomSheet.show(
                    requireActivity().supportFragmentManager,
                    "giropay_kwitt_bottom_sheet",
                )
            } else {
                startActivity(Intent(context, KwittActivity::class.java))
            }
        }
    }

    private fun logout() {
        // The event is tracked even when the fragment is already detached and no activity is
        // finished.
        Tracking.trackEvent(TrackingEvent.SM_APP_BEENDEN)
        val activity = getActivity()
        if (activity != null) {
            // The result is set before finish so that it reaches the caller's onActivityResult, if
            // the activity was started for a result.
            activity.setResult(1010)
            activity.finish()
        }
    }
}
