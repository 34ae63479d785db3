/*
 * Runs the TAN release screen: it fills in the order details from the navigation arguments,
 * forwards TAN input to the activity-scoped TanViewModel, and reacts to view-model events by
 * navigating to flicker or QR screens, error and timeout dialogs, or the push TAN app. The error
 * and timeout dialog view models are scoped to the TAN navigation graph, so the dialogs and this
 * fragment share one instance and dialog results reach the observers here. The back-press callback
 * is registered in onCreate. onViewCreated sets up views, then listeners and observers, and only
 * then triggers the challenge check and the push TAN app start. onResume picks up a TAN returned
 * from the push TAN app.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.release

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanInputData
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTan2Error
import com.jaldavik.mobile.android.mka.presentation.pushtan.PushTanViewModel
import com.jaldavik.mobile.android.mka.presentation.tan.TanViewModel
import com.jaldavik.mobile.android.mkabanking.MkbTanNavGraphDirections
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbTanFragmentBinding
import com.jaldavik.mobile.android.mkabanking.databinding.MkbTanFragmentDetailEntryBinding
import com.jaldavik.mobile.android.mkabanking.databinding.MkbTanFragmentEntryBinding
import com.jaldavik.mobile.android.mkabanking.presentation.tan.isPushTanDecoupled
import com.jaldavik.mobile.android.mkabanking.presentation.tan.tanNavGraphViewModels
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error.TanErrorDialogNavData
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error.TanErrorDialogViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.timeout.TanTimeoutDialogViewModel
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfutilities.extensions.setOnEditorActionDoneListener
import com.jaldavik.mobile.android.nbfutilities.extensions.clearFocusAndHideKeyboard

class TanReleaseFragment : Fragment(R.layout.mkb_tan_fragment) {

    private val args: TanReleaseFragmentArgs by navArgs()

    private val tanViewModel by activityViewModel<TanViewModel>()

    private val pushTanViewModel by activityViewModel<PushTanViewModel>()

    /**
     * Built with args.data as its parameter, so it reads the navigation arguments the first time
     * it is used.
     */
    private val tanReleaseViewModel by viewModel<TanReleaseViewModel> { parametersOf(args.data) }

    private val tanErrorViewModel by tanNavGraphViewModels<TanErrorDialogViewModel>()

    private val tanTimeoutViewModel by tanNavGraphViewModels<TanTimeoutDialogViewModel>()

    private val binding by viewBinding<MkbTanFragmentBinding>()

    /**
     * Enabled from the start, so back presses are handed to the release view model instead of
     * popping this screen directly.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            tanReleaseViewModel.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the callback is only active while
        // this fragment's lifecycle allows it.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a TAN delivered while the user was in the push TAN app is
        // picked up on return.
        checkPushTanResult()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupActions()
        setupObservers()

        // Passes false here; the return-to-optical-code button passes true.
        checkTanChallenge(false)
        checkPushTanAppStart()
    }

    private fun setupViews() {
        val data = args.data
        val tanInfoText = getTanInfoTextOrPushTan2Hint(data)
        binding.tvTanInfo.text = tanInfoText
        binding.tvTanInfo.visibility = if (tanInfoText.isEmpty()) View.GONE else View.VISIBLE
        // The animation is shown only for decoupled push TAN.
        binding.lavAnimation.visibility = if (data.isPushTanDecoupled) View.VISIBLE else View.GONE
        binding.tvScaInfo.visibility = if (data.isLoginSca) View.VISIBLE else View.GONE
        // The TAN field and send button share one visibility, so no input is possible when the
        // view model needs no user input.
        binding.tilTan.visibility = if (tanReleaseViewModel.isTanUserInputRequired) View.VISIBLE else View.GONE
        binding.btnSend.visibility = if (tanReleaseViewModel.isTanUserInputRequired) View.VISIBLE else View.GONE

        setupEntry(binding.vWarningMessage, R.string.mkb_hint, data.warningMessage)
        setupEntry(binding.vTanMedia, R.string.mkb_tan_tan_media_label, data.tanMedia)

        // The user name is only shown when there is no beneficiary IBAN
        val beneficiaryIban = data.beneficiaryIban
        // With a user name and no beneficiary IBAN the row is shown; once a beneficiary IBAN is
        // present the user name row is hidden even if a name exists.
        setupDetailEntry(
            binding.vUserName,
            R.string.mkb_tan_user_name_label,
            data.userName,
            !data.userName.isNullOrEmpty() && beneficiaryIban.isNullOrEmpty()
        )
        setupDetailEntry(binding.vSenderIban, R.string.mkb_tan_sender_iban_label, data.senderIban)
        setupDetailEntry(binding.vBeneficiaryName, R.string.mkb_tan_beneficiary_name_label, data.beneficiary)
        setupDetailEntry(binding.vBeneficiaryIban, R.string.mkb_tan_beneficiary_iban_label, data.beneficiaryIban)
        // A null amount gives a null value, which hides the row through the default visibility
        // rule.
        setupDetailEntry(
            binding.vAmount,
            R.string.mkb_tan_amount_label,
            data.amount?.format(true)
        )

        // Must run after all rows above have their visibility set, because it looks for the first
        // visible one.
        removePaddingFromFirstVisibleEntry(binding.evAssignmentData)
    }

    /**
     * A non-empty tanInfoText always wins; if it is null or empty, decoupled push TAN gets the
     * hint string and every other case gives "", which setupViews turns into a hidden text view.
     */
    private fun getTanInfoTextOrPushTan2Hint(data: TanInputData): String {
        val tanInfoText = data.tanInfoText ?: ""
        return tanInfoText.ifEmpty {
            when {
                data.isPushTanDecoupled -> {
                    getString(R.string.mkb_tan_push2_tan_info_hint)
                }
                else -> ""
            }
        }
    }

    /**
     * Unless isVisible is passed, a null or empty value hides the whole row; the label is set
     * either way.
     */
    private fun setupEntry(
        entry: MkbTanFragmentEntryBinding,
        @StringRes label: Int,
        value: String?,
        isVisible: Boolean = !value.isNullOrEmpty()
    ) {
        entry.root.visibility = if (isVisible) View.VISIBLE else View.GONE
        entry.tvLabel.setText(label)
        entry.tvValue.text = value
    }

    /**
     * Same visibility rule as setupEntry, applied to the detail-row binding type.
     */
    private fun setupDetailEntry(
        entry: MkbTanFragmentDetailEntryBinding,
        @StringRes label: Int,
        value: String?,
        isVisible: Boolean = !value.isNullOrEmpty()
    ) {
        entry.root.visibility = if (isVisible) View.VISIBLE else View.GONE
        entry.tvLabel.setText(label)
        entry.tvValue.text = value
    }

    /**
     * Works on the second child of the given group only; if that child is missing, is not a
     * ViewGroup, has no children, or none of its children are visible, nothing changes.
     */
    private fun removePaddingFromFirstVisibleEntry(view: ViewGroup) {
        (view.getChildAt(1) as? ViewGroup)
            ?.takeIf { it.childCount != 0 }
            ?.run { children.firstOrNull { it.visibility == View.VISIBLE } }
            ?.setPadding(0, 0, 0, 0)
    }

    private fun setupActions() = binding.run {
        tietTan.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Each edit sends the full current text, so the view model always sees the whole
            // field; a null Editable is replaced by a fixed fallback value.
            override fun afterTextChanged(s: Editable?) =
                tanViewModel.onInputChanged(s?.toString() ?: app.strings.O.a(5607))
        })
        // The Done action only drops focus and hides the keyboard; it does not submit the TAN.
        tietTan.setOnEditorActionDoneListener {
            tietTan.clearFocusAndHideKeyboard()
        }

        btnSend.setOnClickListener {
            // A null text becomes an empty string before it is submitted.
            val tan = tietTan.text?.toString().orEmpty()
            tanViewModel.onEnterTan(tan)
        }
        btnTanReturnToOpticalMethod.setOnClickListener {
            checkTanChallenge(true)
        }
    }

    private fun setupObservers() {
        // A null reason is ignored; otherwise the reason is reduced to a push-TAN-2-not-supported
        // flag for the cancel call.
        tanErrorViewModel.cancelTanInput.observe(viewLifecycleOwner) { reason ->
            reason?.let {
                val isPushTan2NotSupported = it.isPushTan2NotSupported()
                tanViewModel.cancelTanInput(isPushTan2NotSupported)
            }
        }
        tanTimeoutViewModel.cancelTanInput.observe(viewLifecycleOwner) {
            showCloseDialog()
        }
        tanTimeoutViewModel.retryTanInput.observe(viewLifecycleOwner) {
            tanReleaseViewModel.restartPushTan2AutoPollingAfterTimeout()
        }

        // Flicker and QR events each navigate to their own screen, carrying the event data.
        tanViewModel.showFlickerCode.observe(viewLifecycleOwner) { data ->
            val directions = TanReleaseFragmentDirections.actionTanReleaseFragmentToTanFlickerFragment(data)
            findNavController().navigate(directions)
        }
        tanViewModel.showQRCode.observe(viewLifecycleOwner) { data ->
            val directions = TanReleaseFragmentDirections.actionTanReleaseFragmentToTanQRFragment(data)
            findNavController().navigate(directions)
        }
        tanViewModel.btnShowOpticalCodeState.observe(viewLifecycleOwner) { state ->
            binding.btnTanReturnToOpticalMethod.apply {
                // NONE hides the button and falls through to the else branch, leaving its text
                // unchanged.
                visibility = if (state == TanViewModel.OpticalCodeState.NONE) View.GONE else View.VISIBLE
                when (state) {
                    TanViewModel.OpticalCodeState.FLICKER -> setText(R.string.mkb_tan_return_to_flicker)
                    TanViewModel.OpticalCodeState.QR -> setText(R.string.mkb_tan_return_to_qr)
                    else -> Unit
                }
            }
        }
        tanViewModel.btnSendEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.btnSend.isEnabled = enabled
        }
        // Leaving the screen is done by popping the back stack once the TAN view model reports it
        // has finished.
        tanViewModel.finishEvent.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        // The release view model only signals the start; the polling itself runs in the
        // activity-scoped TanViewModel.
        tanReleaseViewModel.onStartPushTan2.observe(viewLifecycleOwner) { data ->
            tanViewModel.onStartPushTan2Polling(data)
        }
        tanReleaseViewModel.onCancelEvent.observe(viewLifecycleOwner) {
            tanViewModel.cancelTanInput()
        }
        // Polling is stopped before the close dialog is shown.
        tanReleaseViewModel.onCancellationHint.observe(viewLifecycleOwner) {
            tanViewModel.onCancelPushTan2Polling()
            showCloseDialog()
        }
        // Push TAN 2 errors from the release view model and polling errors from the TAN view model
        // go through the same handler.
        tanReleaseViewModel.onPushTan2Error.observe(viewLifecycleOwner) {
            handlePushTan2Error(it)
        }
        tanViewModel.onPushTan2PollingError.observe(viewLifecycleOwner) {
            handlePushTan2Error(it)
        }
        tanReleaseViewModel.startPushTanApp.observe(viewLifecycleOwner) {
            // Starts the push TAN app with this activity's task id; the returned TAN is read later
            // in onResume by checkPushTanResult.
            pushTanViewModel.startPushTanAppForResult(
                requireActivity(),
                it.value,
                requireActivity().taskId
            )
        }

        tanReleaseViewModel.securityMethod.observe(viewLifecycleOwner) {
            // Falls back to the numeric method id as text when there is no security method or it
            // has no TAN method.
            val name = it?.tanMethod?.name ?: args.data.tanMethodId.toString()
            setupEntry(binding.vTanMethod, R.string.mkb_tan_tan_method_label, name)
        }
    }

    /**
     * Exhaustive mapping: only PushTan2NotSupported gives true.
     */
    private fun TanErrorDialogViewModel.CancelTanReason.isPushTan2NotSupported(): Boolean = when (this) {
        TanErrorDialogViewModel.CancelTanReason.Default -> false
        TanErrorDialogViewModel.CancelTanReason.PushTan2NotSupported -> true
    }

    private fun checkPushTanResult() {
        // A non-null result is shown in the field, the bridge is reset, and the TAN is then
        // submitted just as a tap on send would do.
        pushTanViewModel.checkForPushTanResult()?.let { tan ->
            binding.tietTan.setText(tan)
            pushTanViewModel.resetBridge()
            tanViewModel.onEnterTan(tan)
        }
    }

    private fun checkTanChallenge(forced: Boolean) {
        args.data.run {
            // The challenge value is passed as both of the first two arguments.
            tanViewModel.checkChallenge(
                challenge,
                challenge,
                tanMethodId,
                tanInfoText,
                tanMediumDescription,
                forced
            )
        }
    }

    private fun checkPushTanAppStart() {
        tanReleaseViewModel.checkPushTanAppStart()
    }

    /**
     * MaxRequestCountReached opens the timeout dialog, whose retry or cancel comes back through
     * the timeout view model; all other errors open the error dialog, where only NotSupported
     * carries the PushTan2NotSupported reason.
     */
    private fun handlePushTan2Error(error: PushTan2Error) {
        when (error) {
            is PushTan2Error.MaxRequestCountReached -> {
                showPushTan2TimeoutDialog()
            }
            is PushTan2Error.NotSupported -> {
                showPushTan2ErrorDialog(
                    error.toDisplayMessage(),
                    TanErrorDialogNavData.Reason.PushTan2NotSupported
                )
            }
            is PushTan2Error.CanceledTanOrder -> {
                showPushTan2ErrorDialog(
                    getString(R.string.mkb_tan_push2_error_dialog_message_canceled_tan_order),
                    TanErrorDialogNavData.Reason.Error
                )
            }
            else -> {
                showPushTan2ErrorDialog(
                    error.toDisplayMessage(),
                    TanErrorDialogNavData.Reason.Error
                )
            }
        }
    }

    /**
     * For NotSupported with message "m", the result is "m", a line break, then the not-supported
     * text. For PushTanRequestFailed outside login SCA, the prefix is "" and the final trim
     * removes the leading line break, leaving just the message. Every other error uses its
     * message, or the unknown-error text if the message is empty.
     */
    fun PushTan2Error.toDisplayMessage(): String {
        val message = this.message.orEmpty()
        val sb = StringBuilder()
        if (this is PushTan2Error.NotSupported) {
            val notSupported = getString(R.string.mkb_tan_push2_error_not_supported)
            sb.append(message)
                .appendLine()
                .append(notSupported)
        } else if (this is PushTan2Error.PushTanRequestFailed) {
            val isLoginSca = args.data.isLoginSca
            val requestFailed =
                if (isLoginSca) getString(R.string.mkb_tan_push2_error_request_failed) else ""
            sb.append(requestFailed)
                .appendLine()
                .append(message)
        } else {
            val unknownError = message.ifEmpty { getString(R.string.mkb_tan_push2_error_unknown) }
            sb.append(unknownError)
        }
        return sb.trim().toString()
    }

    /**
     * Uses the Exit reason, unlike the push TAN 2 error dialogs, which pass Error or
     * PushTan2NotSupported.
     */
    private fun showCloseDialog() {
        val title = getString(R.string.mkb_tan_push2_cancel_dialog_title)
        val message = getString(R.string.mkb_tan_push2_cancel_dialog_message)
        val buttonTitle = getString(R.string.mkb_tan_push2_cancel_dialog_button)
        showGenericErrorDialog(title, message, buttonTitle, TanErrorDialogNavData.Reason.Exit)
    }

    private fun showPushTan2ErrorDialog(message: String, reason: TanErrorDialogNavData.Reason) {
        val title = getString(R.string.mkb_tan_push2_error_dialog_title)
        val buttonTitle = getString(R.string.mkb_tan_push2_error_dialog_button)
        showGenericErrorDialog(title, message, buttonTitle, reason)
    }

    /**
     * Uses a global action of the TAN navigation graph, so it works regardless of the current
     * destination's own actions.
     */
    private fun showPushTan2TimeoutDialog() {
        val directions = MkbTanNavGraphDirections.actionGlobalToTanTimeoutDialogFragment()
        findNavController().navigate(directions)
    }

    private fun showGenericErrorDialog(
        title: String,
        message: String,
        buttonTitle: String,
        navReason: TanErrorDialogNavData.Reason
    ) {
        // Title, message, button text and reason are bundled into one navigation argument for the
        // error dialog.
        val data = TanErrorDialogNavData(title, message, buttonTitle, navReason)
        findNavController().navigate(MkbTanNavGraphDirections.actionGlobalToTanErrorDialogFragment(data))
    }
}
