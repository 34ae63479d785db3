/*
 * Handles the two buttons of the terms-change prompt. Both store a 24-hour cooldown through the
 * view model and then close the host activity. "Start now" first opens a user selection for a web
 * view at the view model's URL, using the users from HbciUtils.getAllBenutzerForBrandingBlz. "Not
 * now" first reports RESULT_OK to the caller.
 */
package com.jaldavik.smob.android.agb

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.AgbChangeDisrupterFragmentBinding
import com.jaldavik.smob.android.lib.HbciUtils
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import org.koin.android.ext.android.inject

class AgbChangeDisruptorFragment : Fragment(R.layout.agb_change_disrupter_fragment) {

    private val binding by viewBinding<AgbChangeDisrupterFragmentBinding>()
    /**
     * Scoped to this fragment, so the URL is built when the fragment first reads it.
     */
    private val viewModel: AgbChangeDisruptorViewModel by viewModels()
    private val webViewEntryWithUserSelection: WebViewEntryWithUserSelection by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mbtnAgbChangeStartNow.setOnClickListener {
            // The cooldown is saved first so it is stored whichever way the flow continues.
            viewModel.saveCooldownTime()
            val userIds = HbciUtils.getAllBenutzerForBrandingBlz()
            val updatedUrl = viewModel.agbChangeUrl
            val userIndependentData = WebViewEntryWithUserSelection.UserIndependentData(userIds, updatedUrl)
            val title = getString(R.string.agb_disruptor_webview_title)
            // Called before finish, while the activity is still alive to launch from.
            webViewEntryWithUserSelection.openUserSelection(userIndependentData, title, requireActivity())
            // This path sets no result, so the caller gets the default RESULT_CANCELED rather than
            // RESULT_OK.
            requireActivity().finish()
        }
        binding.mbtnAgbChangeNotNow.setOnClickListener {
            viewModel.saveCooldownTime()
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }
}
