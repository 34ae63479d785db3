/*
 * Screen where the user enters the current password before moving on to the new-password step.
 * Each edit enables the button only for non-empty text, clears the field error and stores the
 * value in viewModel.currentPasswordText. The button calls proceed(), and the answer comes back
 * through navigateResult: true navigates to enterNewPasswordFragment, and anything else shows the
 * wrong-password error. The keyboard's next action presses the button when it is enabled.
 */
package com.jaldavik.smob.android.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import com.jaldavik.smob.android.databinding.GexConfirmPasswordFragmentBinding
import com.jaldavik.smob.android.R
import sf.toPasswordValue

/**
 * Fragment which lets user enter current password.
 */
class EnterCurrentPasswordFragment : ChangePasswordFragmentBase() {

    private var binding: GexConfirmPasswordFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where binding is set and then cleared.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GexConfirmPasswordFragmentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.titleLabelConfirm.setText(R.string.gex_enter_current_password)
        // The layout is shared with ConfirmNewPasswordFragment, and the password importance hint
        // is hidden on this screen.
        requireBinding.tvPasswordImportanceHint.visibility = View.GONE
        requireBinding.confirmPasswordLayout.hint = getString(R.string.gex_enter_password)
        requireBinding.passwordEdit.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    requireBinding.mbtnConfirm.isEnabled = !s.isNullOrEmpty()
                    requireBinding.confirmPasswordLayout.error = null
                    viewModel.currentPasswordText.value = s?.toPasswordValue()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT && requireBinding.mbtnConfirm.isEnabled) {
                    requireBinding.mbtnConfirm.callOnClick()
                }
                // Returning false lets the keyboard still run its default handling of the action
                // after the click.
                false
            }

            requestFocus()
        }

        requireBinding.mbtnConfirm.apply {
            setText(R.string.gex_enter_password_proceed)
            setOnClickListener {
                viewModel.proceed()
            }
        }

        // Bound to viewLifecycleOwner, so onNavigateResult does not run once the view and its
        // binding are gone.
        viewModel.navigateResult.observe(viewLifecycleOwner, ::onNavigateResult)
    }

    private fun onNavigateResult(b: Boolean?) {
        // Null is handled like false. For example, a false answer from proceed() keeps the user on
        // this screen with the error under the field.
        if (b == true) {
            findNavController().navigate(R.id.action_enterCurrentPasswordFragment_to_enterNewPasswordFragment)
        } else {
            requireBinding.confirmPasswordLayout.error = getString(R.string.gex_please_enter_correct_password)
        }
    }

}
