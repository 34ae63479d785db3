/*
 * Information page of the onboarding pager. It watches the view model's onboarding URL and shows
 * the button row only while that URL is non-empty. The open button navigates to the web-view graph
 * with the URL and no title. The send button passes the URL to sendInfoMail. The back arrow pops
 * the navigation back stack.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbAccountingOnboardingInformationFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountingOnboardingInformationFragment : Fragment(R.layout.mkb_accounting_onboarding_information_fragment) {

    private val binding by viewBinding<MkbAccountingOnboardingInformationFragmentBinding>()

    private val viewModel: AccountingOnboardingInformationViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back arrow is looked up inside the toolbar view rather than through the binding.
        view.findViewById<Toolbar>(R.id.t_accounting_toolbar)
            .findViewById<ImageView>(R.id.iv_toolbar_back)
            .setOnClickListener { findNavController().popBackStack() }

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed.
        // LiveData delivers the latest URL again when a recreated view observes.
        viewModel.onboardingPage.observe(viewLifecycleOwner) { page ->
            binding.llButtons.isGone = page.isNullOrEmpty()
            // An empty URL still gets listeners here, but its buttons stay hidden. For a null URL,
            // neither listener is set.
            if(page != null) {
                binding.btnOpenWebsite.setOnClickListener {
                    findNavController().navigate(
                        AccountingOnboardingFragmentDirections.actionAccountingOnboardingFragmentToMkaWebViewGraph(
                            page,
                            null
                        )
                    )
                }
                binding.btnSendWebsite.setOnClickListener { sendInfoMail(page) }
            }
        }
    }
}
