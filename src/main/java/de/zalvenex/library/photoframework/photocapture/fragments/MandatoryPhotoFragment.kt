/*
 * Runs a mandatory photo capture screen whose camera preview either sits inside a card sized to a
 * given width:height ratio or spans the whole layout while object detection looks for a prominent
 * object. The toggle switch writes a capture mode to modeViewModel, and applyViewState reacts by
 * moving the preview, enabling or disabling detection, and restarting the camera. Detection
 * callbacks then focus once, crop frames or take a picture. Every finished bitmap goes through
 * onPhotoProcessed, which downsizes and compresses it and then either opens the review screen or
 * hands the bytes to the host activity.
 */
package de.zalvenex.library.photoframework.photocapture.fragments

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.color.MaterialColors
import com.google.mlkit.vision.objects.DetectedObject
import de.zalvenex.library.photoframework.impl.R
import de.zalvenex.library.photoframework.objectdetection.graphics.GraphicOverlay
import app.media.FragmentSupplier
import app.media.ViewModelStoreSupplier
import app.media.compressUnderLimit
import app.media.scaleBitmap
import app.photo.camera.CameraProvider
import app.photo.camera.FrameListener
import app.detection.ObjectCropProcessor
import app.detection.ProminentObjectAnalyzer
import app.camera.BitmapCallback
import app.camera.CameraManager
import app.photo.nav.ActionPhotoFragmentToPhotoReviewFragment
import app.photo.nav.playMandatoryPhotoAnimation
import app.photo.nav.MandatoryPhotoFragmentArgs
import app.photo.nav.MandatoryPhotoViewModelFactory
import app.photo.session.AspectRatioMatcher
import app.photo.ui.binding.CameraPreviewBinding
import app.photocapture.viewmodel.CaptureModeViewModel
import app.photocapture.viewmodel.CaptureStateViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MandatoryPhotoFragment(
    var rectangleDetectionActivated: Boolean = true,
) : CameraFragment<CameraPreviewBinding>(CameraPreviewBinding::inflate), CameraProvider, ProminentObjectAnalyzer.DetectionCallback, FrameListener {

    /**
     * Returns the same value as the rectangle detection flag, which bindRectangleToggle updates on
     * each switch change.
     */
    override val isFrontFacing: Boolean get() = rectangleDetectionActivated

    /**
     * Stops the animation job and closes the analyzer before the view goes away, so neither keeps
     * working against a destroyed view.
     */
    override fun onDestroyView() {
        detectionJob?.cancel()
        objectProcessor.close()
        super.onDestroyView()
    }


    override fun onPhotoProcessed(resultBitmap: Bitmap) {
        // A square bitmap counts as portrait, so its height is the side that gets checked.
        val isLandscape = resultBitmap.width > resultBitmap.height
        // Downscale so that the longer side is at most 1600 px before compressing
        val needsResize = if (isLandscape) resultBitmap.width > 1600 else resultBitmap.height > 1600
        // For example, 3200x2400 is landscape and is scaled to width 1600, while 1200x1600 is left
        // as is because its height is not above 1600.
        val byteArray = if (needsResize) {
            val scaledBitmap =
                if (isLandscape) {
                    resultBitmap.scaleBitmap(targetWidth = 1600)
                } else {
                    resultBitmap.scaleBitmap(targetHeight = 1600)
                }
            // The cap is 204800 bytes. Only the scaled copy is recycled here; the bitmap that was
            // passed in is left for the caller.
            scaledBitmap.compressUnderLimit(maxFileSize = 200 * 1024, quality = 80).also {
                scaledBitmap.recycle()
            }
        } else {
            resultBitmap.compressUnderLimit(maxFileSize = 200 * 1024, quality = 80)
        }
        // With review enabled, the bytes and the title travel in the navigation bundle. Without
        // it, an activity that does not implement BitmapCallback gets nothing, because the safe
        // cast yields null.
        if (navArgs.photoProcessInfo.reviewEnabled) {
            val bundle = bundleOf(
                "Byte array representing bitmap of captured photo" to byteArray,
                "Title which will be shown above the review image" to navArgs.photoProcessInfo.reviewTitle
            )
            val action = ActionPhotoFragmentToPhotoReviewFragment(bundle)
            findNavController().navigate(action)
        } else {
            (requireActivity() as? BitmapCallback)?.onImage(byteArray)
        }
    }

    /**
     * Re-arms focusPending, so the next centred object triggers one more focus call, and shows the
     * overlay and card again after detection hid them.
     */
    override fun onReset() {
        focusPending = true
        graphicOverlay.visibility = View.VISIBLE
        cardView.visibility = View.VISIBLE
    }

    val navArgs: MandatoryPhotoFragmentArgs by navArgs()
    val photoProcessInfo by lazy { navArgs.photoProcessInfo }
    /**
     * Lazy, so the navigation arguments are read only on first use, after the fragment has its
     * arguments.
     */
    private val sessionMatcher by lazy { AspectRatioMatcher(photoProcessInfo.heightOfTheCard / photoProcessInfo.widthOfTheCard) }
    override fun getSession(): AspectRatioMatcher = sessionMatcher
    /**
     * Instructions count as present only when the resolved text has non-whitespace characters.
     * This decides whether counterText is shown, both here and in applyViewState.
     */
    val hasPhotoInstructions by lazy { getText(navArgs.photoProcessInfo.photoInstructionsText).isNotBlank() }
    /**
     * Built through a ViewModelStoreSupplier wrapping this fragment and a factory created with
     * this fragment.
     */
    val modeViewModel: CaptureModeViewModel by createViewModelLazy(
        CaptureModeViewModel::class,
        ViewModelStoreSupplier(FragmentSupplier(this)),
        factoryProducer = { MandatoryPhotoViewModelFactory(this) })
    lateinit var objectProcessor: ProminentObjectAnalyzer
    lateinit var cardView: CardView
    lateinit var parentView: ConstraintLayout
    var detectionJob: Job? = null
    /**
     * One-shot flag: onObjectCentered clears it after the first focus, and onReset sets it again.
     */
    var focusPending = true
    lateinit var graphicOverlay: GraphicOverlay



    fun bindRectangleToggle() {
        // Checked selects DefaultMode, the detection mode, and unchecked selects EnabledMode. The
        // flag follows the switch directly.
        binding.flashSwitch.setOnCheckedChangeListener { _, isChecked ->
            modeViewModel.mutableMode.value = if (isChecked)
                CaptureModeViewModel.CaptureMode.DefaultMode
            else
                CaptureModeViewModel.CaptureMode.EnabledMode
            rectangleDetectionActivated = isChecked
        }
    }

    fun observeViewModel() {
        // Each mode value re-runs applyViewState, so any write to mutableMode rearranges the
        // screen.
        modeViewModel.mode.observe(viewLifecycleOwner) { state ->
            applyViewState(this, state)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // applyViewState reads cardView, parentView, objectProcessor and cameraManager, so all of
        // them must be assigned before the mode observer first fires.
        this.cardView = binding.cardView
        this.parentView = binding.container


        graphicOverlay = view.findViewById(R.id.camera_preview_graphic_overlay)
        // The analyzer draws on the overlay, reports back through this fragment's callbacks and
        // filters objects by the card's aspect ratio.
        objectProcessor = ProminentObjectAnalyzer(graphicOverlay,
            callback = this,
            sizeFilter = sessionMatcher)
        binding.overlayImage.setOnClickListener { takePicture() }
        binding.statusText.setText(photoProcessInfo.imageTitle)


        // Constrains the card to the width:height ratio of the photo info; a width of 4 and a
        // height of 3 give "4:3".
        ConstraintSet().apply {
            clone(parentView)
            setDimensionRatio(cardView.id, "${photoProcessInfo.widthOfTheCard}:${photoProcessInfo.heightOfTheCard}")
            applyTo(parentView)
        }

        observeViewModel()
        cameraManager = CameraManager(requireContext(),
            binding.previewView,
            binding.thumbnailView,
            viewLifecycleOwner,
            objectProcessor,
            true)
        bindRectangleToggle()
        if (hasPhotoInstructions) {
            binding.counterText.setText(photoProcessInfo.photoInstructionsText)
            binding.counterText.visibility = View.VISIBLE
            // Fades the instruction background's alpha from 200 to 50 over four seconds.
            ObjectAnimator.ofPropertyValuesHolder(binding.counterText.background,
                    PropertyValuesHolder.ofInt("alpha", 200, 50)).apply {
                target = binding.counterText.background
                duration = 4000
                start()
            }
        }
    }


    override fun onObjectFound() {
        // Hides the card only in detection mode, while the fragment is attached and still has a
        // view, and while the title is not shown. The view check keeps binding from being touched
        // after the view is gone.
        if (modeViewModel.mode.value == CaptureModeViewModel.CaptureMode.DefaultMode
            && !isRemoving
            && !isDetached
            && isAdded
            && view != null
            && binding.titleText.visibility != View.VISIBLE
        ) cardView.visibility = View.INVISIBLE
    }

    fun applyViewState(fragment: MandatoryPhotoFragment, state: CaptureModeViewModel.CaptureMode) {
        fragment.binding.overlayImage.visibility = if (state.active) View.VISIBLE else View.GONE
        // A state without an icon clears the card's foreground.
        fragment.cardView.foreground = state.icon?.let { ResourcesCompat.getDrawable(resources, it, null) }

        fragment.binding.flashSwitch.setTextColor(
            when (state) {
                CaptureModeViewModel.CaptureMode.DefaultMode ->
                    MaterialColors.getColor(fragment.binding.flashSwitch, R.attr.colorOnPrimarySurface)

                CaptureModeViewModel.CaptureMode.EnabledMode -> {
                    val typedValue = TypedValue()
                    fragment.requireContext().theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)
                    ContextCompat.getColor(fragment.requireContext(), typedValue.resourceId)
                }
            }
        )

        if (state == CaptureModeViewModel.CaptureMode.DefaultMode) {
            // Starts the animation only when no job exists or the previous one was cancelled, so
            // repeated DefaultMode values do not stack animations.
            if (fragment.detectionJob == null || fragment.detectionJob?.isCancelled == true) {
                fragment.detectionJob = fragment.lifecycleScope.launch { fragment.playMandatoryPhotoAnimation() }
            }
            // Move the preview surface out of the card into the root layout
            (fragment.cardView[0] as? FrameLayout)?.let {
                fragment.cardView.removeViewAt(0)
                fragment.parentView.addView(it, 0)
            }
            fragment.objectProcessor.detectionEnabled = true
            // Refreshes the analyzer, and refreshes it again after initCamera when the rectangle
            // flag is set.
            fragment.cameraManager.updateAnalyzer()
            if (fragment.hasPhotoInstructions) {
                fragment.binding.counterText.visibility = View.VISIBLE
            }
            if (fragment.hasCameraPermission()) {
                fragment.cameraManager.initCamera()
                if (fragment.rectangleDetectionActivated) fragment.cameraManager.updateAnalyzer()
            }
        } else {
            // Reverses the detection setup: cancels the animation, moves the preview back, turns
            // detection off and removes the analyzer.
            fragment.detectionJob?.cancel()
            // Move the preview surface back into the card
            (fragment.parentView[0] as? FrameLayout)?.let {
                fragment.parentView.removeViewAt(0)
                fragment.cardView.addView(it, 0)
            }
            fragment.objectProcessor.detectionEnabled = false
            fragment.cameraManager.imageAnalysis?.clearAnalyzer()
            fragment.binding.titleText.visibility = View.INVISIBLE
            fragment.binding.counterText.visibility = View.INVISIBLE
            if (fragment.hasCameraPermission()) fragment.cameraManager.initCamera()
        }

        // The card ends up visible in both modes, undoing any hiding done by onObjectFound.
        cardView.visibility = View.VISIBLE
    }

    override fun onObjectCentered(centerX: Float, centerY: Float) {
        // Focuses only on the first centred object after creation or after the last onReset.
        if (focusPending) {
            focusPending = false
            cameraManager.focusAt(centerX, centerY)
        }
    }

    override fun onFrame(byteArray: ByteArray, rotation: Float) {
        // Creates a new crop processor for each frame. It reports back through this fragment, and
        // a cropped bitmap arrives in onObjectCropped.
        ObjectCropProcessor(this, sessionMatcher, rotation).detectObjects(byteArray)
    }

    /**
     * Cropped objects take the same resize, compress and deliver path as captured photos.
     */
    override fun onObjectCropped(bitmap: Bitmap) = onPhotoProcessed(bitmap)

    override fun onObjectConfirmed(detectedObject: DetectedObject) {
        // Clears the analyzer before taking the picture so that no further frames are analysed
        // during capture.
        graphicOverlay.visibility = View.INVISIBLE
        cameraManager.imageAnalysis?.clearAnalyzer()
        takePicture()
    }
    override fun onNoObject() {
        // Marks the capture state inactive and reattaches the analyzer, so detection resumes
        // looking for an object.
        viewModel.mutableState.value = CaptureStateViewModel.CaptureState.InactiveState
        cameraManager.updateAnalyzer()
    }
}
