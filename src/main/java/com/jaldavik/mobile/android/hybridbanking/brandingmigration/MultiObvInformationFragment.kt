/*
 * Shows an informational screen whose next button opens the choose-user screen. The users list
 * this screen received in its own navigation arguments is passed on unchanged.
 */
package com.jaldavik.mobile.android.hybridbanking.brandingmigration

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfMultiObvInformationFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding

class MultiObvInformationFragment : Fragment(R.layout.nbf_multi_obv_information_fragment) {
    /**
     * Read lazily from the fragment's arguments bundle on first access, which happens only inside
     * the click listener.
     */
    private val args by navArgs<MultiObvInformationFragmentArgs>()
    private val binding by viewBinding<NbfMultiObvInformationFragmentBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnNext.setOnClickListener {

            // The generated action carries args.users as is, so the choose-user screen gets
            // exactly the list this screen was opened with.
            val navigationDestination = MultiObvInformationFragmentDirections
                .actionMultiObvInformationFragmentToChooseUserFragment(args.users)

            findNavController().navigate(navigationDestination)
        }
    }

}
