/*
 * Verifies the user's current password before navigating to the screen for entering a new one,
 * either by typing the password or by biometric authentication. Input changes toggle the confirm
 * button, which hands the password to the shared view model. The fragment then reacts to the view
 * model's resultEvent and biometricsErrorEvent. It navigates on success, marks the field on a
 * wrong password, or shows an error bottom sheet.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.base.CryptoManagerException
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetFragment
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetFragmentArgs
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.EnterCurrentPasswordFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment to allow the user to enter the current GEX password.
 */
class PreferencesEnterCurrentPasswordFragment : Fragment(R.layout.enter_current_password_fragment) {

    /**
     * Scoped to the current back stack entry when one exists and to this fragment otherwise, so
     * the view model instance is tied to that navigation entry rather than to the view.
     */
    private val viewModel: PreferencesChangePasswordViewModel by viewModel(
        ownerProducer = {
            findNavController().currentBackStackEntry ?: this
        }
    )

    private val binding by viewBinding<EnterCurrentPasswordFragmentBinding> {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding

        // Keeps the confirm button enabled only while the field holds at least one character, and
        // clears any earlier wrong-password error as soon as the text changes.
        binding.ntifConfirmPassword.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.mbtnConfirm.isEnabled = s?.isNotEmpty() == true
                binding.ntifConfirmPassword.error = null
            }
        })

        // Pressing the keyboard's next action submits only when the button is enabled. Returning
        // false leaves the event unconsumed, so default editor handling still runs.
        binding.ntifConfirmPassword.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (binding.mbtnConfirm.isEnabled) {
                    binding.mbtnConfirm.callOnClick()
                }
            }
            false
        }

        binding.ntifConfirmPassword.editText.requestFocus()

        binding.mbtnConfirm.setOnClickListener {
            // The password is passed as a CharArray rather than kept as the String produced by
            // toString().
            val gexPasswort = binding.ntifConfirmPassword.text.toString().toCharArray()
            viewModel.validateCurrentPassword(gexPasswort)
        }

        // Offers biometry as an alternative way to authenticate if it is registered.
        binding.mbtnUseBiometry.isVisible = viewModel.isBiometryRegistered
        binding.mbtnUseBiometry.setOnClickListener {
            validateUserUsingBiometry()
        }

        // An error of type CryptoManagerException is ignored without any feedback. Any other error
        // opens the error sheet. With no error, success navigates forward, and failure shows the
        // wrong-password message on the field.
        viewModel.resultEvent.observe(viewLifecycleOwner) { result ->
            if (result.error != null) {
                if (result.error is CryptoManagerException) {
                    return@observe
                }
                showErrorBottomSheet()
            } else {
                if (result.success) {
                    findNavController().navigate(
                        PreferencesEnterCurrentPasswordFragmentDirections
                            .actionPreferencesEnterCurrentPasswordFragmentToPreferencesEnterNewPasswordFragment())
                } else {
                    binding.ntifConfirmPassword.error = getString(R.string.gex_please_enter_correct_password)
                }
            }
        }

        // After a biometric error the biometry button stays disabled for this view, leaving
        // password entry as the only path.
        viewModel.biometricsErrorEvent.observe(viewLifecycleOwner) { errorMessage ->
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
            binding.mbtnUseBiometry.isEnabled = false
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart runs every time the fragment becomes visible again, so the biometric prompt is
        // launched each time, not only on first display.
        if (viewModel.isBiometryRegistered) {
            // as soon as the fragment starts try to authenticate automatically
            validateUserUsingBiometry()
        }
    }

    private fun validateUserUsingBiometry() {
        LoginManager.getInstance().startBiometricAuthentication(
            this, getString(R.string.dialog_passwort_aendern_titel), null, viewModel.BiometricAuthenticationCallback())
    }

    private fun showErrorBottomSheet() {
        val errorBottomSheet = ErrorBottomSheetFragment()
        // The sheet always receives the view model's fixed ERROR_MESSAGE, whatever the actual
        // error was.
        errorBottomSheet.arguments = ErrorBottomSheetFragmentArgs(PreferencesChangePasswordViewModel.ERROR_MESSAGE).toBundle()
        errorBottomSheet.show(childFragmentManager, ErrorBottomSheetFragment::class.simpleName)
    }
}
