/*
 * Runs the password confirmation step of a login flow and mirrors the shared view model's LiveData
 * as button state, a progress dialog, field errors and the next step. Text edits go to
 * sharedViewModel.confirmedPassword, and the confirm button is enabled from
 * confirmedPasswordHasMinLength. Tapping the button calls confirmPasswordAndLogin, and its outcome
 * returns through loginSuccess. A failure marks the field with a mismatch error, while a success
 * either finishes the activity or navigates to biometric setup.
 */
package com.jaldavik.smob.android.login

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.navigation.fragment.findNavController

import com.jaldavik.mobile.android.base.biometric.BiometricAuthenticationUtils
import com.jaldavik.mobile.android.extension.toCharArray
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.ConfirmPasswordFragmentBinding
import com.jaldavik.smob.android.lib.UIUtils

class ConfirmPasswordFragment : LoginStepFragment(R.layout.confirm_password_fragment) {
    private val binding by viewBinding<ConfirmPasswordFragmentBinding>()

    private var dialog: ProgressDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedViewModel.errorEvent.observeWithErrorBottomsheet(this)

        sharedViewModel.loginSuccess.observe(viewLifecycleOwner) { successful ->
            handleLoginAttempt(successful)
        }

        sharedViewModel.confirmedPasswordHasMinLength.observe(viewLifecycleOwner) { minLength ->
            binding.mbtnConfirm.isEnabled = minLength
        }

        sharedViewModel.progress.observe(viewLifecycleOwner) {
            // The open dialog is dismissed on every change, so true replaces it with a fresh one
            // and false only closes it, and two dialogs never stack.
            dialog?.dismiss()
            if (it) {
                dialog = ProgressDialog.create(requireContext(), viewLifecycleOwner, R.string.login_progress_msg)
                dialog?.show()
            }
        }

        binding.ntifConfirmPassword.editText.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The text is passed on as a char array, and a null Editable becomes an empty
                    // array. Clearing the error here removes a mismatch message as soon as the
                    // user edits again.
                    sharedViewModel.confirmedPassword.value = s?.toCharArray() ?: charArrayOf()
                    binding.ntifConfirmPassword.error = null
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            // Returning true consumes every editor action, not just NEXT, and NEXT clicks the
            // button only while it is enabled.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT && binding.mbtnConfirm.isEnabled) {
                    binding.mbtnConfirm.performClick()
                }
                true
            }
            requestFocus()
        }

        binding.mbtnConfirm.setOnClickListener { sharedViewModel.confirmPasswordAndLogin() }
    }

    /**
     * On failure the screen stays open with the error shown. On success the keyboard is hidden
     * before the activity finishes or navigation moves on.
     */
    private fun handleLoginAttempt(successful: Boolean) {
        if (!successful) {
            binding.ntifConfirmPassword.error = getString(R.string.gex_passwords_do_not_match)
            return
        }
        UIUtils.hideKeyboardInFragment(binding.ntifConfirmPassword, requireContext())
        // Without biometrics, new and existing customers finish with RESULT_OK. Anyone whose
        // device can authenticate goes on to biometric setup.
        if (!BiometricAuthenticationUtils.canAuthenticate()) {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        } else if (BiometricAuthenticationUtils.canAuthenticate()) {
            findNavController().navigate(R.id.action_confirmPasswordFragment_to_createPasswordBiometryFragment)
        }
    }
}
