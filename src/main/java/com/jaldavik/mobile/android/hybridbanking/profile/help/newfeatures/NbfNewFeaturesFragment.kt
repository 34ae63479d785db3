/*
 * Fills a screen with an app-tour entry and one entry per feature story, and each entry opens
 * StoryActivity when clicked. When the view is created, the app-tour entry is bound at once. The
 * StoryViewModel is then asked to load feature-awareness data, and its showStoryEvent is observed.
 * When that event delivers a tour, a row is inflated for each story and appended to
 * llFeatureItems. StoryActivity receives the item type name in its extras, and feature rows also
 * pass the story index.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.newfeatures

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.jaldavik.mobile.android.extension.bind
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItemType
import com.jaldavik.mobile.android.mkabanking.presentation.story.StoryActivity
import com.jaldavik.mobile.android.mkabanking.presentation.story.StoryViewModel
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfContactListEntryBinding
import com.jaldavik.smob.android.databinding.NbfNewFeaturesFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.fragment.app.Fragment
import app.strings.O

class NbfNewFeaturesFragment : Fragment(R.layout.nbf_new_features_fragment) {

    private val binding: NbfNewFeaturesFragmentBinding by viewBinding()
    /**
     * Resolved through Koin's viewModel delegate, scoped to this fragment.
     */
    private val viewModel: StoryViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // show app tour
        binding.tvSingleAppTour.visibility = View.GONE
        binding.appTour.run {
            // The trailing lambda is the click action: it starts StoryActivity with the APP_TOUR
            // type name and no story index.
            bind(
                getString(R.string.nbf_contact_app_tour_title),
                null,
                R.drawable.nbf_ic_sign_s
            ) {
                val intent = Intent(context, StoryActivity::class.java)
                val bundle = Bundle().apply {
                    putString(
                        O.a(16208),
                        TemporaryQuicklaunchItemType.APP_TOUR.name
                    )
                }
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        // show stories
        viewModel.run {
            // Loading is requested on every view creation, with overRide set to true.
            loadData(TemporaryQuicklaunchItemType.FEATURE_AWARENESS, overRide = true)
            // The observer is tied to viewLifecycleOwner, so it stops receiving events once this
            // fragment's view is destroyed.
            showStoryEvent.observe(viewLifecycleOwner) { tour ->
                binding.tvSingleAppTour.visibility = View.VISIBLE
                // Each story in the delivered tour becomes one row, in list order.
                for (story in tour.stories) {
                    val itemBinding = NbfContactListEntryBinding.inflate(layoutInflater).apply {
                        bind(
                            getString(story.titleResId),
                            null,
                            R.drawable.nbf_ic_rocket_s
                        ) {
                            val intent = Intent(context, StoryActivity::class.java)
                            val bundle = Bundle().apply {
                                putString(
                                    O.a(3796),
                                    TemporaryQuicklaunchItemType.FEATURE_AWARENESS.name
                                )
                                // Only feature rows carry KEY_STORY_INDEX alongside the type name.
                                putInt("KEY_STORY_INDEX", story.index)
                            }
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }
                    // The container's own layout params are the base, so the left and right
                    // margins become nbf_margin_default while the top and bottom margins are set
                    // to zero.
                    val layoutParams: ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(
                        binding.llFeatureItems.layoutParams
                    )
                    layoutParams.setMargins(
                        resources.getDimensionPixelOffset(R.dimen.nbf_margin_default),
                        0,
                        resources.getDimensionPixelOffset(R.dimen.nbf_margin_default),
                        0
                    )
                    binding.llFeatureItems.addView(itemBinding.root, layoutParams)
                }
            }
        }
    }
}
