package com.jaldavik.mobile.android.mkabanking.presentation.tan.flicker

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.mka.presentation.tan.FlickerRenderer
import com.jaldavik.mobile.android.mka.presentation.tan.FlickerSurface
import com.jaldavik.mobile.android.mka.presentation.tan.TanViewModel
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbTanFlickerFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class TanFlickerFragment : DialogFragment(R.layout.mkb_tan_flicker_fragment) {
    // nav args
    private val args: TanFlickerFragmentArgs by navArgs()

    // view model
    private val viewModel by activityViewModel<TanViewModel>()

    // view binding
    private val binding by viewBinding<MkbTanFlickerFragmentBinding>()

    // flicker surface
    lateinit var flickerSurface: FlickerSurface

    // back press callback
    private val backPressCallback = object : OnBackPressedCallback(true) {
        // Back press does not pop this screen itself; it only asks the view model to cancel, so
        // leaving is up to the view model.
        override fun handleOnBackPressed() {
            viewModel.cancelTanFlicker()
        }
    }

    // zoom changed callback
    private val zoomChangedCallback = object : FlickerRenderer.ZoomChangedCallback {
        // With pivotX set to 0 in onViewCreated, scaling grows the marker overlay rightward from
        // its left edge, so it stays lined up with the shifted and zoomed flicker.
        override fun onChanged(xOffset: Float, zoom: Float) {
            binding.ivMarkerOverlay.run {
                translationX = xOffset
                scaleX = zoom
            }
        }
    }

    /**
     * The callback is tied to this fragment's lifecycle, so the dispatcher drops it once the
     * fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // add back press listener
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set marker overlay pivot x to 0 (left edge)
        binding.ivMarkerOverlay.pivotX = 0f

        // set up click listener for next button
        binding.btnFlickerNext.setOnClickListener {
            findNavController().popBackStack()
        }

        // init flicker code surface view
        setUpFlicker()

        // leave the screen when the finish event arrives
        viewModel.finishEvent.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
    }

    /**
     * The defaults 50 and 200 are written inline.
     */
    @Suppress("MagicNumber")
    private fun setUpFlicker() {
        val context = requireContext()

        // create flicker surface
        flickerSurface = FlickerSurface(
            ctx = context,
            flickerCode = args.data.flickerCode,
            callback = zoomChangedCallback
        )

        // init default speed and add listener
        flickerSurface.updateSpeed(50)
        // The slider holds speed minus MIN_SPEED, so its zero is the slowest speed. The listener
        // adds MIN_SPEED back, so slider value v gives speed v + MIN_SPEED.
        binding.sbFlickerSeekSpeed.value = 50.toFloat() - FlickerSurface.MIN_SPEED
        binding.sbFlickerSeekSpeed.addOnChangeListener { _, value, _ ->
            flickerSurface.updateSpeed((value + FlickerSurface.MIN_SPEED).toInt())
        }

        // init default zoom and add listener
        flickerSurface.updateZoom(200)
        // zoom slider range follows the surface's max zoom
        binding.sbFlickerSeekZoom.valueTo = flickerSurface.maxZoom.toFloat() - FlickerSurface.MIN_ZOOM
        // valueTo is set first so the default of 200 lies inside the slider range. The same
        // MIN_ZOOM offset is used as for speed.
        binding.sbFlickerSeekZoom.value = 200.toFloat() - FlickerSurface.MIN_ZOOM
        binding.sbFlickerSeekZoom.addOnChangeListener { _, value, _ ->
            flickerSurface.updateZoom((value + FlickerSurface.MIN_ZOOM).toInt())
        }

        // add flicker surface to layout (z-order: bottom)
        binding.llFlickerLayout.addView(flickerSurface, 0)

        // start rendering flicker animation
        flickerSurface.startRendering()
    }
}
