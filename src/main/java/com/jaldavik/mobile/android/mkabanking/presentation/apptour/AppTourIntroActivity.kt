/*
 * Hosts a story-based app tour. It inflates a layout with a fragment container and reacts to two
 * events from a StoryViewModel. When stories are emitted, the container's content is replaced with
 * a StoryContainerFragment built from them. The finish event closes the activity with RESULT_OK,
 * while the back button closes it with code 1002.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.apptour

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbActivityAppTourIntroBinding
import com.jaldavik.mobile.android.mkabanking.presentation.story.StoryContainerFragment
import com.jaldavik.mobile.android.mkabanking.presentation.story.StoryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppTourIntroActivity : AppCompatActivity() {

    private lateinit var binding: MkbActivityAppTourIntroBinding

    private val viewModel: StoryViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MkbActivityAppTourIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each emission replaces the container's content rather than adding to it, so fcv_main
        // holds only the latest story fragment.
        viewModel.showStoryEvent.observe(this) { stories ->
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fcv_main,
                    StoryContainerFragment.newInstance(stories)
                )
                .commit()
        }

        viewModel.finishEvent.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onBackPressed() {
        // Custom result code 1002 signals that the tour was left via back
        setResult(1002, intent)
        finish()
    }

}
