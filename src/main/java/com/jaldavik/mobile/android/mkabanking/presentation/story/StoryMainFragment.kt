package com.jaldavik.mobile.android.mkabanking.presentation.story

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbStoryMainFragmentBinding
import com.jaldavik.mobile.android.mkabanking.presentation.story.sheets.DrawableExplanationSheetFragment
import com.jaldavik.rueckblick.control.util.SheetTransition
import com.jaldavik.mobile.android.mkabanking.presentation.story.viewmodel.StorySharedViewModel
import com.jaldavik.mobile.android.nbfcomponents.viewBinding

/**
 * Story main fragment
 *
 * This fragment hosts the sheet fragments of a story
 *
 */
class StoryMainFragment : Fragment(R.layout.mkb_story_main_fragment) {

    companion object {
        /**
         * Creates a new instance
         *
         * @param story Story passed
         * @return New instance
         */
        fun newInstance(story: Story): StoryMainFragment {
            val fragment = StoryMainFragment()
            val bundle = Bundle()
            bundle.putParcelable(STORY_OBJECT, story)
            fragment.arguments = bundle
            return fragment
        }

        private const val STORY_OBJECT = "storyObject"
    }

    private var story: Story? = null

    /// Shared view model
    private lateinit var viewModel: StorySharedViewModel
    private val binding: MkbStoryMainFragmentBinding by viewBinding { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so every story fragment reads and writes the same sheet index,
        // story index and transition flag.
        viewModel =
            ViewModelProvider(requireActivity())[StorySharedViewModel::class.java]

        arguments?.let {
            // The typed getParcelable overload exists only from API 33; older releases use the
            // untyped call, where the safe cast turns a value of another type into null.
            story = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(STORY_OBJECT, Story::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelable(STORY_OBJECT) as? Story
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToObservers()
        showStoryViewWithFirstFragment()
    }

    /**
     * Indices outside 0 until sheets.size, or a null story, give null, so callers skip the
     * transaction; with 3 sheets, index 3 yields null.
     */
    private fun createSheetFragmentAtIndex(index: Int): Fragment? = story?.let { story ->
        when (index) {
            in 0 until story.sheets.size -> {
                val sheet = story.sheets[index]
                DrawableExplanationSheetFragment.newInstance(sheet)
            }
            else -> null
        }
    }

    /// Displays the first fragment of the story
    private fun showStoryViewWithFirstFragment() {
        // With no story or no sheets nothing is shown and the transition flag is left unchanged.
        val fragment = createSheetFragmentAtIndex(0) ?: return
        // Set before the transaction because the currentSheetIndex observer reads this flag to
        // decide whether to animate.
        viewModel.sheetTransitionFlag = SheetTransition.NEXT_TRANSITION
        childFragmentManager.beginTransaction().apply {
            replace(R.id.fl_child_fragment_container, fragment)
            addToBackStack(null)
            commit()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Restart the story display with the first sheet once the menu is not visible
        if (!menuVisible) {
            showStoryViewWithFirstFragment()
        }
    }

    /// Makes all the observers
    private fun subscribeToObservers() {
        viewModel.currentSheetIndex.observe(viewLifecycleOwner) {
            val currentStory = story ?: return@observe
            // Only update UI if this fragment's story is the current story
            if (currentStory.index == viewModel.storyIndex) {
                replaceFragmentAtSheetIndex(
                    it,
                    viewModel.sheetTransitionFlag != SheetTransition.NO_TRANSITION
                )
            }
        }

        viewModel.sheetProgressTime.observe(viewLifecycleOwner) {
            val story = story ?: return@observe
            // Only update when this fragment's story is the current story
            if (story.index == viewModel.storyIndex) {
                // Auto-advances once progress reaches the sheet duration; with a 5000 ms duration,
                // a progress value of 5000 moves to the next sheet unless the review has
                // completed.
                if (it >= viewModel.sheetDurationInMilliseconds) {
                    if (!viewModel.reviewDidComplete) {
                        viewModel.goToNextSheet(isAutoTrigger = true)
                    }
                }
            }
        }
    }

    /// Replaces current fragment with new one
    /// @param index The index at which to pick a sheet fragment
    /// @param animated `Bool` value to animate the fragment replacing
    private fun replaceFragmentAtSheetIndex(index: Int, animated: Boolean = false) {
        val fragment = createSheetFragmentAtIndex(index) ?: return
        childFragmentManager.beginTransaction().apply {
            if (animated)
                setCustomAnimations(
                    R.anim.mkb_alpha_enter,
                    R.anim.mkb_alpha_exit
                )
            replace(R.id.fl_child_fragment_container, fragment)
            addToBackStack(null)
            commit()
        }
    }


}
