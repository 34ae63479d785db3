package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexZalvenexImageInfoFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import de.zalvenex.library.api.photo.IdDocumentPage

/**
 * Image info screen which displays information on how to take the picture of the document.
 *
 * The first photo always shows the front side info texts; otherwise the texts depend on the
 * document page (front or back) passed in the navigation arguments.
 */
class GiroExpressZalvenexImageInfoFragment : Fragment(R.layout.gex_zalvenex_image_info_fragment) {

    private val binding: GexZalvenexImageInfoFragmentBinding by viewBinding()
    private val args: GiroExpressZalvenexImageInfoFragmentArgs by navArgs()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The indicator ViewModel is scoped to the activity, so every screen of this flow shares
        // the same indicator state.
        ViewModelProvider(requireActivity()).get(GiroExpressPageIndicatorViewModel::class.java)
            .setupIndicatorView(3)

        if (args.isFirstPhoto) {
            // first photo: start with the front side texts
            binding.tvImageInfoText.text =
                getString(R.string.gex_id_image_info_text_first_image_front)
            binding.tvImageInfoTitle.text = getString(R.string.gex_id_image_info_title_front)
        } else {
            // Non-first photos pick the text by document page; the exhaustive when must cover
            // every IdDocumentPage value.
            binding.tvImageInfoText.text = when (args.idDocumentPage) {
                IdDocumentPage.FRONT -> getString(R.string.gex_id_image_info_text_second_image_front)
                IdDocumentPage.BACK -> getString(R.string.gex_id_image_info_text_second_image_back)
            }
            // Non-first photos pick the title by document page as well.
            binding.tvImageInfoTitle.text = when (args.idDocumentPage) {
                IdDocumentPage.FRONT -> getString(R.string.gex_id_image_info_title_front)
                IdDocumentPage.BACK -> getString(R.string.gex_id_image_info_title_back)
            }
        }

        // The illustration always follows the document page, even for the first photo, which
        // always has front-side texts.
        binding.ivImageInfoImageFront.setImageResource(
            when (args.idDocumentPage) {
                IdDocumentPage.FRONT -> R.drawable.illu_gex_zalvenex_id_front
                IdDocumentPage.BACK -> R.drawable.illu_gex_zalvenex_id_back
            }
        )

        // The unchanged arguments are passed on, so the verification screen gets the same photo
        // flag and page.
        binding.mbtnImageInfoBtn.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.action_giroExpressZalvenexImageInfoFragment_to_giroExpressZalvenexImageVerificationFragment,
                args.toBundle()
            )
        )

    }
}
