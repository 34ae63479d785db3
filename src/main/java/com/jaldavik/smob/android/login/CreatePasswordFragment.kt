/*
 * Lets the user enter a new password, shows live feedback on the password requirements, and moves
 * to the confirm-password screen. Each edit in the password field goes to
 * CreatePasswordViewModel.onPasswordChanged, which posts a validation result; ValidationObserver
 * turns that result into requirement colours, icons and the create button state. Tapping the
 * create button copies the view model's password into sharedViewModel and then calls onNextStep;
 * the navigationEvent it posts is observed here to navigate. Tapping the title posts
 * showPasswordInformation, which opens PasswordInformationSheet.
 */
package com.jaldavik.smob.android.login

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.Navigation
import com.jaldavik.mobile.android.base.tracking.GoogleAnalyticsTracker
import com.jaldavik.mobile.android.base.tracking.TrackingScreen
import com.jaldavik.mobile.android.extension.toCharArray
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.CreatePasswordFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreatePasswordFragment : LoginStepFragment(R.layout.create_password_fragment) {

    private val viewModel: CreatePasswordViewModel by viewModel()
    private val binding: CreatePasswordFragmentBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent each time the view is created, so returning to this screen is tracked again.
        GoogleAnalyticsTracker.getInstance().send(TrackingScreen.GEX_PASSWORT_VERGEBEN)
        binding.tvTitle.setOnClickListener {
            viewModel.showMoreInfo()
        }
        binding.mbtnCreate.setOnClickListener {
            // Copied before onNextStep so the shared value is already set when the navigation
            // event is posted. The lateinit password is always set by this point, because the
            // onPasswordChanged call further down runs before any click can happen.
            sharedViewModel.password = viewModel.password
            viewModel.onNextStep()
        }
        binding.tietPasswordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                //nothing
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                //nothing
            }

            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // Re-validates on every edit. A null editable is skipped, which leaves the
                    // last stored password and result unchanged.
                    viewModel.onPasswordChanged(editable.toCharArray())
                }
            }
        })

        // The keyboard's Next action acts like the create button only while that button is
        // enabled. Returning true consumes the action even when the button is disabled.
        binding.tietPasswordEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT && binding.mbtnCreate.isEnabled) {
                binding.mbtnCreate.performClick()
            }
            true
        }
        // Fall back to a password transformation method if none is set yet
        Handler(Looper.getMainLooper()).postDelayed(
            {
                binding.tietPasswordEdit.transformationMethod =
                    binding.tietPasswordEdit.transformationMethod ?: PasswordTransformationMethod()
            },
            10,
        )
        // Colours are resolved once here, when the observer is built, and are then reused for
        // every validation result.
        viewModel.passwordValidated.observe(viewLifecycleOwner, ValidationObserver(
            textViewRequirementCount = binding.tvRequirementCount,
            textViewRequirementNumber = binding.tvRequirementNumber,
            textViewRequirementSpecial = binding.tvRequirementSpecialCharacter,
            textViewRequirementCasing = binding.tvRequirementCase,
            textViewPasswordImportanceHint = binding.tvPasswordImportanceHint,
            buttonCreate = binding.mbtnCreate,
            validColor = requireContext().getColor(R.color.nbf_success_02),
            defaultColor = requireContext().getColor(R.color.nbf_readable_02),
            warningColor = requireContext().getColor(R.color.nbf_alert_02),
            checkIcon = R.drawable.nbf_set_pass_ic_check_circle_s,
            warningIcon = R.drawable.nbf_set_pass_ic_warning_s,
        ))
        // Validates whatever text the field already holds, such as text restored after recreation,
        // so the requirement views and button are right before any typing. A null text becomes an
        // empty array.
        viewModel.onPasswordChanged(binding.tietPasswordEdit.text?.toCharArray() ?: charArrayOf())
        // Navigates with a fixed action id. The value carried by the event is not used.
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            Navigation.findNavController(view).navigate(R.id.action_createPasswordFragment_to_confirmPasswordFragment)
        }
        viewModel.showPasswordInformation.observe(viewLifecycleOwner) {
            showBottomSheetDialog()
        }
    }

    /**
     * The sheet is shown through the parent fragment manager under its TAG.
     */
    private fun showBottomSheetDialog() {
        PasswordInformationSheet().show(parentFragmentManager, PasswordInformationSheet.TAG)
    }
}
