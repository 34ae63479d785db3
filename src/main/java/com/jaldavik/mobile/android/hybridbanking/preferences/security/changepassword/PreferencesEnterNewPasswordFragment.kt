/*
 * Shows the screen where the user types a new password during the password change. Every edit
 * copies the field's text as a char array into the view model's newPassword, and the view model's
 * passwordValidated result feeds a ValidationObserver built from the requirement rows, the hint
 * and the submit button. Submitting, either by tapping mbtnCreate or by the keyboard's next action
 * while that button is enabled, navigates to the confirm-new-password screen. The view model is
 * scoped to the back stack entry of preferencesEnterCurrentPasswordFragment, so getBackStackEntry
 * throws if that destination is not on the back stack when the view model is first read.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.extension.toCharArray
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.databinding.CreatePasswordFragmentBinding
import com.jaldavik.smob.android.lib.UIUtils
import com.jaldavik.smob.android.login.PasswordInformationSheet
import com.jaldavik.smob.android.login.ValidationObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

class PreferencesEnterNewPasswordFragment :
    Fragment(R.layout.create_password_fragment) {

    // Shared with the other change-password screens through the back stack entry of the first one
    private val viewModel: PreferencesChangePasswordViewModel by viewModel(
        ownerProducer = {
            findNavController().getBackStackEntry(R.id.preferencesEnterCurrentPasswordFragment)
        },
    )

    private val binding by viewBinding<CreatePasswordFragmentBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            tvTitle.setText(R.string.gex_change_password_create_subtitle)
            tvTitle.setOnClickListener {
                showBottomSheetDialog()
            }
            // The observer is registered with viewLifecycleOwner, so it stops when the view is
            // destroyed and a recreated view adds a fresh observer instead of stacking them on the
            // fragment's own lifecycle.
            viewModel.passwordValidated.observe(
                viewLifecycleOwner,
                ValidationObserver(
                    textViewRequirementCount = tvRequirementCount,
                    textViewRequirementNumber = tvRequirementNumber,
                    textViewRequirementSpecial = tvRequirementSpecialCharacter,
                    textViewRequirementCasing = tvRequirementCase,
                    textViewPasswordImportanceHint = tvPasswordImportanceHint,
                    buttonCreate = mbtnCreate,
                    validColor = requireContext().getColor(R.color.nbf_success_02),
                    defaultColor = requireContext().getColor(R.color.nbf_readable_02),
                    warningColor = requireContext().getColor(R.color.nbf_alert_02),
                    checkIcon = R.drawable.nbf_set_pass_ic_check_circle_s,
                    warningIcon = R.drawable.nbf_set_pass_ic_warning_s,
                ),
            )

            tilSetPasswordLayout.hint = getString(R.string.gex_new_password)
            tietPasswordEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Runs after every change, including programmatic ones, so the view model
                    // always mirrors the field; a null Editable stores null rather than an empty
                    // array.
                    viewModel.newPassword.value = s?.toCharArray()
                }
            })
            // Returning false leaves the action unconsumed, so the keyboard still handles it
            // normally. The button is clicked only for IME_ACTION_NEXT while mbtnCreate is
            // enabled, so the keyboard cannot skip whatever enables the button.
            tietPasswordEdit.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT && mbtnCreate.isEnabled) {
                    mbtnCreate.callOnClick()
                }
                false
            }
            // Focus is requested before UIUtils.showKeyboard below, so the keyboard opens for this
            // field.
            tietPasswordEdit.requestFocus()

            // Resets the password held in the view model, which is shared with the other
            // change-password screens, so a value from an earlier visit is not reused. It is
            // applied immediately, before any restored field text reaches the text watcher.
            viewModel.newPassword.value = "".toCharArray()
            UIUtils.showKeyboard(tietPasswordEdit, requireContext())

            mbtnCreate.setText(R.string.gex_submit_new_password)
            mbtnCreate.setOnClickListener {
                // The generated action carries no arguments, so the typed password is not passed
                // through this navigation call.
                val action =
                    PreferencesEnterNewPasswordFragmentDirections.actionPreferencesEnterNewPasswordFragmentToPreferencesConfirmNewPasswordFragment()
                findNavController().navigate(action)
            }
        }
    }

    /**
     * Opened by tapping the title, and shown on parentFragmentManager under
     * PasswordInformationSheet.TAG.
     */
    private fun showBottomSheetDialog() {
        val passwordInformationSheet = PasswordInformationSheet()
        passwordInformationSheet.show(parentFragmentManager, PasswordInformationSheet.TAG)
    }
}
