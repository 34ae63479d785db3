package com.jaldavik.smob.android.giroexpress

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.PreferenceManager
import com.jaldavik.smob.android.databinding.GexWelcomeFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressWaitForSmsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.Serializable

/**
 * Welcome screen of the GiroExpress flow, shown as step 6 of the page indicator.
 * Continuing finishes the activity with a success result.
 */
class GiroExpressWelcomeFragment : Fragment(R.layout.gex_welcome_fragment) {

    /**
     * Scoped to the host activity, so it is the same instance other fragments of that activity use
     * and still holds the response set on an earlier step.
     */
    private val binding: GexWelcomeFragmentBinding by viewBinding(GexWelcomeFragmentBinding::class.java)
    private val waitForSmsViewModel: GiroExpressWaitForSmsViewModel by activityViewModel<GiroExpressWaitForSmsViewModel>()

    companion object {
        /** Use this result code to show successful completion to the parent activity */
        const val GEX_SUCCESS = 100
        /** Extra for the IkeaResponse data */
        const val EXTRA_IKEA_RESPONSE = "EXTRA_IKEA_RESPONSE"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taken from the activity so the indicator shared by all steps moves to step 6, not a copy
        // local to this fragment.
        ViewModelProvider(requireActivity())[GiroExpressPageIndicatorViewModel::class.java].apply {
            setupIndicatorView(6)
        }

        binding.btnContinue.setOnClickListener { _ ->  navigateToDashboard() }
    }

    /** Finishes the parent activity and passes the success result with the IkeaResponse to it */
    private fun navigateToDashboard() {

        // indicate we now own a valid account
        PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.IS_EXISTING_CUSTOMER, true)
        // reset timeout to default value
        PreferenceManager.getInstance().setTimeout(SFApplication.getContext().resources.getInteger(R.integer.option_timeout_default_wert))

        // The result must be set before finish() so the parent receives it; ikeaResponse must be
        // non-null and Serializable, since the cast throws otherwise.
        requireActivity().apply{ this.setResult(GEX_SUCCESS, Intent().putExtra(EXTRA_IKEA_RESPONSE, waitForSmsViewModel.ikeaResponse as Serializable)); this.finish()}
    }
}
