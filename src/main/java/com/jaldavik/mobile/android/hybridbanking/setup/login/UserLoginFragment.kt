/*
 * Drives a login screen: it shapes the user name, customer ID and PIN fields from the view model's
 * stored response, keeps the login button enabled only while the required fields hold text, and
 * hands the entered values to viewModel.tryLogin. The view model answers through LiveData:
 * progress toggles a ProgressDialog, error feeds a bottom sheet, and navigationEvent picks the
 * next screen, activity, web page or dialog. Two activity-result launchers and two fragment-result
 * listeners route outcomes of other screens back into the view model or the back stack. Launchers
 * and listeners are registered before the view exists, while all view wiring happens in
 * onViewCreated.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.login

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.WebViewOpenHelper
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfUserLoginFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.onboarding.NbfOnboardingPermissionsActivity
import com.jaldavik.mobile.android.hybridbanking.pin.unlock.SuccessUnlockPinInformationSheet
import com.jaldavik.mobile.android.hybridbanking.pin.unlock.UnlockPinFragmentArgs
import com.jaldavik.mobile.android.hybridbanking.setup.login.locked.PermanentlyLockedFragmentArgs
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.widgets.utils.IntentResolver
import com.jaldavik.mobile.android.mka.presentation.utils.hideKeyboard
import com.jaldavik.mobile.android.nbfutilities.extensions.hideKeyboard
import com.jaldavik.smob.android.gexonboarding.GexOnboardingActivity
import com.jaldavik.smob.android.lib.MessageUtils
import com.jaldavik.smob.android.utils.PushTanUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.strings.O

class UserLoginFragment : Fragment(R.layout.nbf_user_login_fragment) {

    private val viewModel by viewModel<UserLoginViewModel>()
    private val binding by viewBinding(NbfUserLoginFragmentBinding::class.java)

    /**
     * Registered in a property initializer so it exists before the fragment reaches STARTED, which
     * registerForActivityResult requires. Result codes other than RESULT_CANCELED and 100,
     * RESULT_OK included, fall through the when and are ignored.
     */
    private val gexLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_CANCELED -> {
                // Passing false keeps bankSelectionFragment itself on the stack and removes only
                // what lies above it.
                findNavController().popBackStack(R.id.bankSelectionFragment, false)
            }

            // Result code of a successfully finished GiroExpress onboarding
            100 -> {
                val data = result.data
                // A missing intent, or an extra that is absent or of another type, gives null, and
                // that null is still passed on to handleGexSuccess.
                val ikeaResponse = if (data == null) {
                    null
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializableExtra("EXTRA_IKEA_RESPONSE", IKEAResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getSerializableExtra("EXTRA_IKEA_RESPONSE") as? IKEAResponse
                }
                viewModel.handleGexSuccess(ikeaResponse)
            }
        }
    }

    /**
     * Only RESULT_OK with EXTRA_GEX_ONBOARDING_CANCELED set to true pops back to bank selection; a
     * false or missing flag, or any other result code, leaves this screen as it is.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getBooleanExtra("EXTRA_GEX_ONBOARDING_CANCELED", false)?.let {
                if (it)
                    findNavController().popBackStack(R.id.bankSelectionFragment, false)
            }
        }
    }

    /**
     * Keeps the most recently shown progress dialog so that a later false from progress can
     * dismiss it.
     */
    var dialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result of the unlock-PIN screen; on success a confirmation sheet is shown, and its
        // callback empties the PIN field.
        setFragmentResultListener("unlockPinRequestKey") { _, bundle ->
            if (bundle.getBoolean("unlockPinBundleKey")) {
                SuccessUnlockPinInformationSheet {
                    binding.ntifPin.clearText()
                }.show(
                    childFragmentManager,
                    "success_unlock_pin_bottom_sheet",
                )
            }
        }
        // Only the value 1 leads to the unlock screen; a missing key reads as 0 and does nothing.
        setFragmentResultListener("soft_pin_lock_error_request_key") { _, bundle ->
            if (bundle.getInt("soft_pin_lock_error_bundle_key") == 1) {
                viewModel.navigateToUnlockScreen()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a stored response the length limit, hint and customer ID visibility keep their
        // layout defaults.
        viewModel.getIkeaResponse()?.let { ikeaResponse ->
            val maxPinLength = ikeaResponse.hbcipt.pinLengthMax.takeIf { it != 0 }
            if (maxPinLength != null) {
                // Replaces any filters already set on the field.
                binding.ntifPin.setMaxLengthFilter(maxPinLength)
            }

            // A null label keeps the layout's hint; otherwise the label is resolved to display
            // text through MessageUtils.
            ikeaResponse.hbcipt.labelBenutzerkennungNullable?.let {
                binding.ntifUserName.hint = MessageUtils.getLocalizedLabel(requireContext(), it)
            }

            val askForCustomerId = ikeaResponse.hbcipt.isKundennummerBenoetigt
            // Setting isVisible to false makes the field GONE, which checkButtonEnabledConditions
            // reads as "customer ID not required".
            binding.ntifCustomerId.isVisible = askForCustomerId
        }
        // Applied after the response block and only to the user name field, so it does not alter
        // the PIN limit set above.
        if (viewModel.isSparkasseOrBwBank) {
            binding.ntifUserName.setMaxLengthFilter(16)
        }
        // Blank text restores the info icon and drops focus and keyboard; any text shows a clear
        // icon whose tap empties the field, which brings the field back to the blank branch.
        binding.ntifUserName.addTextChangedListener { text ->
            if (text.isNullOrBlank()) {
                setUserNameInputToDefaultState()
                binding.ntifUserName.clearFocus()
                binding.ntifUserName.hideKeyboard()
            } else {
                binding.ntifUserName.setEndIconDrawable(R.drawable.nbf_ic_cancel_circle_s)
                binding.ntifUserName.setEndIconClickListener { binding.ntifUserName.clearText() }
            }
            checkButtonEnabledConditions()
        }
        // Sets the info icon up front, since the listener above only runs once the text changes.
        setUserNameInputToDefaultState()
        viewModel.getPrefilledLoginName()?.let { binding.ntifUserName.text = it }
        viewModel.getPrefilledCustomerId()?.let { binding.ntifCustomerId.text = it }
        // Every change to any of the three fields re-evaluates whether login is allowed.
        binding.ntifCustomerId.addTextChangedListener { checkButtonEnabledConditions() }
        binding.ntifPin.addTextChangedListener { checkButtonEnabledConditions() }
        binding.btnLogin.setOnClickListener {
            hideKeyboard()
            // The name is trimmed, a blank customer ID becomes null and the PIN is sent untouched,
            // so " abc " goes out as "abc". The cast throws ClassCastException if the host
            // activity does not implement BaseFragmentCallbacks.
            viewModel.tryLogin(
                baseFragmentCallbacks = requireActivity() as BaseFragmentCallbacks,
                UserLoginViewModel.LoginInput(
                    loginName = binding.ntifUserName.text?.toString().orEmpty().trim(),
                    customerId = binding.ntifCustomerId.text?.toString()?.takeUnless { it.isBlank() },
                    pin = binding.ntifPin.text?.toString().orEmpty(),
                    shouldSavePin = binding.scSavePin.isChecked
                )
            )
        }
        binding.tvGexCreateAccount.apply {
            // Shown only when the URLs exist and the view model also allows the flow; either check
            // failing hides the link.
            isVisible = viewModel.hasGiroExpressUrls && viewModel.isGiroExpressAllowed()
            setOnClickListener {
                viewModel.navigateToGiroExpress()
            }
        }
        binding.btnForgotLoginData.apply {
            isVisible = viewModel.getLostLoginCredentialsUrl() != null
            setOnClickListener {
                viewModel.navigateToForgotLoginData()
            }
        }
        binding.tvObkw.apply {
            isVisible = viewModel.getObkwUrl() != null
            setOnClickListener {
                viewModel.navigateToObkw()
            }
        }
        // true creates a new dialog tied to the view lifecycle and stores it; false dismisses the
        // stored one, if any.
        viewModel.progress.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                ProgressDialog.create(
                    requireContext(),
                    viewLifecycleOwner,
                    R.string.nbf_choose_bank_ikea_progress_dialog,
                ).also {
                    it.show()
                    dialog = it
                }
            } else {
                dialog?.dismiss()
            }
        }
        viewModel.error.observeWithErrorBottomsheet(this)
        // Lets the view model trigger a login with input it supplies, run with the activity
        // callbacks that only the fragment can provide.
        viewModel.tryLoginEvent.observe(viewLifecycleOwner) {
            viewModel.tryLogin(requireActivity() as BaseFragmentCallbacks, it)
        }
        // Each action the view model emits maps to exactly one screen change, external page,
        // dialog or field update here.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { action ->
            when (action) {
                UserLoginViewModel.NavigationAction.SelectAccounts -> {
                    findNavController().navigate(R.id.accountSelectionFragment)
                }
                is UserLoginViewModel.NavigationAction.PermanentlyLocked -> {
                    // The lost-credentials URL goes to the locked screen through its generated
                    // argument bundle.
                    findNavController().navigate(
                        resId = R.id.permanentlyLockedFragment,
                        args = PermanentlyLockedFragmentArgs
                            .Builder(action.lostLoginCredentialsUrl).build().toBundle(),
                    )
                }
                is UserLoginViewModel.NavigationAction.UnlockPinError -> {
                    findNavController().navigate(R.id.softPinLockErrorSheet)
                }
                is UserLoginViewModel.NavigationAction.UnlockPin -> {
                    findNavController().navigate(
                        resId = R.id.unlockPinFragment,
                        args = UnlockPinFragmentArgs
                            .Builder(action.softLockedUser).build().toBundle(),
                    )
                }
                is UserLoginViewModel.NavigationAction.GiroExpress -> {
                    // When analytics permission must be asked first, the permissions activity
                    // opens at its analytics destination and its result reaches
                    // permissionLauncher; otherwise onboarding starts directly and gexLauncher
                    // receives its result.
                    if (action.retrieveAnalyticsPermission) {
                        permissionLauncher.launch(
                            Intent(
                                requireContext(),
                                NbfOnboardingPermissionsActivity::class.java,
                            ).apply {
                                putExtra(O.a(4642), R.id.appOnboardingAnalyticsFragment)
                            },
                        )
                    } else {
                        gexLauncher.launch(
                            Intent(
                                requireContext(),
                                GexOnboardingActivity::class.java,
                            ),
                        )
                    }
                }
                is UserLoginViewModel.NavigationAction.Obkw -> {
                    WebViewOpenHelper.show(
                        requireContext(),
                        action.url,
                        getString(R.string.nbf_onboarding_online_banking_activate),
                    )
                }
                is UserLoginViewModel.NavigationAction.ForgotLoginData -> {
                    IntentResolver.instance.startAction(
                        requireActivity(),
                        action.url,
                        getString(R.string.nbf_onboarding_zugangsdaten_vergessen_webview_title),
                        null,
                    )
                }
                is UserLoginViewModel.NavigationAction.Finished -> {
                    // Reports success to the caller of the hosting activity, then closes it,
                    // ending the whole login flow.
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }
                is UserLoginViewModel.NavigationAction.RestartFusionAssistant -> {
                    // Returns to startFusionFragment, keeping it and dropping every screen above
                    // it.
                    findNavController().popBackStack(R.id.startFusionFragment, false)
                }

                is UserLoginViewModel.NavigationAction.ShowMaintenanceBottomSheet -> {
                    val bundle = Bundle()
                    // The bank name reaches the maintenance sheet under ARG_INSTITUTE_NAME.
                    bundle.putString("ARG_INSTITUTE_NAME", action.bankName)
                    findNavController().navigate(R.id.hbciMaintenanceBottomSheetFragment, bundle)
                }

                is UserLoginViewModel.NavigationAction.ChangePinRequired -> {
                    showChangePinRequiredDialog(action.pushTanAppMinVersionCode)
                }

                is UserLoginViewModel.NavigationAction.PrepareLoginInput -> {
                    // Fills in the name from the view model and moves focus to the PIN so the user
                    // only has to type it.
                    binding.ntifUserName.text = action.registrationName
                    binding.ntifPin.requestFocus()
                }
            }
        }
    }

    /**
     * Default end icon of the name field: an info icon whose tap opens the user name help sheet.
     */
    private fun setUserNameInputToDefaultState() {
        binding.ntifUserName.setEndIconDrawable(R.drawable.nbf_ic_info_circle_s)
        binding.ntifUserName.setEndIconClickListener {
            findNavController().navigate(R.id.usernameInformationBottomSheet)
        }
    }

    /**
     * Login needs non-blank name and PIN, plus a non-blank customer ID only while that field is
     * not GONE; e.g. name "abc", PIN "1234" and an empty but visible customer ID keep the button
     * disabled.
     */
    private fun checkButtonEnabledConditions() {
        val isLoginEnabled = binding.ntifUserName.text.isNullOrBlank().not() &&
                binding.ntifPin.text.isNullOrBlank().not() &&
                (binding.ntifCustomerId.visibility == View.GONE || binding.ntifCustomerId.text.isNullOrBlank().not())
        binding.btnLogin.isEnabled = isLoginEnabled
    }

    /**
     * With the app present, the positive button starts it with the given minimum version code and
     * the negative button just dismisses; without it, a single button only dismisses, using a
     * message for the missing-app case.
     */
    private fun showChangePinRequiredDialog(minVersionCode: Int) {
        if (PushTanUtils.isPushTanAppInstalled()) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.change_pin_dialog_title)
                .setMessage(R.string.change_pin_dialog_text)
                .setNegativeButton(R.string.change_pin_dialog_button_negative, null)
                .setPositiveButton(R.string.change_pin_dialog_button_positive) { _, _ ->
                    PushTanUtils.startPushTanApp(minVersionCode, requireActivity(), false)
                }.show()
        } else {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.change_pin_dialog_title)
                .setMessage(R.string.change_pin_dialog_text_pushtan_missing)
                .setPositiveButton(R.string.change_pin_dialog_button, null).show()
        }
    }
}
