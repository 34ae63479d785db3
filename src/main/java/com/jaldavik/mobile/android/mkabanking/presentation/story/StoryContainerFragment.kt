/*
 * Shows a full-screen dialog that pages through stories in a ViewPager2, with one
 * StoryMainFragment per story from the ContentData passed in the arguments. Playback state lives
 * in an activity-scoped StorySharedViewModel. The fragment initialises it, starts its timer and
 * observes its story index, sheet progress and drag delta to move the pager, fill the progress
 * bars and slide or dismiss the dialog. A page-change callback sends swipes back to the same view
 * model, so story indices flow both ways and each side checks for equality first. Every close goes
 * through closeRueckblickScreen.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.story

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbStoryContainerFragmentBinding
import com.jaldavik.rueckblick.control.adapter.StoryViewPagerAdapter
import com.jaldavik.mobile.android.mkabanking.presentation.story.util.setCurrentItemAnimated
import com.jaldavik.mobile.android.mkabanking.presentation.story.viewmodel.StorySharedViewModel
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import kotlin.math.max

class StoryContainerFragment : DialogFragment(R.layout.mkb_story_container_fragment) {
    /**
     * Koin resolves this at activity scope, and this fragment uses it only to call close().
     */
    private val storyViewModel by activityViewModel<StoryViewModel>()

    private lateinit var contentData: ContentData
    /**
     * Assigned in onCreate from the activity's ViewModelProvider, so it must exist before the
     * binding teardown or the page callback reads it.
     */
    private lateinit var viewModel: StorySharedViewModel
    private lateinit var adapter: StoryViewPagerAdapter
    private var height = 0
    private var retrospectDidClose: Boolean = false

    /**
     * On view teardown the pager stops reporting pages and the timer stops. A completed review is
     * reported through completeRetrospect once, and the flag is cleared so a later teardown does
     * not report it again.
     */
    private val binding: MkbStoryContainerFragmentBinding by viewBinding(
        onViewDestroyed = { binding ->
            binding.vpStoryPager.unregisterOnPageChangeCallback(viewpagerPageChangeCallback)
            viewModel.stopTimer()
            if (viewModel.reviewDidComplete) {
                viewModel.completeRetrospect()
                viewModel.reviewDidComplete = false
            }
        }
    )

    private val viewpagerPageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            // Set to true when a scroll reaches SETTLING and reset to false on DRAGGING, so at
            // IDLE it is false only when a drag ended without settling onto a page. Only that case
            // asks the view model whether to close.
            private var settled = false
            override fun onPageSelected(position: Int) {
                // Skipped when the index already matches, as happens after the currentStoryIndex
                // observer moved the pager. A real swipe restarts the new story at sheet 0.
                if (viewModel.storyIndex != position)
                    viewModel.updateStoryIndex(position, 0)
                viewModel.isViewPagerDragging = false
                super.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        viewModel.isViewPagerDragging = false
                        if (!settled) {
                            if (viewModel.shouldCloseRetrospectAfterSwiped()) {
                                closeRueckblickScreen(false)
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        viewModel = ViewModelProvider(requireActivity()).get(StorySharedViewModel::class.java)
        arguments?.let {
            // If the parcel is missing or not a ContentData, an empty one is used instead. Its
            // empty story list makes onViewCreated post a close.
            contentData =
                (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // API 33 and later use the typed getter. Older versions use the deprecated
                        // untyped one, and the safe cast turns a wrong type into null.
                        it.getParcelable(
                            CONTENT_DATA_OBJECT,
                            ContentData::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelable<Parcelable>(CONTENT_DATA_OBJECT) as? ContentData
                    }
                    ) ?: ContentData(
                    sheetPresentationDuration = 7f,
                    title = "",
                    currentStory = 0,
                    currentSheet = 0,
                    stories = emptyList()
                )
        }
    }

    /**
     * Handler.post runs the close on a later main-loop pass, after the current onViewCreated has
     * returned.
     */
    private fun postCloseRueckblickScreen() {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            closeRueckblickScreen(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val displayMetrics: DisplayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().display?.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        height = displayMetrics.heightPixels
        subscribeToObservers()
        binding.tvTitle.text = contentData.title
        adapter = StoryViewPagerAdapter(this)
        contentData.stories.forEach { story ->
            adapter.addFragment(StoryMainFragment.newInstance(story))
        }

        binding.vpStoryPager.adapter = adapter
        binding.vpStoryPager.registerOnPageChangeCallback(viewpagerPageChangeCallback)

        val stories = contentData.stories
        if (stories.isEmpty()) {
            postCloseRueckblickScreen()
        } else {
            // Keeps every story page alive, e.g. 4 stories give a limit of 3. A single story gives
            // 0, which ViewPager2 rejects, so the default is used instead.
            binding.vpStoryPager.offscreenPageLimit = if (stories.size - 1 > 0)
                stories.size - 1
            else
                ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            // The view model is initialised and the timer started only when there is at least one
            // story.
            initViewModelData(contentData)
        }
        binding.ivClose.setOnClickListener {
            // Uses the default userInitiate = true.
            closeRueckblickScreen()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing and resuming the timer with the fragment keeps the sheet progress from advancing
        // while the fragment is not resumed.
        viewModel.pauseTimer()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumeTimer()
    }

    private fun initViewModelData(contentData: ContentData) {
        viewModel.initViewModel(
            contentData.sheetPresentationDuration,
            contentData.stories,
            contentData.currentStory,
            contentData.currentSheet
        )
        // The timer starts only after initViewModel has set the durations, stories and starting
        // position.
        viewModel.startTimer(Handler(Looper.getMainLooper()))
    }

    private fun subscribeToObservers() {
        // Each index change rebuilds the bars for the new story's sheet count and duration. The
        // pager moves only if it shows a different page, which avoids a loop with onPageSelected.
        // The move is animated over config_exitAnimTime or done instantly, as
        // smoothScrollToStoryIndex decides.
        viewModel.currentStoryIndex.observe(viewLifecycleOwner) { storyIndex ->
            binding.spbpProgressBarsPanel.addProgressBars(
                viewModel.numberOfSheets,
                viewModel.sheetDurationInMilliseconds
            )
            val storyIndexOfViewPager = binding.vpStoryPager.currentItem
            if (storyIndexOfViewPager != storyIndex) {
                if (viewModel.smoothScrollToStoryIndex) {
                    binding.vpStoryPager.setCurrentItemAnimated(
                        storyIndex,
                        resources.getInteger(R.integer.config_exitAnimTime).toLong()
                    )
                } else {
                    binding.vpStoryPager.setCurrentItem(storyIndex, false)
                }
            }
        }

        // While the progress is below the sheet duration, it fills the current sheet's bar. At or
        // past the duration, the dialog closes (as a non-user close) only if the view model has
        // already marked the review complete.
        viewModel.sheetProgressTime.observe(viewLifecycleOwner) { progress ->
            if (progress < viewModel.sheetDurationInMilliseconds) {
                binding.spbpProgressBarsPanel.updateProgressOfProgressBarAtSheetIndex(
                    viewModel.sheetIndex, progress
                )
            } else {
                if (viewModel.reviewDidComplete) {
                    closeRueckblickScreen(false)
                }
            }
        }

        // While dragging, a non-negative delta moves the dialog's parent down by half the delta,
        // rounded and never below 0, e.g. 250 gives 125 px, and horizontal paging is blocked. A
        // negative delta ends the drag: paging is re-enabled, the dialog closes past 300 px of
        // translation or springs back to 0, and the drag data is reset.
        viewModel.dragDownDelta.observe(viewLifecycleOwner) { delta ->
            if (viewModel.isDragging) {
                if (delta >= 0) {
                    (view?.parent as View).translationY =
                        max(kotlin.math.round(delta / 2), 0F)

                    binding.vpStoryPager.isUserInputEnabled = false
                } else {
                    binding.vpStoryPager.isUserInputEnabled = true

                    if ((view?.parent as View).translationY > 300f) {
                        closeRueckblickScreen()
                    } else {
                        (view?.parent as View).animate()
                            .translationY(0f)
                            .setDuration(
                                resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                            )
                    }
                    viewModel.resetDragDownData()
                }
            }
        }
    }

    /**
     * Both paths call close(). They differ only in whether reviewDidComplete ends up true, which
     * decides if onViewDestroyed calls completeRetrospect. Timer, swipe and empty-list closes pass
     * false, so they always mark the review complete.
     */
    private fun closeRueckblickScreen(userInitiate: Boolean = true) {
        retrospectDidClose = true
        // A user-initiated close before the review completed does not mark it as completed
        if (userInitiate && !viewModel.reviewDidComplete) {
            storyViewModel.close()
            return
        }
        viewModel.reviewDidComplete = true
        storyViewModel.close()
    }

    companion object {
        /**
         * Stores the ContentData in the fragment arguments under CONTENT_DATA_OBJECT. onCreate
         * reads it back, including after the fragment is recreated.
         */
        fun newInstance(contentData: ContentData): StoryContainerFragment {
            val fragment = StoryContainerFragment()
            val args = Bundle()
            args.putParcelable(CONTENT_DATA_OBJECT, contentData)
            fragment.arguments = args
            return fragment
        }

        private const val CONTENT_DATA_OBJECT = "contentDataObject"
    }
}
