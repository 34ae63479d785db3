/*
 * Shows a bottom sheet where the user picks the camera or the gallery as a photo source, then
 * writes that choice into the saved state of the turnover details back stack entry and closes
 * itself. onCreate sets the sheet theme, onCreateView inflates the layout, onViewCreated wires the
 * two rows, and onStart sets up the sheet's drag behaviour once the dialog exists.
 */
package com.jaldavik.mobile.android.nbf.turnover.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.smob.android.databinding.NbfPickPhotoBottomSheetBinding

import com.jaldavik.smob.android.R

class PickPhotoBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {}

    enum class PickPhotoType {
        CAMERA, GALLERY
    }

    private var binding: NbfPickPhotoBottomSheetBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView has set the binding.
     */
    private val requireBinding: NbfPickPhotoBottomSheetBinding
        get() = binding!!

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the theme to apply to it.
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NbfPickPhotoBottomSheetBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chosen source is handed back to the turnover details screen.
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.nbfTurnoverDetailsFragment)
        requireBinding.llCamera.setOnClickListener {
            // Stores the enum name as a String, such as "CAMERA". Both rows write the same key, so
            // the last tap wins.
            navBackStackEntry.savedStateHandle.set("KEY_PICK_PHOTO_TYPE", PickPhotoType.CAMERA.name)
            dismiss()
        }
        requireBinding.llGallery.setOnClickListener {
            navBackStackEntry.savedStateHandle.set("KEY_PICK_PHOTO_TYPE", PickPhotoType.GALLERY.name)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val d = dialog
        // design_bottom_sheet is the Material container that holds the sheet content. dialog!!
        // throws if this fragment is shown without a dialog.
        val parent = d!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // The sheet fits its content height and can be hidden by dragging it down.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(parent).apply {
            isCancelable = true
            isFitToContents = true
            isHideable = true
        }
    }
}
