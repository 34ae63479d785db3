/*
 * Shows one FAQ answer opened from the list. In onViewCreated, once the view exists, the title
 * navigation argument becomes the activity title and the content argument fills the body text.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.faq

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfFaqDetailsFragmentBinding

class NbfFaqDetailsFragment : Fragment(R.layout.nbf_faq_details_fragment) {

    private val binding: NbfFaqDetailsFragmentBinding by viewBinding()
    private val args: NbfFaqDetailsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setTitle(args.title)
        binding.tvContent.setText(args.content)
    }
}
