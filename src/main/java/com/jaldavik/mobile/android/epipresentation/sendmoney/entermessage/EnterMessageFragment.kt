/*
 * Shows the send-money message screen: it fills in the amount and payee from the navigation
 * arguments, then on continue asks the view model to create a peer-to-peer payment with the typed
 * message and the payee's proxy hash. The view model drives signing through an authentication
 * callback. The fragment answers that callback by running a biometric prompt and reporting success
 * or failure back. Results come back as observed view-model state: a successful payment navigates
 * to the result screen, and each progress change replaces the progress dialog.
 */
package com.jaldavik.mobile.android.epipresentation.sendmoney.entermessage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.base.CryptoManagerException
import com.jaldavik.mobile.android.base.biometric.BiometricAuthenticationUiCallbacks
import com.jaldavik.mobile.android.epi.domain.service.EpiKeyManagerService
import com.jaldavik.mobile.android.epipresentation.R
import com.jaldavik.mobile.android.epipresentation.databinding.EpiSendMoneyEnterMessageFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import java.security.Signature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterMessageFragment :
    Fragment(R.layout.epi_send_money_enter_message_fragment) {

    private val binding by viewBinding<EpiSendMoneyEnterMessageFragmentBinding> { }

    /**
     * Holds the dialog currently shown, so the next progress change can dismiss it before showing
     * another; it is null until the first state other than NONE arrives.
     */
    private var progressDialog: ProgressDialog? = null

    internal val viewModel: EnterMessageViewModel by viewModel()
    internal val args: EnterMessageFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvMessageValue.text = args.amount.toDisplayAmount()
        binding.tvMessageInfo.text = getString(
            R.string.epi_enter_message_text,
            args.contact.name,
            args.contact.phoneNumber
        )
        binding.btnEnterMessageContinue.setOnClickListener {
            // The payment call runs in lifecycleScope, so it is cancelled with the fragment's
            // lifecycle; each tap launches its own call.
            lifecycleScope.launch {
                viewModel.createP2PPayment(
                    args.amount,
                    binding.ntifMessageInput.text.toString(),
                    args.contact.payeeProxyHash,
                    object : EpiKeyManagerService.AuthenticationCallback {
                        // Maps the prompt's outcome to a boolean for the key manager: success
                        // reports true, while both the error path and the exception path report
                        // false. The Signature object is passed straight to the prompt.
                        override fun startBiometricAuthentication(
                            signature: Signature,
                            onComplete: (success: Boolean) -> Unit
                        ) {
                            // Moves to the main dispatcher because showing the biometric prompt is
                            // UI work, and this callback can be entered from the view model's
                            // coroutine context.
                            lifecycleScope.launch(Dispatchers.Main) {
                                viewModel.loginManager.startBiometricAuthentication(
                                    this@EnterMessageFragment,
                                    getString(R.string.epi_approve_payment_bio_title),
                                    getString(R.string.epi_approve_payment_bio_description),
                                    signature,
                                    object : BiometricAuthenticationUiCallbacks,
                                        BiometricAuthenticationUiCallbacks.IBiometricAuthenticationUiCallback {
                                        // The dbAccess value is ignored; only the fact of success
                                        // is reported.
                                        override fun onAuthenticationSuccessful(dbAccess: CharArray?) {
                                            onComplete(true)
                                        }

                                        override fun onAuthenticationError(
                                            errorCode: Int,
                                            errString: CharSequence?
                                        ) {
                                            onComplete(false)
                                        }

                                        override fun onAuthenticationException(e: CryptoManagerException?) {
                                            onComplete(false)
                                        }
                                    })
                            }
                        }
                    })
            }
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            when (it) {
                EnterMessageViewModel.NavigationAction.PaymentSuccessful -> {
                    // The result screen receives the event's resultStringId as its argument.
                    findNavController().navigate(
                        EnterMessageFragmentDirections
                            .actionEnterMessageFragmentToResultFragment(it.resultStringId)
                    )
                }
            }
        }

        viewModel.progress.observe(viewLifecycleOwner) {
            // Dismissing first keeps at most one dialog visible. On NONE the old dialog is
            // dismissed and no new one is made, though the field still refers to the dismissed
            // one.
            progressDialog?.dismiss()
            if (it != EnterMessageViewModel.ProgressState.NONE) {
                // CREATE_PAYMENT shows the creation text; any other non-NONE state shows the
                // approval text.
                val message = when (it) {
                    EnterMessageViewModel.ProgressState.CREATE_PAYMENT -> R.string.epi_create_payment_progress
                    else -> R.string.epi_approve_payment_progress
                }
                val dialog = ProgressDialog.create(
                    requireContext(),
                    viewLifecycleOwner,
                    message
                ).also { it.show() }
                progressDialog = dialog
            }
        }
    }
}
