/*
 * Asks how much to send to the contact from the navigation arguments. Validated input from the
 * field goes to EnterAmountViewModel, and the stored amount is written back to the field. On
 * continue, the screen navigates onward with the contact and the current amount.
 */
package com.jaldavik.mobile.android.epipresentation.sendmoney.enteramount

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.jaldavik.mobile.android.epipresentation.R
import com.jaldavik.mobile.android.epipresentation.databinding.EpiSendMoneyEnterAmountFragmentBinding
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.nbfcomponents.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterAmountFragment : Fragment(R.layout.epi_send_money_enter_amount_fragment) {

    private val binding: EpiSendMoneyEnterAmountFragmentBinding by viewBinding(
        EpiSendMoneyEnterAmountFragmentBinding::class.java
    )
    private val args: EnterAmountFragmentArgs by navArgs()
    private val viewModel: EnterAmountViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvAmountQuestion.text =
            String.format(getString(R.string.epi_enter_amount_how_much), args.contact.name)

        // Starts the field at zero before any observer is attached.
        binding.tietEnterAmount.setAmount(Amount.ZERO, true)

        // Each validated value goes to the view model, which drops nulls, so the last valid amount
        // is kept.
        binding.tietEnterAmount.validatedAmount.observe(viewLifecycleOwner) { validatedAmount ->
            viewModel.updateAmount(validatedAmount)
        }

        viewModel.amount.observe(viewLifecycleOwner) {
            binding.tietEnterAmount.setAmount(it)
        }

        binding.btnEnterAmountContinue.setOnClickListener {
            // If nothing has been posted yet, for example when the user taps before any validated
            // value arrives, zero is sent.
            findNavController().navigate(
                EnterAmountFragmentDirections.actionEnterAmountFragmentToEnterMessageFragment(args.contact, viewModel.amount.value ?: Amount.ZERO)
            )
        }
    }
}
