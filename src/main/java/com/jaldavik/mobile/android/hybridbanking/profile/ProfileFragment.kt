/*
 * Builds the profile screen: notifications, settings and payment-method sections plus a logout
 * entry, with each item routing to another screen or flow. Every viewState emission from
 * NotificationsViewModel re-runs updateViews. That method redraws all three sections from the
 * state and from synchronous checks on ProfileViewModel, so the fragment keeps no UI state of its
 * own beyond the binding. onStart and onStop are forwarded to the notifications model. Icon rows
 * are configured through the setupIconTextEntry extension at the end, and payment cards are
 * rebuilt from scratch on each update.
 */
package com.jaldavik.mobile.android.hybridbanking.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.banking.giropay.GiroPayUrlProvider
import com.jaldavik.mobile.android.base.slidemenu.construct.NavigationItem
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.mkabanking.presentation.review.ReviewActivity
import com.jaldavik.mobile.android.nbf.NbfDependencies
import com.jaldavik.mobile.android.nbf.notifications.NotificationsViewModel
import com.jaldavik.mobile.android.nbfcomponents.NbfTextEntryCard
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.notepad.NotepadHandler
import com.jaldavik.mobile.android.sfpcontent.response.CustomNavigationItem
import com.jaldavik.mobile.android.widgets.GiroPayKwittBottomSheetFragment
import com.jaldavik.smob.android.IPermissionLauncher
import com.jaldavik.smob.android.PermissionsActivity
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.alarm.AccountAlarmIntentSetup
import com.jaldavik.smob.android.databinding.NbfProfileFragmentBinding
import com.jaldavik.smob.android.databinding.NbfProfileSectionEntryIcontextBinding
import com.jaldavik.smob.android.geoblocking.GeoBlockingActivity
import com.jaldavik.smob.android.lib.HbciUtils
import com.jaldavik.smob.android.messages.MessagesActivity
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Tag under which the giropay kwitt bottom sheet is added to the activity's fragment manager.
 */
private const val GIROPAY_KWITT_BOTTOM_SHEET_TAG = "giropay_kwitt_bottom_sheet"

internal class ProfileFragment : Fragment(R.layout.nbf_profile_fragment) {
    private val profileViewModel: ProfileViewModel by viewModel()

    private val notificationsViewModel: NotificationsViewModel by viewModel()

    private val binding by viewBinding<NbfProfileFragmentBinding>()

    private val webViewEntryWithUserSelection: WebViewEntryWithUserSelection by inject()
    /**
     * Koin's inject is lazy, so requireActivity runs only when the handler is first used in
     * navigateToNotepad, while the fragment is attached.
     */
    private val notepadHandler: NotepadHandler by inject {
        parametersOf(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; each new
        // state redraws the whole screen.
        notificationsViewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            updateViews(viewState)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the notifications model is told when the started period begins
        // and ends.
        notificationsViewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        notificationsViewModel.onStop()
    }

    /**
     * Called on every state change. Settings flags and payment methods are read from
     * ProfileViewModel at that moment rather than from viewState, and the logout listener is
     * reattached each time.
     */
    private fun updateViews(viewState: NotificationsViewModel.ViewState) {
        // Notifications section
        setupNotificationsSection(
            isPostBoxAvailable = viewState.postboxAvailable,
            isNotepadAvailable = viewState.notepadAvailable,
            isAccountAlarmAvailable = viewState.accountAlarmAvailable
        )

        // Settings section
        setupSettingsSection(
            isAppSettingsAvailable = profileViewModel.isAppSettingsAvailable(),
            isGeoBlockingAvailable = profileViewModel.isGeoBlockingAvailable(),
            isReviewAvailable = profileViewModel.isReviewAvailable(),
            isPfmAvailable = viewState.pfmAvailable
        )

        // Payment methods section
        setupPaymentMethodsSection(
            paymentMethods = profileViewModel.getPaymentMethods()
        )

        // Logout
        binding.tvProfileLogout.setOnClickListener {
            logoutAndFinish()
        }
    }

    // region notifications
    private fun setupNotificationsSection(
        isPostBoxAvailable: Boolean,
        isNotepadAvailable: Boolean,
        isAccountAlarmAvailable: Boolean
    ) {
        // The section container is hidden only when all three items are unavailable, but each item
        // still sets its own visibility. For example, postbox true and the other two false shows
        // the section with a single row.
        val showSection = isPostBoxAvailable || isNotepadAvailable || isAccountAlarmAvailable
        // Badge states for postbox and notepad are read from NbfDependencies on each update, not
        // from viewState. The account alarm row passes no badge flag, so its badge always stays
        // hidden.
        binding.llProfileNotificationsSection.visibility = if (showSection) View.VISIBLE else View.GONE

        // Setup postbox item
        binding.clProfileNotificationsItemPostbox.setupIconTextEntry(
            visible = isPostBoxAvailable,
            iconResId = R.drawable.nbf_ic_email_s,
            textResId = R.string.nbf_profile_notifications_item_postbox,
            onClick = ::navigateToPostbox,
            hasNotification = NbfDependencies.nbfNavigationBadgeMarker.showUnreadPostboxMessagesBadge()
        )

        // Setup notepad item
        binding.clProfileNotificationsItemNotepad.setupIconTextEntry(
            visible = isNotepadAvailable,
            iconResId = R.drawable.nbf_ic_bookmark_s,
            textResId = R.string.nbf_profile_notifications_item_notepad,
            onClick = ::navigateToNotepad,
            hasNotification = NbfDependencies.nbfNavigationBadgeMarker.isItemUnread(NavigationItem.ID.NOTEPAD.value)
        )

        // Setup account alarm item
        binding.clProfileNotificationsItemAccountAlarm.setupIconTextEntry(
            visible = isAccountAlarmAvailable,
            iconResId = R.drawable.nbf_ic_alarmclock_s,
            textResId = R.string.nbf_profile_notifications_item_accountalarm,
            onClick = ::navigateToAccountAlarm
        )
    }

    private fun navigateToPostbox() {
        startActivity(Intent(context, MessagesActivity::class.java))
    }

    private fun navigateToNotepad() {
        // Passes the model's showNotepadOnlyWithMessages flag through and asks for the read state
        // to be updated, then tracks the widget event.
        notepadHandler.trigger(withNotepadMessages = notificationsViewModel.showNotepadOnlyWithMessages, updateReadState = true)
        TrackingUtils.track(TrackingEvent.MZ_WIDGET)
    }

    private fun navigateToAccountAlarm() {
        val accountAlarmIntentSetup = AccountAlarmIntentSetup()
        // getUsersForChooser is called on the same setup object before the intent is started;
        // activity may be null here if the fragment is detached.
        accountAlarmIntentSetup.getUsersForChooser()
        accountAlarmIntentSetup.startAccountAlarmIntent(activity) { startActivity(it) }
    }
    // endregion

    // region settings
    private fun setupSettingsSection(
        isAppSettingsAvailable: Boolean,
        isGeoBlockingAvailable: Boolean,
        isReviewAvailable: Boolean,
        isPfmAvailable: Boolean
    ) {
        // Same rule as notifications: the settings block disappears only when none of its four
        // flags is true.
        val showSection = isAppSettingsAvailable || isReviewAvailable || isGeoBlockingAvailable || isPfmAvailable
        binding.llProfileSettingsSection.visibility = if (showSection) View.VISIBLE else View.GONE

        // Setup app settings item
        binding.clProfileSettingsItemAppSettings.setupIconTextEntry(
            visible = isAppSettingsAvailable,
            iconResId = R.drawable.nbf_ic_settings_s,
            textResId = R.string.nbf_profile_settings_item_app_settings,
            onClick = ::navigateToAppSettings
        )

        // Setup review item
        binding.clProfileSettingsItemReview.setupIconTextEntry(
            visible = isReviewAvailable,
            iconResId = R.drawable.nbf_ic_two_arrow_back_s,
            textResId = R.string.nbf_profile_settings_item_review,
            onClick = ::navigateToReview
        )

        // Setup geoblocking item
        binding.clProfileSettingsItemGeoblocking.setupIconTextEntry(
            visible = isGeoBlockingAvailable,
            iconResId = R.drawable.nbf_ic_shield_empty_s,
            textResId = R.string.nbf_profile_settings_item_geoblocking,
            onClick = ::navigateToGeoBlocking
        )

        // Setup pfm item
        binding.clProfileSettingsItemPfm.setupIconTextEntry(
            visible = isPfmAvailable,
            iconResId = R.drawable.nbf_ic_pie_s,
            textResId = R.string.nbf_pfm_title,
            onClick = ::navigateToPfm
        )
    }

    private fun navigateToAppSettings() {
        // App settings and PFM navigate within this fragment's navigation graph, while geoblocking
        // and review start separate activities.
        findNavController().navigate(ProfileFragmentDirections.actionProfileFragmentToPreferencesGraph())
    }

    private fun navigateToGeoBlocking() {
        startActivity(Intent(context, GeoBlockingActivity::class.java))
    }

    private fun navigateToReview() {
        startActivity(Intent(context, ReviewActivity::class.java))
    }

    private fun navigateToPfm() {
        findNavController().navigate(ProfileFragmentDirections.actionProfileFragmentToPfmFragment())
    }
    // endregion

    // region payment
    private fun setupPaymentMethodsSection(paymentMethods: List<ProfileViewModel.PaymentMethod>) {
        // An empty list hides the section; the content container is still cleared below, so no
        // stale cards remain.
        binding.llProfilePaymentmethodsSection.visibility =
            if (paymentMethods.isNotEmpty()) View.VISIBLE else View.GONE

        with(binding.llProfilePaymentmethodsContent) {
            // Cards are recreated on every update, so clearing first keeps them from piling up
            // across state emissions.
            removeAllViews()
            paymentMethods.forEach { paymentMethod ->
                val nbfTextEntryCard = NbfTextEntryCard(requireContext()).apply {
                    // Custom entries take their label and click action from their
                    // CustomNavigationItem.
                    when (paymentMethod) {
                        is ProfileViewModel.PaymentMethod.Custom -> setupTextEntryWithSubtitle(
                            title = paymentMethod.navigation.label,
                            onClick = { navigateToCustomPaymentMethod(paymentMethod.navigation) }
                        )

                        // GiropayKwitt uses a fixed string resource and the three-way giropay
                        // handler.
                        ProfileViewModel.PaymentMethod.GiropayKwitt -> setupTextEntryWithSubtitle(
                            title = requireContext().getString(R.string.nbf_profile_paymentmethods_item_giropay_kwitt),
                            onClick = ::navigateToGiropayOrOnlinePayment
                        )
                    }
                }
                // The card's rootView is what gets added to the container.
                addView(nbfTextEntryCard.rootView)
            }
        }
    }

    private fun navigateToCustomPaymentMethod(customNavigationItem: CustomNavigationItem) {
        // The navigation item runs its own action, given the host activity.
        customNavigationItem.onClick(requireActivity())
    }

    private fun navigateToGiropayOrOnlinePayment() {
        // Three outcomes, checked in order. Without kwitt, the online payment URL opens in a user
        // selection. With kwitt but no giropay payment, permissions are requested. With both, the
        // kwitt bottom sheet is shown.
        if (!profileViewModel.isGiropayKwittAvailable()) {
            // With no URL for the branding BLZ, the click does nothing.
            val url = GiroPayUrlProvider.getGiroPayUrlForBrandingBlz() ?: return
            webViewEntryWithUserSelection.openUserSelection(
                webViewData = WebViewEntryWithUserSelection.UserIndependentData(
                    users = HbciUtils.getAllBenutzerForBrandingBlz(),
                    url = url
                ),
                title = getString(R.string.nbf_bottomsheet_online_payment_title),
                activity = requireActivity()
            )
        } else if (!profileViewModel.isGiropayPaymentAvailable()) {
            // The cast requires the host activity to implement IPermissionLauncher; any other
            // activity throws ClassCastException here.
            val permissionsLauncher = (requireActivity() as IPermissionLauncher).callPermissionsLauncher
            val intent = Intent(context, PermissionsActivity::class.java)
            permissionsLauncher.launch(intent)
        } else {
            // A new fragment instance is shown on each click, under
            // GIROPAY_KWITT_BOTTOM_SHEET_TAG.
            GiroPayKwittBottomSheetFragment().show(
                requireActivity().supportFragmentManager,
                GIROPAY_KWITT_BOTTOM_SHEET_TAG
            )
        }
    }
    // endregion

    // region logout & exit
    private fun logoutAndFinish() {
        // The tracking event is sent first. Result code 1010 is then set on the host activity and
        // the activity is finished; if the fragment has no activity, only the tracking happens.
        TrackingUtils.track(TrackingEvent.SM_APP_BEENDEN)
        activity?.also {
            it.setResult(1010)
            it.finish()
        }
    }
    // endregion
}

/**
 * Configures one icon-and-text row: visibility, icon, title, click action and new-item badge.
 * hasNotification defaults to false, so rows that omit it always hide the badge. Every property is
 * set on each call, so repeated calls from updateViews overwrite the previous state.
 */
fun NbfProfileSectionEntryIcontextBinding.setupIconTextEntry(
    visible: Boolean,
    @DrawableRes iconResId: Int,
    @StringRes textResId: Int,
    onClick: () -> Unit,
    hasNotification: Boolean = false
) {
    this.root.isVisible = visible
    this.ivIcon.setImageResource(iconResId)
    this.tvTitle.setText(textResId)
    this.root.setOnClickListener { onClick() }
    this.vNewItemBadge.isVisible = hasNotification
}
