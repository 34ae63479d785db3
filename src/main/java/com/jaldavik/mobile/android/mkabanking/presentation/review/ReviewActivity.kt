/*
 * Hosts the review screen whose content comes from ReviewViewModel. The activity inflates its
 * layout, then observes two view-model events. When content arrives, it adds a
 * RueckblickContainerFragment built from that data into the fcv_main container; when the finish
 * event fires instead, it closes itself.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.review

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbActivityReviewBinding
import com.jaldavik.rueckblick.control.RueckblickContainerFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReviewActivity : AppCompatActivity() {
    private lateinit var binding: MkbActivityReviewBinding
    private val viewModel: ReviewViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MkbActivityReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // LiveData delivers to these observers only while this activity is at least started, and
        // removes them when it is destroyed.
        viewModel.showReviewEvent.observe(this) { data ->
            val fragment = RueckblickContainerFragment.newInstance(data)
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fcv_main, fragment)
                .commit()
        }
        viewModel.finishEvent.observe(this) {
            finish()
        }
    }
}
