/*
 * Shows the result screen of a send-money flow. The description text is a string resource id
 * passed as a navigation argument, and the finish button closes the hosting activity.
 */
package com.jaldavik.mobile.android.epipresentation.sendmoney.result

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.epipresentation.R
import com.jaldavik.mobile.android.epipresentation.databinding.EpiSendMoneyResultFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding

class ResultFragment : Fragment(R.layout.epi_send_money_result_fragment) {

    private val binding by viewBinding(EpiSendMoneyResultFragmentBinding::class.java)
    private val args: ResultFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The resultStringId argument must be a valid string resource id, or getString throws.
            tvResultDescription.text = getString(args.resultStringId)
            btnResultFinished.setOnClickListener {
                // Ends the whole activity rather than going back one screen.
                requireActivity().finish()
            }
        }
    }
}
