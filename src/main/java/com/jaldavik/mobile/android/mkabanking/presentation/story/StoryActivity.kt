/*
 * Reads the quicklaunch item type, an optional story id and an optional story index from the
 * launching intent, and asks StoryViewModel to load stories. Each showStoryEvent adds a
 * StoryContainerFragment to fcv_main, and finishEvent closes the activity. If the type is missing
 * or not recognised, nothing is loaded and the screen stays empty.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.story

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbActivityStoryBinding
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItemType
import org.koin.androidx.viewmodel.ext.android.viewModel

class StoryActivity : AppCompatActivity() {

    private val viewModel: StoryViewModel by viewModel()
    private lateinit var binding: MkbActivityStoryBinding

    companion object {
        const val KEY_STORY_ID = "KEY_STORY_ID"
        const val KEY_TEMPORARY_QUICKLAUNCH_ITEM_TYPE = "KEY_TEMPORARY_QUICKLAUNCH_ITEM_TYPE"
        const val KEY_STORY_INDEX = "KEY_STORY_INDEX"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MkbActivityStoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val itemTypeString =
            intent.extras?.getString(KEY_TEMPORARY_QUICKLAUNCH_ITEM_TYPE)
        val type = TemporaryQuicklaunchItemType.safeValueOf(itemTypeString)
        // A null type returns before any observer is registered, so neither event is ever handled.
        if (type == null) {
            return
        } else {
            val storyId = intent.extras?.getString(KEY_STORY_ID)
            // -1 means no single story was requested
            val storyIndex = intent.extras?.getInt(KEY_STORY_INDEX, -1) ?: -1

            // The last argument is true only when an index was supplied; with the default -1 it is
            // false.
            viewModel.loadData(type, storyId, storyIndex > -1)
            viewModel.showStoryEvent.observe(this) {
                // With storyIndex 2, only the third story is kept before the fragment is built.
                it.stories = if (storyIndex > -1) listOf(it.stories[storyIndex]) else it.stories
                val mainFragment = StoryContainerFragment.newInstance(it)
                // Uses add rather than replace, so each emission stacks another container fragment
                // in fcv_main.
                supportFragmentManager.beginTransaction()
                    .add(R.id.fcv_main, mainFragment)
                    .commit()
            }
            viewModel.finishEvent.observe(this) {
                finish()
            }
        }
    }
}
