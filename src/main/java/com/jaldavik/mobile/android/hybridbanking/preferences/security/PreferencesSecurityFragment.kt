/*
 * Shows the app's security settings: a biometric-login switch, entries that navigate to
 * change-password and automatic-logout screens, and a screenshots switch. Switch states and item
 * visibility come from the view model when the view is created. Taps go to private handlers that
 * update the view model, then give feedback through a toast, an info dialog or a snackbar. Turning
 * biometry on starts a registration through the view model, and its callback turns the switch back
 * off if registration fails. Errors the view model emits are shown in an error bottom sheet.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.security

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.jaldavik.mobile.android.base.biometric.BiometricAuthenticationUiCallbacks
import com.jaldavik.mobile.android.base.biometric.BiometricAuthenticationUtils
import com.jaldavik.mobile.android.base.lib.HinweisCode
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.NbfProfileSectionWithSwitch
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.app.StarMoneyToast
import com.jaldavik.smob.android.databinding.NbfPreferencesSecurityFragmentBinding
import com.jaldavik.mobile.android.mka.presentation.utils.hideKeyboard
import com.jaldavik.smob.android.lib.HinweisCodeHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class PreferencesSecurityFragment :
    Fragment(R.layout.nbf_preferences_security_fragment) {
    /**
     * The view model comes from Koin and is scoped to this fragment, so its state survives the
     * view being recreated.
     */
    private val viewModel by viewModel<PreferencesSecurityViewModel>()
    private val binding: NbfPreferencesSecurityFragmentBinding by viewBinding<NbfPreferencesSecurityFragmentBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Start observing errors before any item is wired up, so errors from the actions below
        // reach the bottom sheet.
        viewModel.errorEvent.observeWithErrorBottomsheet(this)

        with(binding) {
            // The handler receives the switch view itself rather than its state, because a failed
            // registration must turn that same switch back off.
            clPreferencesSecurityBiometryItemFaceId.setupSectionWithSwitch(
                title = R.string.preferences_login_with_biometric_authentication,
                defaultSwitchState = viewModel.isBiometryEnabled,
                onClick = {
                    handleSecurityBiometryItemClick(clPreferencesSecurityBiometryItemFaceId)
                },
                visible = viewModel.isBiometricItemVisible
            )

            clPreferencesSecurityItemChangePassword.setupTextEntryWithSubtitle(
                title = R.string.preferences_change_app_password_title,
                onClick = {
                    findNavController().navigate(
                        PreferencesSecurityFragmentDirections.actionPreferencesSecurityFragmentToPreferencesChangePasswordGraph(),
                    )
                },
            )

            clPreferencesSecurityItemAutomaticLogout.setupTextEntryWithSubtitle(
                title = R.string.preferences_automatic_logout_title,
                onClick = {
                    findNavController().navigate(
                        PreferencesSecurityFragmentDirections.actionPreferencesSecurityFragmentToPreferencesAutomaticLogoutFragment(),
                    )
                },
                visible = viewModel.isAutomaticLogoutEntryVisible
            )

            // The state is read when the tap happens, and the handler treats it as the value the
            // user asked for.
            clPreferencesSecurityItemAllowScreenshots.setupSectionWithSwitch(
                title = R.string.option_screenshots_allowed_text,
                defaultSwitchState = viewModel.areScreenShotsEnabled,
                onClick = {
                    handleSecurityAllowScreenshotsItemClick(clPreferencesSecurityItemAllowScreenshots.getSwitchState())
                },
                visible = viewModel.isAllowScreenshotsItemVisible
            )
        }

        hideKeyboard()
    }

    private fun handleSecurityAllowScreenshotsItemClick(switchState: Boolean) {
        // The new value is saved before any feedback, in both directions, so turning screenshots
        // off takes effect with just a toast.
        viewModel.setAreScreenshotsEnabled(switchState)

        if (switchState) {
            handleSecurityAllowScreenshotsSwitchIsChecked()
        } else {
            StarMoneyToast.showToast(
                requireContext(),
                HinweisCodeHelper.findIdForCode(HinweisCode.SCREENSHOTS_DISABLED)
            )
        }
    }

    /**
     * The activation toast always appears, even when the hint dialog is shown after it.
     */
    private fun handleSecurityAllowScreenshotsSwitchIsChecked() {
        StarMoneyToast.showToast(
            requireContext(),
            HinweisCodeHelper.findIdForCode(HinweisCode.SCREENSHOTS_ACTIVATED)
        )

        // The hint appears on each activation until the user picks the negative button. That
        // button clears the flag in the view model; OK only dismisses the dialog, so the hint will
        // appear again next time.
        if (viewModel.isShowScreenshotsAllowedHint) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_title_info)
                .setMessage(R.string.screenshots_allowed_hint)
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .setNegativeButton(R.string.nicht_mehr_anzeigen) { _, _ ->
                    viewModel.disableHintScreenshots()
                }
                .show()
        }
    }

    private fun handleSecurityBiometryItemClick(npsws: NbfProfileSectionWithSwitch) {
        // The switch has already toggled, so its state holds the state the user wants, not the
        // previous one.
        if (npsws.getSwitchState()) {
            handleSecurityBiometrySwitchIsChecked(npsws)
        } else {
            // Turning biometry off needs no authentication and gives no UI feedback here.
            viewModel.disableBiometry()
        }
    }

    private fun handleSecurityBiometrySwitchIsChecked(switch: NbfProfileSectionWithSwitch) {
        // When the device cannot authenticate, registration is skipped and the user is pointed to
        // the system settings instead.
        if (BiometricAuthenticationUtils.canAuthenticate()) {
            // The result arrives later through the callback, so the switch stays on until one of
            // the callbacks below runs.
            viewModel.enableBiometry(
                title = getString(R.string.biometric_authentication_registration_dialog_title),
                description = getString(R.string.biometric_authentication_registration_dialog_description),
                uiCallback = object :
                    BiometricAuthenticationUiCallbacks.IBiometricAuthenticationRegistrationUiCallback {
                    override fun onRegistrationSuccessful() {
                        // On success the switch stays on, and the view model records the
                        // registration.
                        viewModel.handleOnBiometryRegistrationSuccessful()
                    }

                    override fun onRegistrationError(errorCode: Int, errorString: CharSequence) {
                        // The error code and text are ignored; only the switch is reset, so it
                        // shows biometry as off.
                        switch.handleSwitchState(false)
                    }

                    override fun onRegistrationException() {
                        // Unlike a registration error, an exception also shows a toast explaining
                        // the failure.
                        switch.handleSwitchState(false)
                        StarMoneyToast.showToast(
                            requireContext(),
                            R.string.biometric_authentication_registration_exception
                        )
                    }
                }
            )
        } else {
            // The snackbar is attached to this fragment's root view, so this runs only while the
            // view exists.
            val rootView: View = requireView()
            Snackbar.make(
                rootView,
                R.string.biometric_authentication_registration_no_biometric_authentication,
                Snackbar.LENGTH_LONG,
            )
                .setActionTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.solid_red
                    )
                )
                .setAction(
                    R.string.preferences_register_biometric_authentication,
                    { startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS)) }
                ).show()

            // The switch is reset straight away, whether or not the snackbar action is used. After
            // enrolling biometrics in system settings, the user has to toggle the switch again.
            switch.handleSwitchState(false)
        }
    }
}
