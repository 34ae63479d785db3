/*
 * Runs one step of the GiroExpress flow: it starts account integration and handles the push-TAN
 * confirmation that goes with it, driven by a view model scoped to the activity. onViewCreated
 * wires observers: busy state shows or hides a progress bottom sheet, a PIN request opens a PIN
 * dialog whose result goes back to the view model, a finished event navigates to the welcome
 * screen, and an error event shows a generic error sheet. onResume opens the push-TAN bridge and
 * passes any TAN it holds to the account sync task. The continue button launches the push-TAN app.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.nbfcomponents.NbfInfoBottomSheet
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.PinInputDialogFragment
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.communication.smobs.KeaSyncAccountsAsyncTask
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.databinding.GexConfirmAccessFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressWaitForSmsViewModel
import com.jaldavik.smob.android.model.InputRules
import com.jaldavik.smob.android.utils.PushTanUtils
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class GiroExpressConfirmAccessFragment : Fragment(R.layout.gex_confirm_access_fragment) {

    private val binding by viewBinding<GexConfirmAccessFragmentBinding>()
    /**
     * Scoped to the activity, so busy state and events outlive this fragment's view.
     */
    private val waitForSmsViewModel by activityViewModel<GiroExpressWaitForSmsViewModel>()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the push-TAN app launched by the
        // continue button.
        waitForSmsViewModel.openPushTanBridge()
        val pushTanBridgeService = BankingApplication.getInstance().pushTanBridge
        if (pushTanBridgeService != null) {
            // The TAN is passed on even when it is null; only a non-null TAN also marks the view
            // model busy.
            KeaSyncAccountsAsyncTask.setTanInput(pushTanBridgeService.tan)
            if (pushTanBridgeService.tan != null) {
                // postValue applies the value later on the main thread, and the isBusy observer
                // then shows the progress sheet.
                waitForSmsViewModel.isBusy.postValue(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on each view creation so the view model holds the current activity.
        waitForSmsViewModel.activity = requireActivity()
        requireActivity().let {
            // Taken from the activity's ViewModelProvider, not this fragment's, so the indicator
            // state is not tied to this fragment.
            ViewModelProvider(it).get(GiroExpressPageIndicatorViewModel::class.java)
                .setupIndicatorView(5)
        }

        // Only true navigates; a false value is ignored.
        waitForSmsViewModel.finishedEvent.observe(viewLifecycleOwner) { isFinished ->
            if (isFinished) {
                findNavController().navigate(R.id.action_giroExpressConfirmAccessFragment_to_giroExpressWelcomeFragment)
            }
        }

        binding.btnContinue.setOnClickListener {
            PushTanUtils.startPushTanApp(
                BankingApplication.getInstance().appDerivativeConfig.pushTanAppMinVersionCode,
                requireContext(),
                false
            )
        }

        waitForSmsViewModel.isBusy.observe(viewLifecycleOwner) { isBusy ->
            handleBusyStateChanged(isBusy)
        }

        waitForSmsViewModel.pinDialogRequested.observe(viewLifecycleOwner) { data ->
            val params = Bundle().apply {
                putString("INTENT_EXTRA_BENUTZERKENNUNG", data.benutzerKennung)
                putString("INTENT_EXTRA_BENUTZERKENNUNG_LABEL", data.benutzerKennungLabel)
                putString(
                    "INTENT_EXTRA_ZWECK",
                    getString(R.string.pin_eingabe_pushtan_freischalten)
                )
                InputRules.toBundle(this, data.inputRules)
                putBoolean("INTENT_EXTRA_SAVE_PIN", false)
            }
            val dialogFragment = PinInputDialogFragment.createInstance(requireContext(), params)
            // The handler runs on the main looper, hands the message's data bundle to the view
            // model, and returns true to mark the message handled.
            dialogFragment.setOnOkClickedHandler(Handler(Looper.getMainLooper()) { msg ->
                waitForSmsViewModel.onPinDataReceived(msg.data)
                true
            })
            dialogFragment.isCancelable = true
            // Added through childFragmentManager, so the dialog belongs to this fragment rather
            // than the activity.
            childFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(dialogFragment, PinInputDialogFragment.TAG)
                .commit()
        }

        // A null value counts as not busy, so integration starts on first creation but not when
        // the view is rebuilt while work is running.
        if (waitForSmsViewModel.isBusy.value != true) {
            waitForSmsViewModel.startAccountIntegration()
        }
        // The event is sent by call(), which delivers null, so the observer takes Unit?.
        waitForSmsViewModel.errorEvent.observe(viewLifecycleOwner) { _: Unit? ->
            NbfInfoBottomSheet.show(parentFragmentManager, createGenericErrorDialogArgs())
        }
    }

    /**
     * Maps each busy change to showing or dismissing the progress sheet.
     */
    private fun handleBusyStateChanged(isBusy: Boolean) {
        if (isBusy) {
            showBottomSheet()
        } else {
            dismissBottomSheet()
        }
    }

    /**
     * The as? cast yields null when no fragment has the tag, so dismissing with no sheet shown
     * does nothing.
     */
    private fun dismissBottomSheet() {
        (childFragmentManager.findFragmentByTag(CONFIRM_ACCESS_PROGRESS_BOTTOM_SHEET_TAG) as? BottomSheetDialogFragment)?.dismiss()
    }

    private fun showBottomSheet() {
        // The tag lookup keeps a repeated true, such as the replay when observing again after view
        // recreation, from stacking a second sheet.
        if (childFragmentManager.findFragmentByTag(CONFIRM_ACCESS_PROGRESS_BOTTOM_SHEET_TAG) == null) {
            GiroExpressConfirmAccessBottomSheetFragment()
                .show(childFragmentManager, CONFIRM_ACCESS_PROGRESS_BOTTOM_SHEET_TAG)
        }
    }

    /**
     * Builds a dismissable error sheet with a warning icon, an alert-coloured title, a message and
     * one button.
     */
    private fun createGenericErrorDialogArgs(): NbfInfoBottomSheet.Args {
        return NbfInfoBottomSheet.Args(
            graphic = NbfInfoBottomSheet.Args.Graphic.DrawableRes(
                resId = R.drawable.ic_error_m,
                sizeResId = R.dimen.nbf_warning_icon_size
            ),
            title = NbfInfoBottomSheet.Args.Text.StringRes(
                resId = R.string.gex_error_someting_went_wrong_title,
                textColor = R.color.nbf_alert_01
            ),
            content = NbfInfoBottomSheet.Args.Text.StringRes(resId = R.string.gex_error_someting_went_wrong_message),
            primaryButton = NbfInfoBottomSheet.Args.Text.StringRes(resId = R.string.gex_error_button_text),
            dismissable = true
        )
    }

    private companion object {
        /**
         * Used both to show and to find the progress sheet, so show and dismiss act on the same
         * fragment.
         */
        const val CONFIRM_ACCESS_PROGRESS_BOTTOM_SHEET_TAG = "TAG_GIRO_EXPRESS_CONFIRM_ACCESS_PROGRESS_SHEET"
    }
}
