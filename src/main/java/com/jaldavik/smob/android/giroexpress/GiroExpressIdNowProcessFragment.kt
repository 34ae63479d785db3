/*
 * Polls the shared process view model for the legitimation state and navigates to the screen that
 * matches it. The first time the view is created, it stores a started flag in preferences and
 * shows a bottom sheet. On later creations it requests the state right away. Any state without a
 * route of its own schedules another request after three seconds, so polling repeats until a
 * routed state or an error event arrives.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage.Keys.GIROEXPRESS_LEGITIMATION_STARTED
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressStateDto.GiroExpressState.STATE_CALL_NEO
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressStateDto.GiroExpressState.STATE_FAILED
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressStateDto.GiroExpressState.STATE_OTHER
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressStateDto.GiroExpressState.STATE_REVIEW_PENDING
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressProcessViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class GiroExpressIdNowProcessFragment : Fragment(R.layout.empty_fragment) {

    /**
     * Scoped to the activity, so the state and error LiveData are shared with other fragments of
     * the same activity.
     */
    val viewModel: GiroExpressProcessViewModel by activityViewModel()
    /**
     * Fixed when the fragment instance is constructed, so a recreated fragment gets a fresh
     * 30-second window.
     */
    val timeout: Long = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewModelProvider(requireActivity()).get(GiroExpressPageIndicatorViewModel::class.java)
            .setupIndicatorView(3)

        val preferenceManager = PreferecenceKeyValueStorage.getInstance()
        // The stored value must be a Boolean, because the non-nullable cast throws otherwise.
        val isLegitimationStarted = preferenceManager.get(GIROEXPRESS_LEGITIMATION_STARTED)  as Boolean

        if (isLegitimationStarted) {
            viewModel.requestSMMState()
        }

        // The flag is written before the sheet is shown, so later view creations take the request
        // branch above.
        if (!isLegitimationStarted) {
            preferenceManager.put(GIROEXPRESS_LEGITIMATION_STARTED, true)
            GiroExpressLegitimationBottomSheet().show(
                childFragmentManager,
                "TAG_GIRO_EXPRESS_PROGRESS_SHEET"
            )
        }

        // Observing with viewLifecycleOwner stops navigation callbacks once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                STATE_CALL_NEO -> findNavController().navigate(
                    R.id.action_giroExpressIdNowProcessFragment_to_giroExpressVerificationFragment
                )

                // Passes the flag as read at view creation, not the value just written to
                // preferences.
                STATE_REVIEW_PENDING -> checkNavigateToReviewPending(isLegitimationStarted)

                STATE_FAILED -> findNavController().navigate(R.id.giroExpressErrorContactBankFragment)

                STATE_OTHER -> findNavController().navigate(R.id.giroExpressErrorAbortProcessFragment)

                else -> fetchStateAfterDelay()
            }
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.giroExpressErrorNoConnectionFragment)
        }

        LoginManager.getInstance().unblockTimeout("legitimation_event_id")
    }

    private fun fetchStateAfterDelay() {
        // lifecycleScope cancels the pending request if the fragment is destroyed during the
        // delay.
        lifecycleScope.launch {
            delay(3000)
            viewModel.requestSMMState()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume schedules its own request, which restarts polling after returning to this
        // screen.
        fetchStateAfterDelay()
    }

    // Shows the review-pending screen once the timeout has passed or the legitimation was already started; otherwise polls again
    private fun checkNavigateToReviewPending(isLegitimationStarted: Boolean) {
        // For example, an instance created at t=0 that has not started before and gets a
        // review-pending state at t=12s polls again after 5 seconds. The same state at t=31s
        // navigates.
        if (System.currentTimeMillis() > timeout || isLegitimationStarted) {
            findNavController().navigate(R.id.action_giroExpressIdNowProcessFragment_to_giroExpressIdNowReviewPendingFragment)
        } else {
            lifecycleScope.launch {
                delay(5000)
                viewModel.requestSMMState()
            }
        }
    }

}
