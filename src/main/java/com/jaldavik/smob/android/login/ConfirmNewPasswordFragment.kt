/*
 * Screen where the user types the new password again, reusing the layout of
 * EnterCurrentPasswordFragment with its own texts. Each edit goes to viewModel.passwordText and
 * clears the field error. The button follows confirmEnabled and calls confirm(), whose outcome
 * arrives through confirmResult. A true result finishes the whole activity with RESULT_OK, and a
 * false one shows the mismatch error.
 */
package com.jaldavik.smob.android.login

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldavik.smob.android.databinding.GexConfirmPasswordFragmentBinding
import com.jaldavik.smob.android.R
import sf.showSoftInput
import sf.toPasswordValue

/**
 * Fragment which lets user re-enter his new password.
 */
class ConfirmNewPasswordFragment : ChangePasswordFragmentBase() {

    private var binding: GexConfirmPasswordFragmentBinding? = null
    /**
     * Throws when read outside onCreateView to onDestroyView. The observers use
     * viewLifecycleOwner, so they stop before binding is cleared.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GexConfirmPasswordFragmentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.titleLabelConfirm.setText(R.string.gex_confirm_new_password)
        requireBinding.mbtnConfirm.apply {
            setText(R.string.gex_confirm_new_password_button)
            setOnClickListener {
                viewModel.confirm()
            }
        }

        requireBinding.confirmPasswordLayout.hint = getString(R.string.gex_pw_hint_confirm)
        requireBinding.passwordEdit.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable stores null, and any edit removes an earlier mismatch error.
                    viewModel.passwordText.value = s?.toPasswordValue()
                    requireBinding.confirmPasswordLayout.error = null
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            requestFocus()
            // Opens the keyboard on the focused password field when the screen appears.
            showSoftInput(requireContext())
        }

        viewModel.confirmEnabled.observe(viewLifecycleOwner) { b: Boolean? -> updateConfirmButton(b) }
        viewModel.confirmResult.observe(viewLifecycleOwner) { b: Boolean -> onConfirmResult(b) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onConfirmResult(b: Boolean) {
        if (b) {
            requireActivity().apply {
                // Finishes the host activity, not just this fragment, and ends the flow as
                // successful.
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            requireBinding.confirmPasswordLayout.error = getString(R.string.gex_passwords_do_not_match)
        }
    }

    private fun updateConfirmButton(b: Boolean?) {
        // Only an explicit true enables the button; null or false disables it.
        requireBinding.mbtnConfirm.isEnabled = b == true
    }

}
