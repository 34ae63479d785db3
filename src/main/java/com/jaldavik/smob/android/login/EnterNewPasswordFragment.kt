/*
 * Shows the step of a password change where the user types a new password. Each edit is turned
 * into a char array and passed to the inherited view model's password input. Requirement labels, a
 * hint and the create button are refreshed from the view model's password requirements through a
 * ValidationObserver. The create button only navigates on to the confirm step. The binding exists
 * only between onCreateView and onDestroyView, and every view access in onViewCreated relies on
 * that window.
 */
package com.jaldavik.smob.android.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import com.jaldavik.smob.android.databinding.GexCreatePasswordFragmentBinding

import com.jaldavik.smob.android.R
import sf.showKeyboard
import sf.toPasswordChars

class EnterNewPasswordFragment : ChangePasswordFragmentBase() {

  private var binding: GexCreatePasswordFragmentBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, because the backing binding is null
   * then.
   */
  private val requireBinding get() = binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = GexCreatePasswordFragmentBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The fragment can outlive its view, so the binding is cleared to stop it holding a destroyed
    // view hierarchy.
    binding = null
  }

  @Suppress("detekt:MagicNumber")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireBinding.titleLabel.setText(R.string.gex_change_password_create_subtitle)

    // Observing with viewLifecycleOwner ends this observer with the view, so a recreated view adds
    // one new observer rather than stacking them.
    viewModel.passwordRequirements()
      .observe(
        viewLifecycleOwner,
        ValidationObserver(
          requireBinding.tvRequirementCount,
          requireBinding.tvRequirementNumber,
          requireBinding.tvRequirementSpecialCharacter,
          requireBinding.tvRequirementCase,
          requireBinding.tvPasswordImportanceHint,
          requireBinding.mbtnCreate,
          requireContext().getColor(R.color.nbf_success_02),
          requireContext().getColor(R.color.nbf_readable_02),
          requireContext().getColor(R.color.nbf_alert_02),
          R.drawable.nbf_set_pass_ic_check_circle_s,
          R.drawable.nbf_set_pass_ic_warning_s,
        ),
      )

    with(requireBinding.setPasswordLayout) { hint = getString(R.string.gex_new_password) }

    requireBinding.passwordEdit.apply {
      addTextChangedListener(
        object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
            Unit

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

          // Runs after every edit and sends the whole current text, not a delta; a null Editable
          // is forwarded as null.
          override fun afterTextChanged(s: Editable?) =
            viewModel.passwordInput().updatePassword(s?.toPasswordChars())
        },
      )
      // The IME Next key acts like a tap on create, but only while the button is enabled.
      // Returning false still lets the default editor action run.
      setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
          if (requireBinding.mbtnCreate.isEnabled) {
            requireBinding.mbtnCreate.callOnClick()
          }
        }
        false
      }

      requestFocus()
    }

    // Clears the view model's password to an empty array every time the view is created,
    // separately from the edit field's own text.
    viewModel.passwordInput().setPassword(charArrayOf())

    requireBinding.passwordEdit.showKeyboard(context = requireContext())

    requireBinding.mbtnMoreInfo.setOnClickListener { showPasswordInformation() }

    with(requireBinding.mbtnCreate) {
      setText(R.string.gex_submit_new_password)
      // Navigates without arguments, so the password typed here does not travel with the
      // navigation action.
      setOnClickListener {
        findNavController()
          .navigate(R.id.action_enterNewPasswordFragment_to_confirmNewPasswordFragment)
      }
    }
  }

  private fun showPasswordInformation() {
    PasswordInformationSheet()
      .show(parentFragmentManager, PasswordInformationSheet.TAG)
  }
}
