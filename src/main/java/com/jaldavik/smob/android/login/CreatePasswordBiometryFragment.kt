/*
 * Lets the user either enable biometric login or continue with the password alone, as a step in
 * creating a password. Either button can end the hosting activity with RESULT_OK, so the result
 * code does not show which choice was made. Successful biometric registration sets
 * isBiometryRegistered on sharedViewModel before finishing. Registration errors and exceptions
 * only show a message and leave the screen open.
 */
package com.jaldavik.smob.android.login

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.biometric.BiometricAuthenticationUiCallbacks
import com.jaldavik.mobile.android.base.biometric.BiometricAuthenticationUtils
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfPasswordBiometryFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreatePasswordBiometryFragment : Fragment(R.layout.nbf_password_biometry_fragment) {

    /**
     * Resolved through Koin with this fragment as the ViewModel store owner.
     */
    val sharedViewModel by viewModel<PasswordSharedViewModel>()

    private val binding by viewBinding(NbfPasswordBiometryFragmentBinding::class.java) { }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs in onAttach so LoginManager holds the activity before either click handler can
        // start a registration; the cast throws if the host is not an AppCompatActivity.
        LoginManager.getInstance().setActivity(requireActivity() as AppCompatActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnUseBiometry.setOnClickListener {
            setupBiometricAuthentication()
        }

        binding.btnUsePassword.setOnClickListener {
            // Finishes without touching isBiometryRegistered, so the flag stays at whatever
            // sharedViewModel already holds.
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    private fun setupBiometricAuthentication() {
        // When the device cannot authenticate, the outcome is the same as pressing the password
        // button and no prompt is shown.
        if (!BiometricAuthenticationUtils.canAuthenticate()) {
            // Biometry is not available: finish as if only the password was chosen
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        } else {
            LoginManager.getInstance().registerBiometricAuthentication(
                getString(R.string.biometric_authentication_registration_dialog_title),
                getString(R.string.biometric_authentication_registration_dialog_description),
                object :
                    BiometricAuthenticationUiCallbacks.IBiometricAuthenticationRegistrationUiCallback {
                    override fun onRegistrationSuccessful() {
                        // Set before finish() so the flag is already updated while the activity
                        // closes.
                        sharedViewModel.isBiometryRegistered = true
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    }

                    // The activity is not finished here, so the user can retry or pick the
                    // password button.
                    override fun onRegistrationError(errorCode: Int, errorString: CharSequence) {
                        showBiometryErrorDialog(errorString.toString())
                    }

                    override fun onRegistrationException() {
                        // Uses the application context for the toast, and like the error case it
                        // keeps the screen open.
                        Toast.makeText(
                            SFApplication.getContext(),
                            getString(R.string.biometric_authentication_registration_exception),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                })
        }
    }

    private fun showBiometryErrorDialog(errorString: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(errorString)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
