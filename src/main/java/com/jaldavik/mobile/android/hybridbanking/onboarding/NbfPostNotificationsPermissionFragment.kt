/*
 * Shows the notification-permission onboarding screen and decides where the flow goes after the
 * user answers. Both buttons first tell the activity-scoped shared view model that a decision was
 * made. Grant then asks the system for POST_NOTIFICATIONS, and Refuse skips that request. Both
 * paths end in finish(), which either launches GEX onboarding for customers not flagged as
 * existing or closes the host activity with RESULT_OK. If GEX is cancelled, the host is also
 * closed with RESULT_OK, plus a cancel flag extra.
 */
package com.jaldavik.mobile.android.hybridbanking.onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfPostNotificationsPermissionFragmentBinding
import com.jaldavik.mobile.android.nbf.injectPreferenceKeyValueStorage
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.gexonboarding.GexOnboardingActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NbfPostNotificationsPermissionFragment :
    Fragment(R.layout.nbf_post_notifications_permission_fragment) {

    private val binding: NbfPostNotificationsPermissionFragmentBinding by viewBinding()

    /**
     * Scoped to the host activity, so this fragment shares one instance with anything else in that
     * activity that asks for it.
     */
    private val onboardingSharedViewModel: NbfOnboardingPermissionsSharedViewModel by
        activityViewModel()

    private val preferecenceKeyValueStorage: PreferecenceKeyValueStorage =
        injectPreferenceKeyValueStorage()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Setup message illustration
            ivMessages.setImageResource(R.drawable.nbf_illu_approval_message_m)

            // Setup title and copy
            tvTitle.setText(getString(R.string.nbf_account_alarm_permission_header))
            tvCopy.setText(getString(R.string.nbf_account_alarm_permission_copy))

            // Grant button: Request system push notification permission
            mBtnGrant.setOnClickListener {
                // The decision is reported before the system dialog opens, because the launcher
                // callback never looks at whether permission was granted.
                onboardingSharedViewModel.onNotificationPermissionDecided()
                // A granted or denied answer both lead to finish(), so the answer changes only the
                // system setting, not the onboarding path.
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }

            // Refuse button: Skip the permission request
            mBtnRefuse.setOnClickListener {
                onboardingSharedViewModel.onNotificationPermissionDecided()
                finish()
            }
        }
    }

    /** Result callback for permission request (granted or not granted). */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { finish() }

    /** Result callback when GEX finished or was canceled. */
    private val gexLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a cancelled GEX run is handled here: the host closes with OK plus the cancel
            // extra, which tells it apart from the plain OK set in finish().
            if (it.resultCode == Activity.RESULT_CANCELED) {
                val intent = Intent()
                intent.putExtra("EXTRA_GEX_ONBOARDING_CANCELED", true)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
            }
        }

    /** Continues with GEX onboarding for new customers, otherwise ends the activity with OK. */
    private fun finish() {
        val host = requireActivity()

        // A false existing-customer flag means a new customer, so GEX runs and the host stays open
        // until gexLauncher receives its result.
        if (!preferecenceKeyValueStorage.get(PreferecenceKeyValueStorage.Keys.IS_EXISTING_CUSTOMER)) {
            val intent = Intent(requireContext(), GexOnboardingActivity::class.java)
            gexLauncher.launch(intent)
        } else {
            host.setResult(Activity.RESULT_OK)
            host.finish()
        }
    }
}
