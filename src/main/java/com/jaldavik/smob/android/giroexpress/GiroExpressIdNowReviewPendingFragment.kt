/*
 * Shows a waiting screen while an identity review is pending and reacts to the state held in the
 * activity-scoped process view model. From onCreate, a coroutine requests the state every 20
 * seconds until it becomes STATE_CALL_NEO, and swipe-to-refresh triggers extra requests. The state
 * observer routes the result: STATE_CALL_NEO shows a progress sheet and, two seconds later, opens
 * the verification screen, while STATE_OTHER, STATE_FAILED and error events each open an error
 * screen.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.base.tracking.GoogleAnalyticsTracker
import com.jaldavik.mobile.android.base.tracking.TrackingScreen
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexReviewPendingFragmentBinding
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressStateDto.GiroExpressState.STATE_CALL_NEO
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressStateDto.GiroExpressState.STATE_FAILED
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressStateDto.GiroExpressState.STATE_OTHER
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressProcessViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class GiroExpressIdNowReviewPendingFragment :
    Fragment(R.layout.gex_review_pending_fragment) {

    private val binding by viewBinding<GexReviewPendingFragmentBinding>()
    /**
     * The view model is shared with the hosting activity, so its state outlives this fragment's
     * view.
     */
    val viewModel: GiroExpressProcessViewModel by activityViewModel()
    /**
     * Holds the pending delayed navigation, so STATE_CALL_NEO arriving again from polling, a
     * refresh or a re-created view starts no second navigation.
     */
    private var continueJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The coroutine runs in the fragment's lifecycleScope, not the view's, so polling
        // continues across view re-creation and is cancelled only when the fragment is destroyed.
        lifecycleScope.launch {
            fetchState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewModelProvider(requireActivity())[GiroExpressPageIndicatorViewModel::class.java].setupIndicatorView(
            3
        )
        GoogleAnalyticsTracker.getInstance().send(TrackingScreen.GEX_ZWEITPRUEFUNG)

        binding.gexReviewSwipeRefresh.setOnRefreshListener {
            viewModel.requestSMMState()
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.gexReviewSwipeRefresh.isRefreshing = false
            // States other than the three listed change nothing on screen, and polling keeps
            // running.
            when (state) {
                STATE_CALL_NEO ->
                    showProgressAndContinue()
                STATE_OTHER ->
                    findNavController().navigate(R.id.giroExpressErrorAbortProcessFragment)
                STATE_FAILED ->
                    findNavController().navigate(R.id.giroExpressErrorContactBankFragment)
                else -> {}
            }
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            binding.gexReviewSwipeRefresh.isRefreshing = false
            findNavController().navigate(R.id.giroExpressErrorNoConnectionFragment)
        }
    }

    private suspend fun fetchState() {
        // The first request goes out at once, and after that one goes out every 20000 ms. The loop
        // stops only once STATE_CALL_NEO has been read.
        while (viewModel.state.value != STATE_CALL_NEO) {
            viewModel.requestSMMState()
            delay(20000)
        }
    }

    private fun showProgressAndContinue() {
        showBottomSheet()
        // The sheet is shown before this check, so it stays visible even when a navigation is
        // already pending.
        if (continueJob?.isActive == true) return
        continueJob = lifecycleScope.launch {
            // The 2000 ms pause keeps the progress sheet on screen before the app moves on.
            delay(2000L)
            dismissBottomSheet()
            findNavController().navigate(R.id.action_giroExpressReviewPendingFragment_to_giroExpressVerificationFragment)
        }
    }

    private fun dismissBottomSheet() {
        // This uses the same tag as showBottomSheet. dismissAllowingStateLoss avoids an exception
        // if the state is already saved.
        childFragmentManager.findFragmentByTag("TAG_GIRO_EXPRESS_CHECK_STATE_PROGRESS_SHEET")
            .let { if (it is BottomSheetDialogFragment) it.dismissAllowingStateLoss() }
    }

    private fun showBottomSheet() {
        // The tag lookup prevents stacking a second sheet when the method runs more than once.
        if (childFragmentManager.findFragmentByTag("TAG_GIRO_EXPRESS_CHECK_STATE_PROGRESS_SHEET") == null)
            GiroExpressCheckStateBottomSheetFragment().show(
                childFragmentManager,
                "TAG_GIRO_EXPRESS_CHECK_STATE_PROGRESS_SHEET"
            )
    }
}
