/*
 * Shows a bottom sheet that cannot be dismissed, with a warning animation, fixed texts and one
 * action button. The style is set in onCreate, the views are filled in onViewCreated, and the
 * sheet behaviour is locked in onStart, once the dialog exists. The button navigates up and
 * publishes 1 under this class's request key.
 */
package com.jaldavik.mobile.android.hybridbanking.pin.unlock

import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfLockedFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding

internal class SoftPinLockErrorSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nbf_locked_fragment, container, false)


    private val binding by viewBinding<NbfLockedFragmentBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which happens after onCreate, so this
        // cannot move to onViewCreated.
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lavAnim.setAnimation(R.raw.anim_icon_warning)
        binding.lavAnim.playAnimation()
        binding.tvTitle.text = requireContext().getString(R.string.soft_pin_lock_error_title)
        binding.tvInfoText.text = requireContext()
            .getString(R.string.soft_pin_lock_information_text)
        binding.btnAction.text = requireContext()
            .getString(R.string.soft_pin_lock_dialog_positive_button)
        // The result goes through the parent fragment manager, so a listener registered there for
        // SOFT_PIN_LOCK_ERROR_REQUEST_KEY receives 1 under SOFT_PIN_LOCK_ERROR_BUNDLE_KEY.
        binding.btnAction.setOnClickListener {
            findNavController().navigateUp()
            setFragmentResult(
                SOFT_PIN_LOCK_ERROR_REQUEST_KEY,
                bundleOf(SOFT_PIN_LOCK_ERROR_BUNDLE_KEY to 1)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog is available here, so the Material sheet container is looked up now.
        // BottomSheetBehavior.from throws if that view has no bottom sheet behaviour.
        val bottomSheet = requireDialog()
            .findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // With cancel and hiding both disabled, the back key, outside taps and swiping down cannot
        // close the sheet, which leaves the action button as its exit.
        isCancelable = false
        bottomSheetBehavior.isFitToContents = true
        bottomSheetBehavior.isHideable = false
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        val view = requireView()
        // If the view's parent is not a ViewGroup, the height change is skipped.
        val parent = view.parent as? ViewGroup ?: return
        val params = parent.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object {

        const val SOFT_PIN_LOCK_ERROR_REQUEST_KEY = "soft_pin_lock_error_request_key"
        const val SOFT_PIN_LOCK_ERROR_BUNDLE_KEY = "soft_pin_lock_error_bundle_key"
    }
}
