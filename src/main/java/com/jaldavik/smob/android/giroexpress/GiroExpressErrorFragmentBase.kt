/*
 * Base error screen on one shared layout. Subclasses supply heading, message and button text
 * resource IDs plus the button action, and onViewCreated binds them into the view. Before binding,
 * it calls setupIndicatorView on the page indicator view model shared with the activity.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexErrorScreenFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel

abstract class GiroExpressErrorFragmentBase :
    Fragment(R.layout.gex_error_screen_fragment) {

    private val binding by viewBinding<GexErrorScreenFragmentBinding>()
    private val pageIndicatorViewModel: GiroExpressPageIndicatorViewModel by activityViewModels()

    /**
     * These must be string resource IDs, and they are read in onViewCreated, so overrides must
     * hold values by then.
     */
    abstract val headingTextResource: Int
    abstract val errorTextResource: Int
    abstract val buttonTextResource: Int
    abstract fun onContinueButtonClicked(view: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageIndicatorViewModel.setupIndicatorView()

        binding.errorHeadline.setText(headingTextResource)
        binding.errorText.setText(errorTextResource)
        binding.btnErrorContinue.setText(buttonTextResource)
        binding.btnErrorContinue.setOnClickListener {
            onContinueButtonClicked(it)
        }
    }
}
