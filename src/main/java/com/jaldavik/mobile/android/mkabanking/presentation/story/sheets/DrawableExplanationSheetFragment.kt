/*
 * Shows one story sheet: a headline, a subline, one button, and either a still image or an
 * animation, picked by the Sheet subtype read from the fragment arguments. Navigation, pause and
 * drag state go to a StorySharedViewModel scoped to the activity, so every sheet in the story
 * shares one instance. A touch view turns short taps into next or previous sheet requests, pauses
 * the story and its animation while a finger is down, and reports downward drags and their end to
 * the view model. Create it through newInstance, because onCreate reads the sheet back from the
 * arguments under KEY_SHEET.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.story.sheets

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbDrawableExplanationSheetFragmentBinding
import com.jaldavik.mobile.android.mkabanking.presentation.story.AnimationSheet
import com.jaldavik.mobile.android.mkabanking.presentation.story.ImageSheet
import com.jaldavik.mobile.android.mkabanking.presentation.story.Sheet
import com.jaldavik.mobile.android.mkabanking.presentation.story.viewmodel.StorySharedViewModel
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import kotlin.math.max

class DrawableExplanationSheetFragment :
    Fragment(R.layout.mkb_drawable_explanation_sheet_fragment) {

    private lateinit var viewModel: StorySharedViewModel
    private val binding by viewBinding<MkbDrawableExplanationSheetFragmentBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(StorySharedViewModel::class.java)
        arguments?.apply {
            // API 33 and up use the typed lookup; older versions cast, so a value that is not a
            // Sheet becomes null and the view sets no texts or image.
            val tmpSheet = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(KEY_SHEET, Sheet::class.java)
            } else {
                getParcelable<Parcelable>(KEY_SHEET) as? Sheet
            }
            sheet = tmpSheet
        }
    }

    /**
     * Screen width in pixels, set in onViewCreated and used only for the left-third tap zone; if
     * the display is null it stays 0 and no tap counts as previous.
     */
    private var width: Int = 0
    var sheet: Sheet? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val metrics = DisplayMetrics()
        val activity = requireActivity()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display?.getRealMetrics(metrics)
        } else {
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getMetrics(metrics)
        }
        width = metrics.widthPixels

        sheet?.apply {
            with(binding) {
                tvHeadline.setText(titleResId)
                tvSubline.setText(subtitleResId)
                btnSecondary.setText(buttonTextResId)
                btnPrimary.setText(buttonTextResId)
                ivElement.isVisible = sheet is ImageSheet
                lavElement.isVisible = sheet is AnimationSheet
                (sheet as? ImageSheet)?.apply { ivElement.setImageResource(drawableResId) }
                (sheet as? AnimationSheet)?.apply { lavElement.setAnimation(animationResId) }
            }
        }

        binding.btnSecondary.isVisible = sheet?.buttonType == Sheet.ButtonType.SECONDARY
        binding.btnPrimary.isVisible = sheet?.buttonType == Sheet.ButtonType.PRIMARY

        binding.btnSecondary.setOnClickListener { viewModel.goToNextSheet() }
        binding.btnPrimary.setOnClickListener { viewModel.goToNextSheet() }

        setupTouchEvents()
    }

    private fun setupTouchEvents() {
        binding.vTouchView.setOnTouchListener(object : View.OnTouchListener {
            var startTime: Long = 0
            var isDragging = false
            var moveCount = 0
            var firstTouchX: Float = 0f
            var firstTouchY: Float = 0f
            var previousDelta: Float = 0f
            var isGoToPreviousFlag = false
            // The setter calls fireEndDragDownEvent only on a false-to-true change, so UP, CANCEL
            // and the other branch can all set it without firing twice; ACTION_DOWN sets it to
            // false so the next gesture can fire once more.
            var hasFireEndDragDownEvent = false
                set(value) {
                    val oldValue = field
                    field = value
                    // only fire once when switching from false to true
                    if (!oldValue && value) {
                        viewModel.fireEndDragDownEvent()
                    }
                }

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                event?.apply {

                    val totalPointerCount = pointerCount
                    val rawXPosition = rawX
                    val rawYPosition = rawY

                    when (action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Presses with more than one pointer are consumed without starting a
                            // gesture.
                            if (totalPointerCount > 1) return true

                            startTime = System.currentTimeMillis()
                            moveCount = 0
                            firstTouchX = rawXPosition
                            firstTouchY = rawYPosition
                            previousDelta = 0f
                            isDragging = false
                            hasFireEndDragDownEvent = false
                            viewModel.isPaused = true

                            binding.lavElement.pauseAnimation()

                            // For example, with width 1080 the boundary is 360, so a press at x
                            // 300 means previous and one at x 500 means next.
                            isGoToPreviousFlag = rawXPosition < width / 3
                        }
                        MotionEvent.ACTION_MOVE -> {
                            if (totalPointerCount > 1) return true
                            moveCount++

                            if (moveCount > 8 || rawYPosition - firstTouchY > 150f) {
                                viewModel.fireDragDownEvent(max(rawYPosition - firstTouchY, 0f))
                                isDragging = true
                            }
                        }
                        MotionEvent.ACTION_UP -> {
                            viewModel.isPaused = false
                            binding.lavElement.resumeAnimation()

                            // Only a press that never became a drag and lasted under 350 ms counts
                            // as a tap; longer holds just pause and resume.
                            if (isDragging.not() && System.currentTimeMillis() - startTime < 350L) {
                                // handle next and previous sheet
                                if (isGoToPreviousFlag) viewModel.goToPreviousSheet() else viewModel.goToNextSheet()
                            }
                            hasFireEndDragDownEvent = true
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            viewModel.isPaused = false
                            binding.lavElement.resumeAnimation()
                            // The horizontal offset from the first touch is handed to the view
                            // model so it can act on a gesture that was taken away mid-swipe.
                            viewModel.swipeDeltaX = rawXPosition - firstTouchX
                            hasFireEndDragDownEvent = true
                        }
                        else -> {
                            // Other actions, such as extra pointers going down or up, are ignored
                            // while more than one pointer is down; otherwise they clear the swipe
                            // offset and resume playback.
                            if (totalPointerCount > 1) return true
                            viewModel.swipeDeltaX = 0f
                            viewModel.isPaused = false
                            binding.lavElement.resumeAnimation()

                            hasFireEndDragDownEvent = true
                        }
                    }
                }
                // Every event is consumed, so this view keeps getting the rest of each gesture
                // after ACTION_DOWN.
                return true
            }
        })
    }

    companion object {
        private const val KEY_SHEET = "sheetObjectString"

        fun newInstance(sheet: Sheet): DrawableExplanationSheetFragment {
            return DrawableExplanationSheetFragment().apply {
                arguments = bundleOf(KEY_SHEET to sheet)
            }
        }
    }
}
