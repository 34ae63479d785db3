/*
 * Shows a bottom sheet with a description and a list of images, both read from navigation
 * arguments. onViewCreated sets the text and gives the image array, converted to a list, to a
 * TextImageAdapter on the recycler view, and onStart then configures the sheet once the dialog
 * exists. This one is not cancelable and opens fully expanded.
 */
package com.jaldavik.smob.android.giroexpress

import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.DialogSheetDefaultTextImageBinding

class DefaultTextImageBottomSheetFragment :
    BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_sheet_default_text_image, container, false)

    companion object {
        const val TAG = "TAG_DEFAULT_TEXT_IMAGE_BOTTOMSHEET"
    }

    /**
     * Resolved lazily from the fragment arguments, so it is read only once those are set, as in
     * onViewCreated.
     */
    val args by navArgs<DefaultTextImageBottomSheetFragmentArgs>()
    private val binding by viewBinding<DialogSheetDefaultTextImageBinding>()
    private lateinit var adapter: TextImageAdapter
    private var behavior: BottomSheetBehavior<View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.infoText.setText(args.description)
        adapter = TextImageAdapter(args.images.toList())
        binding.recyclerView.adapter = adapter
    }

    override fun onStart() {
        super.onStart()

        behavior =
            BottomSheetBehavior.from(dialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet))

        behavior!!.apply {
            isCancelable = false
            isFitToContents = true
            isHideable = true
            // Forces the sheet fully open on each start instead of a collapsed peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
