/*
 * Shows one story as a sequence of sheet fragments in a child container, swapping the visible
 * sheet as the activity-scoped RueckblickViewModel changes. The story arrives as JSON in the
 * arguments and is decoded in onCreate, where each sheet is stamped with its story and sheet
 * index. Once the view exists, observers on currentSheetIndex and sheetProgressTime drive sheet
 * replacements and auto-advance, and the first sheet is shown. Both observers ignore updates while
 * viewModel.storyIndex names another story, so several instances can share one view model.
 */
package com.jaldavik.rueckblick.control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jaldavik.rueckblick.control.animateviews.RueckblickCompassFragment
import com.jaldavik.rueckblick.control.animateviews.RueckblickExpenseChartFragment
import com.jaldavik.rueckblick.control.animateviews.RueckblickFinanceFragment
import com.jaldavik.rueckblick.control.animateviews.RueckblickFunfactFragment
import com.jaldavik.rueckblick.control.animateviews.RueckblickMascotFragment
import com.jaldavik.rueckblick.control.animateviews.RueckblickNoGraphicFragment
import com.jaldavik.rueckblick.control.databinding.FragmentRueckblickStoryBinding
import com.jaldavik.rueckblick.control.model.Story
import com.jaldavik.rueckblick.control.util.GraphicSelector
import com.jaldavik.rueckblick.control.util.GraphicType
import com.jaldavik.rueckblick.control.util.SheetTransition
import com.jaldavik.rueckblick.control.viewmodel.RueckblickViewModel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.strings.O

class RueckblickStoryFragment : Fragment() {

    private var _binding: FragmentRueckblickStoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var story: Story? = null
    private lateinit var viewModel: RueckblickViewModel

    companion object {
        private const val STORY_OBJECT = "storyObject"

        fun newInstance(story: Story): RueckblickStoryFragment {
            // The story travels as a JSON string, so Story must be serializable with
            // kotlinx.serialization, and the arguments survive fragment recreation.
            val args = Bundle().apply { putString(STORY_OBJECT, Json.encodeToString(story)) }
            return RueckblickStoryFragment().apply { arguments = args }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so every story fragment under it shares the same sheet index,
        // progress, story index and transition flag.
        viewModel = ViewModelProvider(requireActivity())[RueckblickViewModel::class.java]

        arguments?.let {
            val storyString = it.getString(STORY_OBJECT)
            story = storyString?.let { str -> Json.decodeFromString<Story>(str) }
            // Indices are assigned after decoding; for example, the third sheet of a story with
            // index 2 gets storyIndex 2 and sheetIndex 2.
            story?.let { loadedStory ->
                loadedStory.sheets.forEachIndexed { index, sheet ->
                    sheet.storyIndex = loadedStory.index
                    sheet.sheetIndex = index
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRueckblickStoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToObservers()
        showStoryViewWithFirstFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps it from holding the destroyed view.
        _binding = null
    }

    private fun createSheetFragmentAtIndex(index: Int): Fragment? {
        val story = story ?: return null
        // A missing story or out-of-range index gives null, and callers then do nothing, so the
        // current sheet stays on screen.
        if (index < 0 || index >= story.sheets.size) return null

        val sheet = story.sheets[index]
        // A sheet without a graphic still goes through GraphicSelector with this fallback
        // selector, and any type not matched below gets the no-graphic fragment.
        val selector = sheet.graphic?.selector ?: O.a(15794)
        val graphicType = GraphicSelector.getGraphicType(selector)

        return when (graphicType) {
            GraphicType.FINANCE -> RueckblickFinanceFragment.newInstance(sheet)
            GraphicType.EXPENSE_CHART -> RueckblickExpenseChartFragment.newInstance(sheet)
            GraphicType.COMPASS -> RueckblickCompassFragment.newInstance(sheet)
            GraphicType.FUNFACT -> RueckblickFunfactFragment.newInstance(sheet)
            GraphicType.MASCOT -> RueckblickMascotFragment.newInstance(sheet)
            else -> RueckblickNoGraphicFragment.newInstance(sheet)
        }
    }

    private fun showStoryViewWithFirstFragment() {
        val fragment = createSheetFragmentAtIndex(0) ?: return

        // Resets the shared flag to forward; the first sheet itself is placed without animation.
        viewModel.sheetTransitionFlag = SheetTransition.NEXT_TRANSITION

        with(childFragmentManager.beginTransaction()) {
            replace(R.id.rb_fl_child_fragment_container, fragment)
            addToBackStack(null)
            commit()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        // Hiding the fragment, as a pager does for off-screen pages, rewinds it to its first sheet
        // so it starts over when shown again.
        if (!menuVisible) {
            showStoryViewWithFirstFragment()
        }
    }

    private fun subscribeToObservers() {
        // Only react to changes that belong to the story shown by this fragment
        viewModel.currentSheetIndex.observe(viewLifecycleOwner) { newIndex ->
            val story = story ?: return@observe
            if (story.index != viewModel.storyIndex) return@observe

            // NO_TRANSITION swaps without animation; any other flag animates, and every flag
            // except NEXT_TRANSITION slides in from the left.
            val animated = viewModel.sheetTransitionFlag != SheetTransition.NO_TRANSITION
            val next = (viewModel.sheetTransitionFlag == SheetTransition.NEXT_TRANSITION)
            replaceFragmentAtSheetIndex(newIndex, next, animated)
        }

        viewModel.sheetProgressTime.observe(viewLifecycleOwner) {
            val story = story ?: return@observe
            if (story.index != viewModel.storyIndex) return@observe

            // When progress reaches the sheet duration, for example 5000 of 5000 ms, the story
            // advances on its own unless the whole review has completed.
            if (it >= viewModel.sheetDurationInMilliseconds) {
                if (!viewModel.reviewDidComplete) {
                    viewModel.goToNextSheet(true)
                }
            }
        }
    }

    private fun replaceFragmentAtSheetIndex(index: Int, next: Boolean, animated: Boolean = false) {
        val fragment = createSheetFragmentAtIndex(index) ?: return

        with(childFragmentManager.beginTransaction()) {
            if (animated) {
                if (next) {
                    // Forward moves enter from the right and push the old sheet left, and backward
                    // moves mirror this.
                    setCustomAnimations(R.anim.rb_enter_from_right, R.anim.rb_exit_to_left)
                } else {
                    setCustomAnimations(R.anim.rb_enter_from_left, R.anim.rb_exit_to_right)
                }
            }
            replace(R.id.rb_fl_child_fragment_container, fragment)
            addToBackStack(null)
            commit()
        }
    }
}
