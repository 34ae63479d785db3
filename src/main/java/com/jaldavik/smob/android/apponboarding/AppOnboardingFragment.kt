/*
 * Start screen of the onboarding, offering to continue as an existing customer or to restore a
 * backup. Continuing stores the existing-customer flag and tracks an event. It then moves on to
 * password creation, or finishes the activity with RESULT_OK if the user is already logged in. A
 * back press finishes with result code 1002 instead, so the caller can tell the outcomes apart.
 */
package com.jaldavik.smob.android.apponboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.backup.BackupListActivity
import com.jaldavik.smob.android.databinding.AppOnboardingFragmentBinding

class AppOnboardingFragment : Fragment(R.layout.app_onboarding_fragment) {

    private val binding: AppOnboardingFragmentBinding by
        viewBinding(AppOnboardingFragmentBinding::class.java) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // back press closes the onboarding with result code 1002
        requireActivity().onBackPressedDispatcher
            .addCallback(this) {
                requireActivity().setResult(1002)
                TrackingUtils.track(TrackingEvent.OB_APP_GESCHLOSSEN)
                requireActivity().finish()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnExistingCustomer.setOnClickListener { continueToNextScreen() }
        binding.btnRestoreBackup.setOnClickListener { startRestoreBackupActivity() }
    }

    private fun startRestoreBackupActivity() {
        // The backup list runs as a separate activity; this fragment stays underneath it, and no
        // result is read back here.
        startActivity(
            Intent(requireContext(), BackupListActivity::class.java)
        )
    }

    private fun continueToNextScreen() {
        PreferecenceKeyValueStorage
            .getInstance()
            .put(
                PreferecenceKeyValueStorage.Keys.IS_EXISTING_CUSTOMER,
                true
            )
        TrackingUtils.track(TrackingEvent.OB_BESTEHENDES_KONTO_EINRICHTEN)

        // App is already set up and user is logged in, hence no onboarding needed.
        if (!LoginManager.getInstance().isLoggedIn) {
            findNavController().navigate(AppOnboardingFragmentDirections.actionAppOnboardingFragmentToCreatePasswordFragment())
        } else {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }
}
