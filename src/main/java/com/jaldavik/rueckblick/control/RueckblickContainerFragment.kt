/*
 * A full-screen dialog plays a list of stories in a ViewPager2, one page per story, driven by an
 * activity-scoped view model whose timer advances sheets and stories. Content arrives as JSON in
 * the arguments and is decoded in onCreate; onViewCreated builds the pager and registers LiveData
 * observers that update the background, progress bars, pager position, info overlay and pull-down
 * offset. Page swipes are fed back into the view model, and the timer follows onPause and
 * onResume. Every exit reports once to rueckblickListener, either as completed or as closed at a
 * story and sheet index, through closeRueckblickScreen or else through onDestroyView.
 */
package com.jaldavik.rueckblick.control

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.jaldavik.rueckblick.control.adapter.StoryViewPagerAdapter
import com.jaldavik.rueckblick.control.databinding.FragmentRueckblickContainerBinding
import com.jaldavik.rueckblick.control.listener.RueckblickListener
import com.jaldavik.rueckblick.control.model.ContentData
import com.jaldavik.rueckblick.control.model.Story
import com.jaldavik.rueckblick.control.util.Constants
import com.jaldavik.rueckblick.control.util.getLottieBackgroundId
import com.jaldavik.rueckblick.control.util.setCurrentItemAnimated
import com.jaldavik.rueckblick.control.viewmodel.RueckblickViewModel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.math.max
import kotlin.math.round

class RueckblickContainerFragment : DialogFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter throws outside
     * that window.
     */
    private var _binding: FragmentRueckblickContainerBinding? = null
    private lateinit var viewModel: RueckblickViewModel
    private lateinit var contentData: ContentData
    private lateinit var adapter: StoryViewPagerAdapter
    /**
     * Stays null when the content JSON fails to decode, which makes onViewCreated post a close
     * instead of starting the timer.
     */
    private var stories: List<Story>? = null
    /**
     * Set by closeRueckblickScreen so onDestroyView does not notify the listener a second time.
     */
    private var retrospectDidClose: Boolean = false

    /**
     * Display height in pixels, captured in onViewCreated and used to compute how far the info
     * overlay slides.
     */
    private var height: Int = 0
    var rueckblickListener: RueckblickListener? = null

    /**
     * The window's status bar color from before this dialog changed it, restored in onDestroy.
     */
    private var statusBarColor: Int? = null

    private val binding get() = _binding!!

    /**
     * Mirrors ViewPager2 events into the view model: a selected page becomes the story index with
     * sheet 0, and the scroll state becomes isViewPagerDragging.
     */
    private val viewpagerPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            // Becomes true when a drag turns into a settle, meaning the pager moves to a page; a
            // drag that goes back to IDLE without settling could not change page, as happens when
            // swiping past the first or last story.
            private var settled: Boolean = false

            override fun onPageSelected(position: Int) {
                // When the observer scrolls the pager to the view model's own story index, the
                // indices already match, so the current sheet is not reset to 0.
                if (viewModel.storyIndex != position) {
                    viewModel.updateStoryIndex(position, 0)
                }

                viewModel.isViewPagerDragging = false
                super.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        viewModel.isViewPagerDragging = false

                        if (!settled) {
                            // user swiped past left most page or past the right most page
                            if (viewModel.shouldCloseRetrospectAfterSwiped()) {
                                // With userInitiate false the close takes the completion branch,
                                // so an edge swipe the view model accepts counts as finishing the
                                // review.
                                closeRueckblickScreen(userInitiate = false)
                            }
                        }
                    }

                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        settled = false
                        viewModel.isViewPagerDragging = true
                    }

                    ViewPager2.SCROLL_STATE_SETTLING -> {
                        settled = true
                        viewModel.isViewPagerDragging = false
                    }
                }
            }
        }

    override fun getTheme(): Int {
        return R.style.RueckblickDialogFragmentStyle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity: FragmentActivity = requireActivity()

        // Scoped to the activity, so story and sheet indices outlive this fragment's view and
        // recreation, which the index restore below depends on.
        viewModel = ViewModelProvider(activity).get(RueckblickViewModel::class.java)

        // 1. parse content and get list of stories
        arguments?.let { bundle ->
            contentData =
                bundle.getString(CONTENT_DATA_OBJECT)?.let {
                    // Without a stored string a default ContentData with empty content is used; an
                    // empty string does not decode as a story list, so stories ends up null.
                    Json.decodeFromString<ContentData>(it)
                }
                    ?: ContentData(7.0f, "", 0, 0, "")

            // Each story records its own list position before being handed to its page fragment.
            stories = parseContent(contentData.content)?.mapIndexed { index, story ->
                story.index = index
                story
            }

            // dynamically update the position of the current story being viewed,
            // during the lifetime of the shown fragment
            stories?.let {
                // A start story outside the list, e.g. currentStory 5 with 3 stories, falls back
                // to story 0, sheet 0.
                if (contentData.currentStory >= it.size) {
                    contentData.currentStory = 0
                    contentData.currentSheet = 0
                }

                when {
                    // A view model already holding the same number of stories is treated as the
                    // same content, so playback resumes from its indices; a different nonzero
                    // count restarts at the beginning, and a count of zero leaves the argument
                    // values in place.
                    it.size == viewModel.numberOfStories -> {
                        contentData.currentStory = viewModel.storyIndex
                        contentData.currentSheet = viewModel.sheetIndex
                    }
                    viewModel.numberOfStories > 0 -> {
                        contentData.currentStory = 0;
                        contentData.currentSheet = 0
                    }
                }
            }
        }
    }

    /**
     * Posting defers the close to a later main-looper message instead of running it inside
     * onViewCreated.
     */
    private fun postCloseRueckblickScreen() {
        Handler(Looper.getMainLooper()).post {
            closeRueckblickScreen(userInitiate = false)
        }
    }

    /**
     * Unknown JSON keys are ignored; any decoding exception is shown as a long toast and null is
     * returned.
     */
    private fun parseContent(content: String): List<Story>? {
        var list: List<Story>? = null

        try {
            list =
                Json { ignoreUnknownKeys = true }.decodeFromString<List<Story>>(content)
        } catch (e: Exception) {
            Toast.makeText(requireActivity(), e.message, Toast.LENGTH_LONG).show()
        }

        return list
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRueckblickContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val displayMetrics = DisplayMetrics()
        val activity: FragmentActivity = requireActivity()

        // From API 30 the activity's own display supplies real metrics; older versions go through
        // the window manager's default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display?.getRealMetrics(displayMetrics)
        } else {
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        height = displayMetrics.heightPixels

        // Observers on viewLifecycleOwner only receive values once the view lifecycle is started,
        // by which time the adapter and view model setup below have run.
        subscribeToObservers()

        // 3. set title
        binding.rbTvRueckblickCaption.text = contentData.title

        // 4. add fragments to adapter
        adapter = StoryViewPagerAdapter(this)

        // Pages are added in list order, so pager position equals story index.
        stories?.forEach { story ->
            val fragment = RueckblickStoryFragment.newInstance(story)
            adapter.addFragment(fragment)
        }

        binding.rbVpStoryPager.adapter = adapter

        // 5. setup tab layout
        TabLayoutMediator(binding.rbTlStoryIndicatorLayout,
            binding.rbVpStoryPager) { _, _ -> }.attach()

        // 6. set page change callback
        binding.rbVpStoryPager.registerOnPageChangeCallback(viewpagerPageChangeCallback)

        // 7. initialise viewmodel data, which will start timer
        when {
            stories == null -> postCloseRueckblickScreen()
            stories!!.isEmpty() -> postCloseRueckblickScreen()
            else -> {
                // Keeps every other page alive, e.g. 4 stories give a limit of 3; a single story
                // gives -1, ViewPager2's default value, since 0 is not accepted.
                binding.rbVpStoryPager.offscreenPageLimit =
                    if (stories!!.size - 1 > 0) (stories!!.size - 1) else -1
                initViewModelData(contentData, stories!!)
            }
        }

        // 8. show story overlay when info button clicked
        binding.rbIvInfoButton.setOnClickListener {
            if (!viewModel.isInformationOverlayVisible) {
                toggleInformationOverlay(true)
            }
        }

        // 9. close story overlay when close icon clicked
        binding.rbIvOverlayClose.setOnClickListener {
            if (viewModel.isInformationOverlayVisible) {
                toggleInformationOverlay(false)
            }
        }

        // 10. close overlay when faded background clicked
        binding.rbVScrimView.setOnClickListener {
            if (viewModel.isInformationOverlayVisible) {
                toggleInformationOverlay(false)
            }
        }

        // 11. handle when X (close) button is pressed
        binding.rbIvXClose.setOnClickListener {
            // Finishing the activity skips closeRueckblickScreen, so the listener is notified from
            // onDestroyView instead.
            requireActivity().finish()
        }
    }

    /**
     * Click handlers only call this with the opposite of the stored visibility, so each call flips
     * the state.
     */
    private fun toggleInformationOverlay(isShowing: Boolean) {
        // 1. play the transition
        playToggleInformationOverlayTransition(isShowing)
        // 2. store the overlay visibility
        viewModel.isInformationOverlayVisible = isShowing
        // 3. disable view pager swiping gesture
        binding.rbVpStoryPager.isUserInputEnabled = !isShowing
    }

    /**
     * Play a transition  of the story overlay on the y axis, to show the information overlay
     * and to close the information overlay.
     *
     * @param isShowing A boolean value if the story information overlay should be shown
     */
    private fun playToggleInformationOverlayTransition(isShowing: Boolean) {
        // The slide and the scrim fade share this duration and run together in one AnimatorSet.
        val duration: Long =
            resources.getInteger(R.integer.config_enterAnimTime).toLong()

        // The card is offset by half of screen height plus card height, e.g. 2000 px and 800 px
        // give 1400 px.
        val startPositionY: Float =
            if (isShowing) ((height + binding.rbCvInfoOverlay.height) / 2.0f)
            else 0.0f

        val targetPositionY: Float =
            if (isShowing) 0.0f
            else ((height + binding.rbCvInfoOverlay.height) / 2.0f)

        val startPositionAlpha: Float =
            if (isShowing) 0.0f
            else 1.0f

        val targetPositionAlpha: Float =
            if (isShowing) 1.0f
            else 0.0f

        val objectAnimator =
            ObjectAnimator
                .ofFloat(binding.rbCvInfoOverlay, View.TRANSLATION_Y, startPositionY, targetPositionY)
                .setDuration(duration)

        objectAnimator.addListener(
            object : Animator.AnimatorListener {
                // Views become visible at the start when showing and gone only at the end when
                // hiding, so both animations stay on screen for their full run.
                override fun onAnimationStart(animation: Animator) {
                    if (isShowing) {
                        binding.rbCvInfoOverlay.visibility = View.VISIBLE
                        binding.rbVScrimView.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isShowing) {
                        binding.rbCvInfoOverlay.visibility = View.GONE
                        binding.rbVScrimView.visibility = View.GONE
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

        val objectAnimator2 =
            ObjectAnimator
                .ofFloat(binding.rbVScrimView, View.ALPHA, startPositionAlpha, targetPositionAlpha)
                .setDuration(duration)

        AnimatorSet().apply {
            playTogether(objectAnimator, objectAnimator2)
            start()
        }
    }

    /**
     * The page callback is removed and the timer stopped before the listener is told how the
     * review ended.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // remove listeners
        binding.rbVpStoryPager.unregisterOnPageChangeCallback(viewpagerPageChangeCallback)
        viewModel.stopTimer()

        // Reports here only when closeRueckblickScreen has not already done so.
        if (!retrospectDidClose) {
            if (viewModel.reviewDidComplete) {
                rueckblickListener?.onReviewCompleted()
            } else {
                rueckblickListener?.onReviewClosed(viewModel.storyIndex, viewModel.sheetIndex)
            }
        }

        // The completion flag is consumed here: the view model completes the retrospect, then the
        // flag is cleared so the shared view model does not report completion for a later showing.
        if (viewModel.reviewDidComplete) {
            viewModel.completeRetrospect()
            viewModel.reviewDidComplete = false
        }

        _binding = null
    }

    override fun onStart() {
        super.onStart()

        val window: Window = requireActivity().window

        // Get the previous status bar color
        statusBarColor = statusBarColor ?: window.statusBarColor

        // let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // set new status bar color
        window.statusBarColor = resources.getColor(R.color.rb_black, requireContext().theme)
    }

    override fun onDestroy() {
        super.onDestroy()
        val window: Window = requireActivity().window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // restore the status bar color to the color it was set prior to being presented
        // with the rb fragment
        window.statusBarColor =
            statusBarColor ?: resources.getColor(R.color.rb_white, requireContext().theme)
    }

    override fun onPause() {
        super.onPause()
        // Pausing and resuming the timer keeps sheet progress frozen while the dialog is not in
        // the foreground.
        viewModel.pauseTimer()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumeTimer()
    }

    private fun initViewModelData(
        contentData: ContentData,
        stories: List<Story>
    ) {
        viewModel.initViewModel(
            contentData.sheetPresentationDuration,
            stories,
            contentData.currentStory,
            contentData.currentSheet)

        // The view model receives a main-looper Handler for its timer.
        viewModel.startTimer(Handler(Looper.getMainLooper()))
    }

    /**
     * Get story element at the given index
     *
     * @param index story element index
     */
    private fun getStory(index: Int): Story? {
        // A null list yields null, but an index outside the list throws rather than returning
        // null.
        return stories?.get(index)
    }

    private fun updateBackground(storyIndex: Int) {
        val story: Story = getStory(storyIndex) ?: return
        // The Lottie background is chosen by the story's id, not by its position.
        val backgroundId: Int = getLottieBackgroundId(story.id)

        binding.rbLavAnimationView.apply {
            setAnimation(backgroundId)
            playAnimation()
        }
    }

    private fun subscribeToObservers() {
        // On each story change the background restarts and the progress bars are rebuilt for that
        // story's sheet count and duration.
        viewModel.currentStoryIndex.observe(viewLifecycleOwner) { currentStoryIndex: Int ->
            updateBackground(currentStoryIndex)

            binding.rbProgressBarsPanel.addProgressBars(
                viewModel.numberOfSheets, viewModel.sheetDurationInMilliseconds)

            // if the pager already shows the story, don't scroll again
            if (binding.rbVpStoryPager.currentItem != currentStoryIndex) {
                // Animated scrolling is used only when the view model asks for it; otherwise the
                // pager jumps without animation.
                if (viewModel.smoothScrollToStoryIndex) {
                    binding.rbVpStoryPager
                        .setCurrentItemAnimated(
                            currentStoryIndex, resources.getInteger(R.integer.config_exitAnimTime).toLong())
                } else {
                    binding.rbVpStoryPager.setCurrentItem(currentStoryIndex, false)
                }
            }
        }

        // The info button and overlay text follow the current sheet.
        viewModel.currentSheetIndex.observe(viewLifecycleOwner) {
            // 1. show/hide info icon
            binding.rbIvInfoButton.visibility = if (viewModel.shouldShowInfoButton())
                View.VISIBLE
            else
                View.GONE

            // 2. update data in information overlay based on sheet that is currently being
            // viewed
            viewModel.infoOverlay?.apply {
                binding.rbTvInfoHeadline.text = this.infoHeadline.words
                binding.rbTvInfoSubline.text = this.infoSubline.words
            }
        }

        // Progress below the sheet duration updates the current bar; at or past it, e.g. 7000 of
        // 7000 ms, the screen closes only if the view model has marked the review complete.
        viewModel.sheetProgressTime.observe(viewLifecycleOwner) {
            if (it < viewModel.sheetDurationInMilliseconds) {
                binding.rbProgressBarsPanel.updateProgressOfProgressBarAtSheetIndex(
                    viewModel.sheetIndex, it)
            } else if (viewModel.reviewDidComplete) {
                closeRueckblickScreen(userInitiate = false)
            }
        }

        // While dragging, a non-negative delta moves the dialog's parent view down by half the
        // delta, e.g. 300 gives 150 px, never above 0; a negative delta is handled as the end of
        // the gesture.
        viewModel.dragDownDelta.observe(viewLifecycleOwner) {
            if (viewModel.isDragging) {
                if (it >= 0f) {
                    this.view?.parent.apply {
                        // Kotlin's round rounds halves to even, so 301 / 2 = 150.5 gives 150.
                        val valueToOffset: Float = round(it / 2)
                        (this as View).translationY =
                            max(valueToOffset, 0f)
                    }

                    // prevent viewpager from scrolling while we are swiping down to close the
                    // story
                    binding.rbVpStoryPager.isUserInputEnabled = false
                } else {
                    binding.rbVpStoryPager.isUserInputEnabled = true

                    // if the user swipes down no further than 300px,
                    // swipe back to it's initial position
                    if ((this.view?.parent as View).translationY > Constants.STORY_PULL_DOWN_SNAP_BACK_DISTANCE) {
                        closeRueckblickScreen()
                    } else {
                        (this.view?.parent as View).animate()
                            .translationY(0f)
                            .setDuration(
                                resources.getInteger(android.R.integer.config_shortAnimTime)
                                    .toLong())
                    }

                    // Drag data is cleared after every release, whether the screen closes or snaps
                    // back.
                    viewModel.resetDragDownData()
                }
            }
        }
    }

    /**
     * The default userInitiate of true comes from the pull-down close: an unfinished review
     * reports onReviewClosed with the current indices, and every other case marks the review
     * complete and reports onReviewCompleted. Both paths then dispatch a back press, and
     * onDestroyView later sees retrospectDidClose and skips its own report.
     */
    private fun closeRueckblickScreen(userInitiate: Boolean = true) {
        retrospectDidClose = true;
        if (userInitiate && !viewModel.reviewDidComplete) {
            rueckblickListener?.onReviewClosed(viewModel.storyIndex, viewModel.sheetIndex)
            requireActivity().onBackPressedDispatcher.onBackPressed()
        } else {
            viewModel.reviewDidComplete = true;
            rueckblickListener?.onReviewCompleted()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    @Suppress("unused")
    companion object {
        private const val CONTENT_DATA_OBJECT: String = "contentDataObject"

        /**
         * The ContentData is stored as a JSON string under CONTENT_DATA_OBJECT and decoded again
         * in onCreate.
         */
        fun newInstance(contentData: ContentData): RueckblickContainerFragment {
            return RueckblickContainerFragment().apply {
                arguments =
                    Bundle().apply { putString(CONTENT_DATA_OBJECT, Json.encodeToString(contentData)) }
            }
        }
    }
}
