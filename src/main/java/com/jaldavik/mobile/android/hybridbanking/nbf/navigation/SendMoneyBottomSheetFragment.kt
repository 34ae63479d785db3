/*
 * Shows a bottom sheet of ways to send money from one account and turns each tap into an activity
 * launch. The account id from the navigation arguments is passed to the view model. The view
 * model's transferFeatures stream decides which option rows are visible. Most row listeners build
 * an intent for the chosen flow and, unless the view model reports it was opened from the turnover
 * list, send a tracking event. onStart configures the sheet's drag behavior, and onPause dismisses
 * the sheet when the screen loses focus.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.navigation

import android.view.ViewGroup
import android.view.LayoutInflater
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.epipresentation.EpiActivity
import com.jaldavik.mobile.android.epipresentation.EpiUserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.NbfBankTransferActivity
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.IPermissionLauncher
import com.jaldavik.smob.android.PermissionsActivity
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfSendMoneyBottomSheetBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SendMoneyBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nbf_send_money_bottom_sheet, container, false)

    private val args by navArgs<SendMoneyBottomSheetFragmentArgs>()

    private val binding by viewBinding<NbfSendMoneyBottomSheetBinding>()
    /**
     * Resolved lazily through Koin, with the account id from the navigation arguments as its
     * parameter, so the fragment must have been opened with those arguments.
     */
    private val viewModel by viewModel<SendMoneyBottomSheetViewModel> {
        parametersOf(args.hybridAccountId)
    }

    /**
     * A shared key-value store, read only by the EPI row to check whether onboarding was finished.
     */
    private val dbAdapter = DefaultKeyValueDbAdapter.getInstance()

    /**
     * Stays null until onStart runs, which then holds the sheet's behavior.
     */
    private var behavior: BottomSheetBehavior<View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which happens after onCreate, so it
        // is applied here.
        setStyle(
            STYLE_NORMAL,
            R.style.NbfThemeOverlayBottomSheetDialog
        )
        // resolve the view model eagerly with the account id
        getViewModel<SendMoneyBottomSheetViewModel> {
            parametersOf(args.hybridAccountId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The observer is tied to the view's lifecycle, so updates stop when the view is
            // destroyed. Each emission re-applies visibility to all six rows, so a row hidden by
            // one feature set shows again if a later set enables it.
            viewModel.transferFeatures.observe(viewLifecycleOwner) { features ->
                clItemInternalTransfer.isVisible = features.hasInternalTransfer
                clItemBankTransfer.isVisible = features.hasBankTransfer
                clItemStandingOrder.isVisible = features.hasStandingOrder
                clItemGiroPay.isVisible = features.hasGiroPay
                clItemEpi.isVisible = features.hasEpi
                clItemForeignTransfer.isGone = !features.hasForeignTransfer
            }

            clItemBankTransfer.setOnClickListener {
                // If the fragment is detached, the launch is skipped, but tracking and dismissal
                // below still run.
                context?.let { context ->
                    startActivity(
                        NbfBankTransferActivity.createIntent(
                            context = context,
                            userIntention = UserIntention.BankTransfer,
                            preSelectedAccountId = viewModel.hybridAccountId
                        )
                    )
                }
                if (!viewModel.openedFromTurnoverList) {
                    TrackingUtils.track(TrackingEvent.SZ_UEBERWEISUNG)
                }
                // Only this row dismisses directly. The others rely on onPause to close the sheet
                // once the launched activity pauses this screen.
                dismiss()
            }

            clItemInternalTransfer.setOnClickListener {
                // requireContext throws if the fragment is detached, unlike the bank transfer row
                // above.
                requireContext().let { context ->
                    startActivity(
                        NbfBankTransferActivity.createIntent(
                            context = context,
                            userIntention = UserIntention.InternalTransfer,
                            preSelectedAccountId = viewModel.hybridAccountId
                          )
                    )
                }
                if (!viewModel.openedFromTurnoverList) {
                    TrackingUtils.track(TrackingEvent.SZ_UEBERTRAG)
                }
            }

            clItemStandingOrder.setOnClickListener {
                if (!viewModel.openedFromTurnoverList) {
                    TrackingUtils.track(TrackingEvent.SZ_DAUERAUFTRAEGE)
                }
                requireContext().let { context ->
                    startActivity(
                        NbfBankTransferActivity.createIntent(
                            context = context,
                            userIntention = UserIntention.CreateStandingOrder,
                            preSelectedAccountId = viewModel.hybridAccountId
                        )
                    )
                }
            }

            clItemEpi.setOnClickListener {
                // A failed read counts as false, so the user is sent to onboarding rather than the
                // send flow.
                val hasViewedOnboarding = runCatching {
                    dbAdapter.loadBooleanValue("EPI_ONBOARDING_FINISHED")
                }.getOrDefault(false)
                requireContext().let { context ->
                    val epiUserIntention =
                        if (hasViewedOnboarding) EpiUserIntention.SendMoney else EpiUserIntention.Onboarding
                    startActivity(
                        EpiActivity.createIntent(
                            context = context,
                            userIntention = epiUserIntention
                        )
                    )
                }
            }

            clItemGiroPay.setOnClickListener {
                if (!viewModel.openedFromTurnoverList) {
                    TrackingUtils.track(TrackingEvent.SZ_GIROPAY)
                }
                // The host activity must implement IPermissionLauncher, or the cast throws. The
                // result of PermissionsActivity goes to that host's launcher, not to this
                // fragment.
                requireActivity().let { activity ->
                    (activity as IPermissionLauncher).callPermissionsLauncher.launch(
                        Intent(
                            activity,
                            PermissionsActivity::class.java
                        )
                    )
                }
            }

            clItemForeignTransfer.setOnClickListener {
                // The view model builds and starts the foreign transfer flow using the host
                // activity.
                viewModel.openForeignTransfer(requireActivity())
            }
        }
    }

    override fun onPause() {
        // Allowing state loss avoids an exception if the fragment's state has already been saved
        // when the dismissal runs.
        dismissAllowingStateLoss()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()

        // The dialog exists by onStart, and the non-null assertion throws if it does not.
        val dialog = dialog!!
        // design_bottom_sheet is the Material container that wraps the inflated layout, and its
        // behavior controls dragging and hiding.
        behavior = BottomSheetBehavior.from<View>(
            dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        )
        val behavior = behavior!!

        isCancelable = true

        // Fit-to-contents sizes the expanded sheet to its content. Hideable lets a downward drag
        // close it, together with the back button and outside taps enabled above.
        behavior.isFitToContents = true
        behavior.isHideable = true
    }

}
