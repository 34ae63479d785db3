/*
 * Shows the analytics consent question as a Material bottom sheet that is fully expanded and
 * cannot be cancelled. When the sheet starts, it looks up its behavior object and locks it open.
 * The allow and deny buttons both lead to finishConsent, which stores the choice, turns tracking
 * on or off, closes the sheet and then runs finishedCallback. The privacy button opens the policy
 * dialog on top through the activity's fragment manager. Pausing dismisses the sheet without
 * running the callback.
 */
package com.jaldavik.smob.android.apponboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.smob.android.databinding.DialogSheetGoogleAnalyticsBinding

import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingManager
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.smob.android.R

/**
 * Presents the user with the consent questionnaire for Google analytics.
 */
class AppOnboardingConsentSheet(private val finishedCallback: () -> Unit) : BottomSheetDialogFragment() {

    /**
     * A reference to the view binding.
     * The reference is only valid between [OnCreateView] and [OnDestroyView]
     */
    private var _binding: DialogSheetGoogleAnalyticsBinding? = null

    /**
     * A non-null reference to the view binding.
     * Only valid between [OnCreateView] and [OnDestroyView]
     */
    private val binding get() = _binding!!

    /**
     * Set in onStart from the dialog's design_bottom_sheet container, and null before that.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Inflate the layout for this fragment
        _binding = DialogSheetGoogleAnalyticsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    /**
     * dismissAllowingStateLoss lets the sheet close even after state may have been saved. On this
     * path finishedCallback is never invoked and no consent is stored.
     */
    override fun onPause() {
        dismissAllowingStateLoss()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnShowPrivacyPolicy.setOnClickListener {
            val privacyPolicyDialog = AppOnboardingPrivacyPolicyDialogFragment()
            privacyPolicyDialog.show(
                requireActivity().supportFragmentManager,
                AppOnboardingPrivacyPolicyDialogFragment.TAG_PRIVACY_POLICY_DIALOG_FRAGMENT
            )
        }
        binding.btnAllow.setOnClickListener {
            finishConsent(true)
        }
        binding.btnDeny.setOnClickListener {
            finishConsent(false)
        }
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog!!

        // design_bottom_sheet is the container the Material bottom sheet dialog places the content
        // in. BottomSheetBehavior.from throws if that view has no BottomSheetBehavior.
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheet)

        val behavior = bottomSheetBehavior!!

        // Together with isHideable = false, this stops back presses, outside taps and downward
        // drags from closing the sheet.
        isCancelable = false

        with(behavior) {
            isFitToContents = true
            isHideable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The consent flag is stored before TrackingUtils is initialised and switched.
     * PM_ANALYTICS_AKTIVIERT is tracked only after turnOn. dismiss comes before finishedCallback,
     * so the caller runs after the sheet has been asked to close.
     */
    private fun finishConsent(agreeingToGoogleAnalytics: Boolean) {
        TrackingManager.getInstance().setGoogleAnalyticsAllowed(agreeingToGoogleAnalytics)

        TrackingUtils.init(requireActivity().applicationContext)

        if (agreeingToGoogleAnalytics) {
            TrackingUtils.turnOn()
            TrackingUtils.track(TrackingEvent.PM_ANALYTICS_AKTIVIERT)
        } else {
            TrackingUtils.turnOff()
        }

        dismiss()
        finishedCallback()
    }
}
