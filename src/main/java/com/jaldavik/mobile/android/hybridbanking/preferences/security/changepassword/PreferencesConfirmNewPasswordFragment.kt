/*
 * Collects the re-typed new password, passes it to the shared change-password view model and
 * reacts to the result that view model reports. The confirm button is enabled only while the field
 * holds at least 8 characters, and every edit clears the field's error. When a result arrives, an
 * error opens an error bottom sheet, success navigates with the generated pop action, and anything
 * else shows a mismatch message on the field. The view model belongs to the enter-current-password
 * back stack entry, so that destination must still be on the back stack.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetFragment
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetFragmentArgs
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.databinding.ConfirmPasswordFragmentBinding
import com.jaldavik.smob.android.lib.UIUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class PreferencesConfirmNewPasswordFragment : Fragment(R.layout.confirm_password_fragment) {
    private val binding: ConfirmPasswordFragmentBinding by viewBinding()
    // Shared with the other change-password screens via the back stack entry of the first step
    private val viewModel: PreferencesChangePasswordViewModel by viewModel(ownerProducer = {
        findNavController().getBackStackEntry(R.id.preferencesEnterCurrentPasswordFragment)
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            tvTitleLabelConfirm.setText(R.string.gex_confirm_new_password)
            mbtnConfirm.setText(R.string.gex_confirm_new_password_button)
            mbtnConfirm.setOnClickListener {
                // The typed text goes to the view model as a CharArray, and the match check
                // happens there.
                viewModel.confirmNewPasswordAndPerformChange(
                    ntifConfirmPassword.text.toString().toCharArray()
                )
            }
            ntifConfirmPassword.hint = getString(R.string.nbf_pw_hint_confirm)
            ntifConfirmPassword.addTextChangedListener {
                ntifConfirmPassword.error = null
                // A null or 7-character text disables the button and 8 characters enable it.
                mbtnConfirm.isEnabled = it != null && it.length >= 8
            }
            ntifConfirmPassword.requestFocus()
            UIUtils.showKeyboard(ntifConfirmPassword.editText, requireContext())

            // Error is checked before success, so a result with both set shows the bottom sheet.
            viewModel.resultEvent.observe(viewLifecycleOwner) { result ->
                when {
                    result.error != null -> showErrorBottomSheet()
                    result.success -> findNavController().navigate(
                        PreferencesConfirmNewPasswordFragmentDirections.actionPreferencesConfirmNewPasswordFragmentPop()
                    )
                    else -> ntifConfirmPassword.error =
                        getString(R.string.gex_passwords_do_not_match)
                }
            }
        }
    }

    private fun showErrorBottomSheet() {
        // The sheet always shows the view model's fixed ERROR_MESSAGE, never the contents of
        // result.error.
        ErrorBottomSheetFragment().also { dismissBottomSheetFragment ->
            dismissBottomSheetFragment.arguments = ErrorBottomSheetFragmentArgs(
                PreferencesChangePasswordViewModel.ERROR_MESSAGE
            ).toBundle()

            dismissBottomSheetFragment.show(
                childFragmentManager, ErrorBottomSheetFragment::class.simpleName
            )
        }
    }
}
