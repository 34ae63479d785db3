/*
 * Shows a captured image passed in through navigation arguments and lets the user confirm or go
 * back. The image bytes come from the argument bundle, are decoded for the preview and handed
 * unchanged to the hosting activity when it implements BitmapCallback. The title is a string
 * resource id read from the same bundle. Views are bound manually into a PhotoToolbarBinding that
 * lives between onCreateView and onDestroyView.
 */
package de.zalvenex.library.photoframework.photocapture.fragments

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.camera.BitmapCallback
import app.photo.nav.PhotoReviewFragmentArgs
import app.photo.ui.binding.PhotoToolbarBinding
import app.strings.StringTable
import de.zalvenex.library.photoframework.impl.R

class PhotoReviewFragment : Fragment() {

    private var binding: PhotoToolbarBinding? = null
    private val navArgs: PhotoReviewFragmentArgs by navArgs()
    /**
     * Read lazily from the argument bundle on first use and kept for the fragment's lifetime; the
     * !! throws if the bundle lacks the bytes.
     */
    private val previewBytes: ByteArray by lazy {
        navArgs.bundleBitmapByteArray.getByteArray(StringTable.get(18931))!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.zalvenex_photo_fragment_photo_review, container, false)
        // Bind every required view; the first missing one is reported by its resource name
        var missingId = R.id.guideline_horizontal_two_thirds
        val guidelineHorizontal = view.findViewById<Guideline>(missingId)
        if (guidelineHorizontal != null) {
            missingId = R.id.guideline_vertical_center
            val guidelineVertical = view.findViewById<Guideline>(missingId)
            if (guidelineVertical != null) {
                missingId = R.id.iv_icon_photo_ok
                val okButton = view.findViewById<ImageButton>(missingId)
                if (okButton != null) {
                    missingId = R.id.iv_icon_photo_recreate
                    val recreateButton = view.findViewById<ImageButton>(missingId)
                    if (recreateButton != null) {
                        missingId = R.id.iv_photo_ident_preview
                        val previewImage = view.findViewById<ImageView>(missingId)
                        if (previewImage != null) {
                            missingId = R.id.tv_preview_title
                            val titleText = view.findViewById<TextView>(missingId)
                            if (titleText != null) {
                                binding = PhotoToolbarBinding(
                                    view as ConstraintLayout,
                                    guidelineHorizontal,
                                    guidelineVertical,
                                    okButton,
                                    recreateButton,
                                    previewImage,
                                    titleText
                                )
                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returns null.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Decoded anew on every view creation, since the bitmap is not kept across views.
        val bitmap = BitmapFactory.decodeByteArray(previewBytes, 0, previewBytes.size)
        binding!!.previewImage.setImageBitmap(bitmap)

        // The bundle holds a string resource id, which setText resolves.
        binding!!.labelText.setText(
            navArgs.bundleBitmapByteArray.getInt("Title which will be shown above the review image")
        )
        binding!!.shutterButton.setOnClickListener { onBackClicked() }
        binding!!.backButton.setOnClickListener { onConfirmClicked() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onBackClicked() {
        // Delegates to the activity's back handling, which pops this fragment from the navigation
        // stack.
        requireActivity().onBackPressed()
    }

    private fun onConfirmClicked() {
        // If the activity does not implement BitmapCallback, the click does nothing.
        val activity = requireActivity()
        (activity as? BitmapCallback)?.onImage(previewBytes)
    }
}
