/*
 * Captures a photo of one ID document page, shows it and passes it to the shared image view model
 * for validation against the page given in the navigation args. Both view models are
 * activity-scoped, so the missing-page list, detection state and document builder carry over
 * between visits to this screen for each page. The Continue button's enabled state follows the
 * detection LiveData. Continue either uploads the assembled document behind a progress sheet or
 * moves on to the info screen for the next missing page. A duplicate-page signal redirects to a
 * dedicated duplicate screen.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.DelegateViewModelFactory
import com.jaldavik.mobile.android.base.app.PromonSaromService
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexZalvenexImageVerifyFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressEIDViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressIdImageViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import de.zalvenex.library.api.photo.IdDocumentPage
import de.zalvenex.library.photoframework.DocumentPhotoActivityResultContract
import de.zalvenex.library.photoframework.PhotoProcessInfo
import java.net.URL

class GiroExpressZalvenexImageVerificationFragment :
    Fragment(R.layout.gex_zalvenex_image_verify_fragment) {

    private val binding by viewBinding<GexZalvenexImageVerifyFragmentBinding>()
    private val viewModel: GiroExpressIdImageViewModel by activityViewModels()
    /**
     * The factory runs only when the activity's store has no GiroExpressEIDViewModel yet, so the
     * config is built once per activity and later fragments share that instance and its
     * docBuilder.
     */
    private val zalvenexViewModel: GiroExpressEIDViewModel by activityViewModels {
        DelegateViewModelFactory(
            GiroExpressEIDViewModel::class.java
        ) {
            val config = ZalvenexAuthenticationLibraryConfig.newInstance(
                URL(this.getString(R.string.gex_zalvenex_api_url)),
                PromonSaromService().fields.zalvenexCertHash,
                this.requireActivity()
            )
            GiroExpressEIDViewModel(config)
        }
    }
    private val args: GiroExpressZalvenexImageVerificationFragmentArgs by navArgs()

    /**
     * The launcher is registered in a property initializer so registration happens before the
     * fragment starts, as the Activity Result API requires; a null bitmap (capture cancelled)
     * leaves both the image view and the validation untouched.
     */
    private val takePictureActivityResult: ActivityResultLauncher<PhotoProcessInfo> =
        registerForActivityResult(DocumentPhotoActivityResultContract()) { bitmap ->
            bitmap?.also {
                binding.ivImageToVerify.setImageBitmap(bitmap)
                viewModel.validateBitmapWithZalvenexSDK(bitmap, zalvenexViewModel.docBuilder, args.idDocumentPage)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewModelProvider(requireActivity()).get(GiroExpressPageIndicatorViewModel::class.java)
            .setupIndicatorView(3)
        // The 86 by 54 card frame gives an aspect ratio of about 1.59.
        val takePictureIntentArgs = PhotoProcessInfo.Builder()
            .widthOfTheCard(86f)
            .heightOfTheCard(54f)
            .imageTitle(
                when (viewModel.missingDocumentPages[0]) {
                    IdDocumentPage.FRONT -> R.string.gex_id_take_image_title_front
                    else                 -> R.string.gex_id_take_image_title_back
                }
            )
            .reviewEnabled(false)
            .build()
        // This runs on every onViewCreated, so each time this fragment's view is recreated a new
        // capture starts.
        takePictureActivityResult.launch(takePictureIntentArgs)
        binding.mbtnImageVerifyContinue.setOnClickListener {
            viewModel.resetDetectionTryCount()
            // Fewer than two missing pages means this was the last page to capture
            if (viewModel.missingDocumentPages.size < 2) {
                findNavController().navigate(
                    GiroExpressZalvenexImageVerificationFragmentDirections
                        .actionGiroExpressZalvenexImageVerificationFragmentToGiroExpressProgressBottomSheetFragment()
                        .apply { setProgressText(getString(R.string.gex_data_sent_and_checked)) }
                )
                // The progress sheet is shown first and the upload then begins; document.value
                // must be set by now, otherwise the non-null assertion throws.
                zalvenexViewModel.uploadPhotos(viewModel.document.value!!)
            } else {
                // Removal happens before the next page is read, so the argument is whichever page
                // is left at the head of the list after removal.
                viewModel.removeFromMissingDocumentPages()
                findNavController().navigate(
                    R.id.giroExpressZalvenexImageInfoFragment,
                    bundleOf(
                        "idDocumentPage" to viewModel.missingDocumentPages.first(),
                        "isFirstPhoto" to false,
                    )
                )
            }
        }
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // do not pile up across recreations.
        viewModel.onDocumentDetected.observe(viewLifecycleOwner) { status ->
            binding.mbtnImageVerifyContinue.isEnabled = status
        }
        viewModel.duplicateDocumentPage.observe(viewLifecycleOwner) { isDuplicate ->
            if (isDuplicate) {
                // Navigates on every true emission; false values are ignored.
                findNavController().navigate(R.id.action_giroExpressZalvenexImageVerificationFragment_to_giroExpressZalvenexImageDuplicateFragment)
            }
        }
        binding.mbtnImageVerifyBack.setOnClickListener {
            // Going back leaves the missing-page list unchanged.
            findNavController().popBackStack()
        }
    }
}
