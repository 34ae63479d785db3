/*
 * Explains where to find the CAN. One button opens a bottom sheet with three illustrated document
 * examples and an info text, and the other moves on to the CAN entry screen. The activity-scoped
 * page indicator is set to step 3 when the view is created.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexEnterCanInformationFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel

class GiroExpressEnterCanInformationFragment : Fragment(R.layout.gex_enter_can_information_fragment) {

    private val binding by viewBinding(GexEnterCanInformationFragmentBinding::class.java)

    /**
     * Assigned in onViewCreated. Reading it earlier throws, but the click listener that reads it
     * is only set after the assignment.
     */
    private lateinit var infoImages: List<ImageInfoGraphic>

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        ViewModelProvider(requireActivity()).get(
            GiroExpressPageIndicatorViewModel::class.java
        ).setupIndicatorView(3)
        // Built here rather than as a field initialiser because getString needs the fragment to be
        // attached to a context.
        infoImages = listOf(
            ImageInfoGraphic(
                R.drawable.illu_gex_id_card_can,
                getString(R.string.gex_german_passport)
            ),
            ImageInfoGraphic(
                R.drawable.illu_gex_eid_card_can,
                getString(R.string.gex_eid_card)
            ),
            ImageInfoGraphic(
                R.drawable.illu_gex_residence_permit_can,
                getString(R.string.gex_residence_permit)
            )
        )

        with(binding){
            btnEnterCanInformation.setOnClickListener {
                // The list is passed as an array together with the CAN info text, because that is
                // the form the generated directions function takes.
                val direction =
                    GiroExpressEnterCanInformationFragmentDirections.actionGiroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment(
                        infoImages.toTypedArray(),
                        getString(R.string.info_text_can)
                    )
                findNavController().navigate(direction)
            }
            btnEnterCan.setOnClickListener {
                // Navigates by the plain action id because this destination is given no arguments.
                findNavController().navigate(R.id.action_giroExpressEnterCanInformation_to_giroExpressEnterCanFragment)
            }
        }

    }

}
