/*
 * Hosts one sheet of an activity-wide sequence, built from a Sheet decoded from JSON arguments. It
 * sets up a headline with highlight spans drawn on two matching text views, a subline, an optional
 * action button, a touch overlay and subclass-defined graphics. The touch overlay turns taps and
 * downward drags into calls on the shared view model for navigation, pausing and drag feedback.
 * onCreate decodes the sheet and gets the view model, and onViewCreated measures the display width
 * before wiring the components. onStart and onStop run the subclass enter and exit animations with
 * the view model's current transition flag; the animator factories at the end build unstarted
 * animators for those subclasses.
 */
package com.jaldavik.rueckblick.control.animateviews

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jaldavik.rueckblick.control.R
import com.jaldavik.rueckblick.control.custom.HeadlineBackgroundColorSpan
import com.jaldavik.rueckblick.control.databinding.FragmentRueckblickSheetBinding
import com.jaldavik.rueckblick.control.model.Sheet
import com.jaldavik.rueckblick.control.util.Constants
import com.jaldavik.rueckblick.control.util.HighlightUtil
import com.jaldavik.rueckblick.control.util.SheetTransition
import com.jaldavik.rueckblick.control.viewmodel.RueckblickViewModel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlin.math.max

/**
 * Base class for fragment containing the sheet elements.
 * These are headline (optional highlight), subline and action button.
 */
abstract class RueckblickSheetFragment : Fragment() {
    companion object {
        /**
         * Argument key holding the JSON form of the Sheet; onCreate decodes it with
         * kotlinx.serialization.
         */
        const val SHEET_OBJECT_STRING = "sheetObjectString"
    }

    private var _binding: FragmentRueckblickSheetBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the image view getters and the
     * animator factories throw outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Stays null without arguments or the key; then sheet index 0 is used, headline and subline
     * are empty and no action is wired.
     */
    var sheet: Sheet? = null
    /**
     * Display width in pixels, read at touch time to decide whether a tap lands in the left third.
     */
    private var width: Int = 0
    /**
     * These getters go through the binding, so subclasses may use them only while the view exists.
     */
    val placeholderImageView: ImageView get() = binding.rbIvPlaceholder
    val elementImageView: ImageView get() = binding.rbIvElement
    val outlineImageView: ImageView get() = binding.rbIvOutline
    val layerImageView: ImageView get() = binding.rbIvLayer

    private lateinit var viewModel: RueckblickViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every sheet fragment of that activity shares this one view
        // model and its pause, swipe and transition state.
        viewModel = ViewModelProvider(requireActivity()).get(RueckblickViewModel::class.java)
        // get sheet if available
        arguments?.let { args ->
            sheet =
                args.getString(SHEET_OBJECT_STRING)
                    ?.let { Json.decodeFromString<Sheet>(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        _binding = FragmentRueckblickSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // DisplayMetrics starts at zero; if activity.display is null on API R and later, width
        // stays 0 and no tap counts as a left-third tap.
        val size = DisplayMetrics()
        val activity = requireActivity()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            activity.display?.getRealMetrics(size)
        } else {
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getMetrics(size)
        }
        width = size.widthPixels

        // Runs after width is set; subclass graphics are set up after headline and action and
        // before touch handling.
        setupComponents()
    }

    private fun setupComponents() {
        setupHeadlineSubline()
        setupAction()
        setupGraphicAnimationComponents()
        setupTouchEvents()
    }

    /**
     * Sets up the action button if the sheet has an action.
     */
    private fun setupAction() {
        val actionButton = binding.actionButton
        // Without an action on the sheet nothing here runs, so the container keeps whatever
        // visibility the layout gives it.
        sheet?.action?.let { action ->
            val textId = action.titleId
            val buttonContainer = binding.actionButtonContainer
            // visible only if the view model has an action
            buttonContainer.visibility =
                if (viewModel.hasAction()) View.VISIBLE
                else View.GONE
            // adjusts button text
            actionButton.text = getString(textId)
            // set callback
            actionButton.setOnClickListener {
                viewModel.executeAction(requireActivity())
            }
        }
    }

    /**
     * Sets common touch events distinguishing and handling taps on the left and right side,
     * swipes and drag down.
     * These touches are caught by a transparent overlay containing the rb_v_touch_view view.
     */
    private fun setupTouchEvents() {
        val v = binding.rbVTouchView
        // Per-gesture state lives in this anonymous listener; ACTION_DOWN resets it so each
        // gesture starts fresh.
        v.setOnTouchListener(object : View.OnTouchListener {
            private var isGoToPreviousFlag = false
            private var startTime = 0L
            private var firstTouchX = 0f
            private var firstTouchY = 0f
            private var previousDelta = 0f
            private var moveCount = 0
            private var isDragging = false
            private var hasFireEndDragDownEvent = false
                set(value) {
                    val old = field
                    field = value
                    // fires the end event only on a change from false to true
                    if (!old && value) {
                        viewModel.fireEndDragDownEvent()
                    }
                }

            // touching or rubbing above the information overlay is not allowed
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Returning true consumes the event, so gestures do nothing while the information
                // overlay is visible.
                if (viewModel.isInformationOverlayVisible) {
                    return true
                }
                // A null event yields no action, the let block is skipped and the event is still
                // consumed.
                val pointerCount = event?.pointerCount ?: 0
                val action = event?.action

                event?.let {
                    val rawX = it.rawX
                    val rawY = it.rawY

                    when (action) {
                        MotionEvent.ACTION_DOWN -> {
                            if (pointerCount > 1) {
                                return true
                            }

                            startTime = System.currentTimeMillis()
                            moveCount = 0
                            firstTouchX = rawX
                            firstTouchY = rawY
                            previousDelta = 0f
                            isDragging = false
                            hasFireEndDragDownEvent = false
                            viewModel.isPaused = true
                            // Integer division sets the boundary; with width 1080 it is 360, so a
                            // touch at x=300 marks the gesture as a go-back tap.
                            isGoToPreviousFlag =
                                firstTouchX < width / 3
                        }
                        MotionEvent.ACTION_MOVE -> {
                            if (pointerCount > 1) {
                                return true
                            }
                            // start dragging after more than 8 move events or a movement of
                            // more than 150 towards the bottom
                            if (++moveCount > Constants.TOUCH_ACTION_MOVE_COUNT_THRESHOLD
                                || rawY - firstTouchY > 150f
                            ) {
                                // detect dragging down and move only down
                                viewModel.fireDragDownEvent(max(rawY - firstTouchY, 0f))
                                isDragging = true
                            }
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            viewModel.isPaused = false
                            // Horizontal travel since the down event goes to the view model on
                            // cancel; the other branches reset it to 0 or leave it unchanged.
                            viewModel.swipeDeltaX = rawX - firstTouchX
                            hasFireEndDragDownEvent = true
                        }
                        MotionEvent.ACTION_UP -> {
                            viewModel.isPaused = false
                            // A tap is a press shorter than the max delay; a longer hold only
                            // resumes playback without navigating.
                            val isTap = System.currentTimeMillis() - startTime < Constants.MAX_SINGLE_TOUCH_DELAY_IN_MILLISECONDS
                            // Once dragging has started, the release never navigates, even if it
                            // is quick.
                            if (isTap && !isDragging) {
                                if (isGoToPreviousFlag) {
                                    viewModel.goToPreviousSheet()
                                } else {
                                    viewModel.goToNextSheet()
                                }
                            }
                            // The flag was reset on down, so this fires the end-drag event on
                            // every release, dragged or not.
                            hasFireEndDragDownEvent = true
                        }
                        else -> {
                            // Other actions with more than one pointer are consumed without
                            // changing state; with one pointer they reset the swipe delta, resume
                            // and end any drag.
                            if (pointerCount > 1) {
                                return true
                            }
                            viewModel.swipeDeltaX = 0.0F
                            viewModel.isPaused = false
                            hasFireEndDragDownEvent = true
                        }
                    }
                }

                // Always consuming keeps views under the overlay from receiving these touches.
                return true
            }
        })
    }


    private fun setupHeadlineSubline() {
        val sheetIndex = sheet?.sheetIndex ?: 0
        val textAttrs =
            viewModel.getTextStyleAttributeAtSheetIndex(sheetIndex)
        // Spacing comes in dp per sheet index and is converted to pixels; the span gets a
        // truncated Int copy.
        val relExtraDpValue = textAttrs.lineSpacingExtra
        val absLineSpaceDpValue = dpToPx(relExtraDpValue, requireContext()).toInt()
        // The highlight layer gets the same appearance and line spacing as the headline so both
        // lay out the text identically. Its text colour is transparent, so only what its spans
        // draw shows.
        binding.rbTvHeadline.setTextAppearance(textAttrs.textAppearanceId)
        binding.rbTvHeadlineHighlightLayer.setTextAppearance(textAttrs.textAppearanceId)
        binding.rbTvHeadlineHighlightLayer.setTextColor(Color.TRANSPARENT)
        binding.rbTvHeadline
            .setLineSpacing(dpToPx(relExtraDpValue, requireContext()), 1.0f)
        binding.rbTvHeadlineHighlightLayer
            .setLineSpacing(dpToPx(relExtraDpValue, requireContext()), 1f)

        var tText = sheet?.headline?.words ?: ""
        // Ranges are taken from the raw text before the delimiter replacement, so they stay
        // aligned only if the replacement keeps the string length.
        val highlights = HighlightUtil.getHighlights(tText)
        // replace underscores with non-breaking spaces
        tText = tText.replace(
            Constants.HEADLINE_HIGHLIGHT_DELIMITER,
            Constants.HEADLINE_HIGHLIGHT_REPLACE_DELIMITER_NO_BREAK_SPACE
        )

        // Two spannables from the same string: foreground colour spans go to the headline,
        // background spans to the highlight layer.
        val text = SpannableString(tText)
        val textHightlighted = SpannableString(tText)

        val backgroundColor = Color.parseColor(Constants.HEADLINE_HIGHLIGHT_BACKGROUND_COLOR_STRING)
        // Called once for this headline, before any of its background spans is created.
        HeadlineBackgroundColorSpan.startNewTextHighlight()
        for ((begin, end) in
        highlights) {
            val fsSpan =
                ForegroundColorSpan(Color.BLACK)
            textHightlighted.setSpan(
                fsSpan, begin, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The span receives the full text length, the highlight bounds, the pixel line spacing
            // and the highlight padding.
            val pcs = HeadlineBackgroundColorSpan(
                backgroundColor, tText.length,
                begin, end, absLineSpaceDpValue, Constants.HEADLINE_HIGHLIGHT_PADDING
            )
            // The span covers 0 to end, not begin to end, while the real bounds go into the span.
            // Example: a highlight at 6..11 gets a span over 0..11 built with begin=6 and end=11.
            text.setSpan(
                pcs, 0, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.rbTvHeadlineHighlightLayer.text = text
        binding.rbTvHeadline.text = textHightlighted
        // An empty subline shows as an empty text view.
        binding.rbTvSubline.text = sheet?.subline?.words ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    /**
     * Sets up the views of the fragment that are animated on sheet transitions.
     */
    abstract fun setupGraphicAnimationComponents()

    override fun onStart() {
        super.onStart()
        // The enter animation direction comes from the view model's flag at start time, not from
        // this sheet.
        performGraphicEnterAnimation(viewModel.sheetTransitionFlag)
    }

    override fun onStop() {
        super.onStop()
        // Runs before onDestroyView, so subclasses can still reach the binding-backed views here.
        performGraphicExitAnimation(viewModel.sheetTransitionFlag)
    }

    /**
     * Performs the graphic animation when transition to the fragment has been called.
     */
    abstract fun performGraphicEnterAnimation(sheetTransition: SheetTransition)

    /**
     * Performs the graphic animation when transition from the fragment has been called.
     */
    abstract fun performGraphicExitAnimation(sheetTransition: SheetTransition)

    private fun dpToPx(dp: Float, context: Context): Float {
        // Uses the current display density; for example 4 dp at density 2.75 gives 11 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            context.resources.displayMetrics
        )
    }


    /////////// general animation generation methods ///////////////////////////////////////////////

    /**
     * Creates scale X and scale Y animators for the given view.
     */
    fun createZoomingAnimators(
        view: View, zoomStart: Float, zoomEnd: Float, duration: Long
    ): MutableList<Animator> {
        // Returns unstarted animators, X first and then Y; the caller groups and starts them.
        val animatorSet: MutableList<Animator> = ArrayList()
        val scaleX =
            ObjectAnimator
                .ofFloat(
                    view,
                    View.SCALE_X,
                    zoomStart,
                    zoomEnd
                )
                .setDuration(duration)
        val scaleY =
            ObjectAnimator
                .ofFloat(
                    view,
                    View.SCALE_Y,
                    zoomStart,
                    zoomEnd
                )
                .setDuration(duration)
        animatorSet.add(scaleX)
        animatorSet.add(scaleY)
        return animatorSet
    }

    /**
     * Creates a rotation animator for the given view.
     */
    fun createRotatingAnimators(
        view: View, startAngle: Float = 0f, endAngle: Float = 0f, duration: Long
    ): MutableList<Animator> {
        // With both angles left at their defaults of 0, the animator runs but the view does not
        // turn.
        val animatorSet: MutableList<Animator> = ArrayList()
        val rotation =
            ObjectAnimator
                .ofFloat(
                    view,
                    View.ROTATION,
                    startAngle,
                    endAngle
                )
                .setDuration(duration)
        animatorSet.add(rotation)
        return animatorSet
    }

    /**
     * Creates animators translating headline, subline and highlight layer horizontally
     * and scaling the highlight layer to its final width.
     */
    fun generateEnterHeadlineSublineAnimators(
        sheetTransition: SheetTransition,
        duration: Long
    ): MutableList<Animator> {
        val animatorSet: MutableList<Animator> = ArrayList()
        // The horizontal offset comes from an integer resource, so it is in pixels and not scaled
        // by density.
        val deltaX = resources.getInteger(R.integer.config_delta_x).toFloat()
        // Text slides in from the side the transition comes from; with deltaX 100 and
        // NEXT_TRANSITION, the headline goes from 100 to 0. Other transitions start at 0 and do
        // not move.
        val startValue = when (sheetTransition) {
            SheetTransition.PREV_TRANSITION -> -deltaX
            SheetTransition.NEXT_TRANSITION -> deltaX
            else -> 0f
        }
        // Despite its name, this is the start of a horizontal scale. Previous and next start the
        // layer at zero width; other transitions keep it at 1.
        val startAlpha = when (sheetTransition) {
            SheetTransition.PREV_TRANSITION,
            SheetTransition.NEXT_TRANSITION -> 0F
            else -> 1F
        }
        val headlineTranslation =
            ObjectAnimator
                .ofFloat(
                    binding.rbTvHeadline,
                    View.TRANSLATION_X,
                    startValue,
                    0F
                )
                .setDuration(duration)
        val sublineTranslation =
            ObjectAnimator
                .ofFloat(
                    binding.rbTvSubline,
                    View.TRANSLATION_X,
                    startValue,
                    0F
                )
                .setDuration(duration)
        val headlineHlTranslation =
            ObjectAnimator
                .ofFloat(
                    binding.rbTvHeadlineHighlightLayer,
                    View.TRANSLATION_X,
                    startValue * Constants.HEADLINE_HIGHLIGHT_TRANSLATION_SCALE_FACTOR,
                    0F
                )
                .setDuration(duration)
        // Animates SCALE_X, so the highlight layer widens to full size around its pivot.
        val headlineHlAlpha =
            ObjectAnimator
                .ofFloat(
                    binding.rbTvHeadlineHighlightLayer,
                    View.SCALE_X,
                    startAlpha,
                    1F
                )
                .setDuration(duration)

        animatorSet.add(headlineTranslation)
        animatorSet.add(sublineTranslation)
        animatorSet.add(headlineHlTranslation)
        animatorSet.add(headlineHlAlpha)
        return animatorSet
    }

    /**
     * Creates animators translating headline, subline and highlight layer horizontally
     * and scaling the highlight layer from its full width.
     */
    fun generateExitHeadlineSublineAnimators(
        sheetTransition: SheetTransition,
        duration: Long
    ): MutableList<Animator> {
        val animatorSet: MutableList<Animator> = ArrayList()
        val deltaX = resources.getInteger(R.integer.config_delta_x).toFloat()
        // Exit moves opposite to enter: with NEXT_TRANSITION the text leaves to -deltaX, with
        // PREV_TRANSITION to +deltaX.
        val startValue = when (sheetTransition) {
            SheetTransition.PREV_TRANSITION -> deltaX
            SheetTransition.NEXT_TRANSITION -> -deltaX
            else -> 0f
        }
        val startAlpha = when (sheetTransition) {
            SheetTransition.PREV_TRANSITION,
            SheetTransition.NEXT_TRANSITION -> 0F
            else -> 1F
        }

        val headlineTranslation =
            ObjectAnimator
                .ofFloat(
                    binding.rbTvHeadline,
                    View.TRANSLATION_X,
                    0F,
                    startValue
                )
                .setDuration(duration)
        val sublineTranslation =
            ObjectAnimator
                .ofFloat(
                    binding.rbTvSubline,
                    View.TRANSLATION_X,
                    0F,
                    startValue
                )
                .setDuration(duration)
        // The highlight layer travels four times the text's distance; with deltaX 100 and
        // NEXT_TRANSITION it ends at -400.
        val headlineHlTranslation =
            ObjectAnimator
                .ofFloat(
                    binding.rbTvHeadlineHighlightLayer,
                    View.TRANSLATION_X,
                    0F,
                    startValue * 4
                )
                .setDuration(duration)
        // Previous and next shrink the layer's horizontal scale from 1 to 0; other transitions
        // leave it at 1.
        val headlineHlAlpha =
            ObjectAnimator
                .ofFloat(
                    binding.rbTvHeadlineHighlightLayer,
                    View.SCALE_X,
                    1F,
                    startAlpha
                )
                .setDuration(duration)

        animatorSet.add(headlineTranslation)
        animatorSet.add(sublineTranslation)
        animatorSet.add(headlineHlTranslation)
        animatorSet.add(headlineHlAlpha)
        return animatorSet
    }
}
