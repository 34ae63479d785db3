/*
 * Drives a password login screen in which the password field, the login button and an optional
 * biometric button feed a LoginViewModel, and the fragment reacts to that view model's LiveData
 * streams. Each edit copies the typed text into viewModel.password as a char array, and the button
 * or the keyboard Done action calls login(). A successful biometric check instead stores the
 * returned char array and calls login(false). While passwordInputBlocked is true, input is
 * disabled and a non-cancelable dialog shows the remaining seconds until the block lifts. A
 * successful login hands RESULT_OK back to the host activity and finishes it.
 */
package com.jaldavik.smob.android.login

import android.app.Activity
import android.os.Bundle
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.base.CryptoManagerException
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.biometric.BiometricAuthenticationUiCallbacks
import com.jaldavik.mobile.android.base.data.SFLinkageError
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.lib.HinweisCode
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.app.StarMoneyToast
import com.jaldavik.smob.android.databinding.NbfPasswordInputFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : Fragment(R.layout.nbf_password_input_fragment) {

    private val viewModel: LoginViewModel by viewModel()
    private val binding: NbfPasswordInputFragmentBinding by viewBinding { binding ->
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mBtnLogin.setOnClickListener {
            viewModel.login()
        }
        binding.tietPasswordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Every edit replaces the stored password with a fresh char array, so the view
                // model always holds the current field contents.
                viewModel.password.value = s.toString().toCharArray()

                val isPasswordInputBlocked = viewModel.passwordInputBlocked.value
                // While input is blocked, the button stays disabled and any error stays visible.
                // Otherwise the button is enabled only for non-empty text, and the failure hint
                // and field error are cleared as soon as the user edits.
                if (isPasswordInputBlocked != true) {
                    binding.mBtnLogin.isEnabled = s.toString().isNotEmpty()
                    binding.passwordInfoText.visibility = View.GONE
                    binding.tilSetPasswordLayout.error = null
                }
            }

        })

        binding.tietPasswordEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done only submits when the button is enabled, so an empty or blocked field never
                // triggers login().
                if (binding.mBtnLogin.isEnabled) {
                    binding.mBtnLogin.performClick()
                }
            }
            // Returning false lets the default editor-action handling continue after the possible
            // click.
            false
        }

        binding.btnUseBiometry.apply {
            // Visibility is decided once, when the view is created. Later, invalidated biometric
            // keys hide the button in handleCryptoManagerException.
            visibility = if (viewModel.isBiometryRegistered) View.VISIBLE else View.GONE
            setOnClickListener {
                // The click goes through offerBiometry rather than calling loginWithBiometry
                // directly, so its observer below is the one place that starts the biometric
                // prompt.
                viewModel.offerBiometry.postValue(Unit)
            }
        }

        viewModel.passwordInputBlocked.observe(viewLifecycleOwner) {
            // Re-derives the button state from the stored password. For example, when the block
            // lifts and the password is empty, the button stays disabled.
            binding.mBtnLogin.isEnabled = ! it && viewModel.password.value?.isNotEmpty() == true
            binding.btnUseBiometry.isEnabled = !it
            binding.tietPasswordEdit.isEnabled = !it
            binding.tilSetPasswordLayout.error = null
            if (it) {
                showTimeoutDialog()
            }
        }

        viewModel.showProgressDialog.observe(viewLifecycleOwner) {
            // A non-null value is a string resource id shown under the app name in the progress
            // dialog with id 0. A null value removes that dialog.
            if (it != null) {
                BaseProgressDialogFragment.showOrUpdateProgressDialog(
                    parentFragmentManager,
                    0,
                    getString(com.jaldavik.smob.android.R.string.app_name),
                    getString(it)
                )
            } else {
                BaseProgressDialogFragment.removeExisting(parentFragmentManager, 0)
            }
        }

        viewModel.loginSuccessful.observe(viewLifecycleOwner) {
            // True ends the screen through the activity result; false keeps the user here with an
            // error on the field.
            if(it) {
                handleLoginSuccess()
            } else {
                handleLoginFailure()
            }
        }

        viewModel.error.observe(viewLifecycleOwner) {
            handleLoginError(it)
        }

        viewModel.offerBiometry.observe(viewLifecycleOwner) {
            loginWithBiometry()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.tryShowBiometryLogin()
    }

    private fun loginWithBiometry() {
        LoginManager.getInstance().startBiometricAuthentication(
            this@LoginFragment,
            getString(R.string.biometric_authentication_dialog_title, getString(R.string.app_name)),
            null,
            BiometricAuthenticationCallback()
        )
    }

    private fun handleLoginError(throwable: Throwable) {
        // A modified database file gets a blocking dialog that exits the app, use-case errors show
        // their own message, and SQLite errors show their hinweisCode. Any other throwable is
        // ignored.
        if ((throwable is SFLinkageError
            && throwable.hinweisCode == HinweisCode.DATABASE_FILE_MODIFIED) ) {
            showDbModifiedErrorDialog()
        } else if(throwable is LoginUseCaseSpecificException) {
            StarMoneyToast.showToast(requireContext(), throwable.getMessage(requireContext()))
        } else if (throwable is SFSQLiteException) {
            StarMoneyToast.showToast(requireContext(), throwable.hinweisCode)
        }
    }

    private fun showDbModifiedErrorDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_title_warning)
            .setMessage(R.string.apk_fehler)
            .setPositiveButton(com.jaldavik.mobile.android.base.R.string.ok) { _, _ ->
                SFApplication.exitApp(requireActivity())
            }
            .show()
    }

    private fun showBiometricFeatureModifiedErrorDialog(): AlertDialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.biometric_auth_changed_biometrics_header)
            .setMessage(R.string.biometric_auth_changed_biometrics_message)
            .setPositiveButton(com.jaldavik.mobile.android.base.R.string.ok, null)
            .show()

    private fun showTimeoutDialog() {
        // The dialog is created but not yet shown, so the observers below can attach and update
        // its message first.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.login_failed)
            .setCancelable(false)
            .setMessage(R.string.login_please_wait)
            .create()

        // Each remainingSeconds value is formatted into the login_please_wait text, for example 30
        // fills its placeholder with 30.
        viewModel.remainingSeconds.observe(viewLifecycleOwner) {
            dialog.setMessage(
                String.format(getString(R.string.login_please_wait), it)
            )
        }

        viewModel.passwordInputBlocked.observe(viewLifecycleOwner) {
            // The dialog closes itself once the block is lifted, because the user cannot cancel
            // it.
            if(!it) {
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    private fun handleCryptoManagerException(e: CryptoManagerException) {
        // Only a KeyPermanentlyInvalidatedException cause is handled. It removes the stored
        // biometric registration, hides the button and explains why; other causes are ignored.
        when (e.cause) {
            is KeyPermanentlyInvalidatedException -> {
                viewModel.removeBiometryRegistration()
                binding.btnUseBiometry.visibility = View.GONE
                showBiometricFeatureModifiedErrorDialog()
            }
            else -> { }
        }
    }

    private fun handleLoginFailure() {

        binding.passwordInfoText.visibility = View.VISIBLE
        binding.tilSetPasswordLayout.error = getString(R.string.gex_please_enter_correct_password)


    }

    private fun handleLoginSuccess() {
        requireActivity().apply {
            // The activity's own intent is returned unchanged with RESULT_OK.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    inner class BiometricAuthenticationCallback :
        BiometricAuthenticationUiCallbacks.IBiometricAuthenticationUiCallback {

        override fun onAuthenticationSuccessful(dbAccess: CharArray?) {
            // The char array returned by the biometric check is stored as the password, so the
            // same login path runs as for a typed password.
            viewModel.password.value = dbAccess
            viewModel.login(false)
        }

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // Authentication errors are only reported as a short toast, and the password field
            // stays usable.
            Toast.makeText(requireContext(), errString, Toast.LENGTH_SHORT).show()
        }

        override fun onAuthenticationException(e: CryptoManagerException) {
            handleCryptoManagerException(e)
        }

    }

}
