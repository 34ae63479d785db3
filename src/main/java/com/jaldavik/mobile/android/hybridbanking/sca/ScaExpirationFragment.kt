/*
 * Shows the user's SCA expirations in a list and lets them renew one after confirming in a dialog.
 * The list items come from an activity-scoped shared view model, so the list refreshes whenever
 * that data changes. Confirming an Mka item hands renewal to this screen's view model, which
 * drives the progress dialog and error bottom sheet. Confirming an Hbci item instead sends a TAN
 * release request through the HBCI task manager. When that request finishes, the refresh notifier
 * is triggered.
 */
package com.jaldavik.mobile.android.hybridbanking.sca

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.base.interfaces.HbciCallback
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfScaExpirationFragmentBinding
import com.jaldavik.mobile.android.mka.presentation.itemdecorations.SpacingItemDecoration
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbf.HorizontalItemSpacingDecoration
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ScaExpirationFragment : Fragment(R.layout.nbf_sca_expiration_fragment) {

    /**
     * The callback given to viewBinding sets the list's adapter to null, because the adapter is a
     * fragment field that outlives the view.
     */
    private val binding: NbfScaExpirationFragmentBinding by viewBinding(
        NbfScaExpirationFragmentBinding::class.java
    ) { it.rv.adapter = null }

    private val viewModel: ScaExpirationViewModel by viewModel()
    /**
     * Scoped to the activity, so this fragment reads the same scaData instance as other fragments
     * of that activity.
     */
    private val sharedViewModel: ScaOrPendingDeviceRegistrationsSharedViewModel by
        activityViewModel()
    private val scaExpirationRefreshNotifier: ScaExpirationRefreshNotifier by inject()

    /**
     * Holds the last dialog shown, so the next progress emission can dismiss it before deciding
     * whether to show a new one.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * The dialog message gets the tapped item's scaDaysLeft as text, and the item's subtype
     * decides which renewal path runs.
     */
    private val adapter = ScaExpirationAdapter {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dashboard_sca_confirm)
            .setMessage(getString(R.string.dashboard_sca_help, it.scaDaysLeft.toString()))
            .setPositiveButton(R.string.dashboard_sca_dialog_confirm) { _, _ ->
                when (it) {
                    is ScaExpirationPresentationItem.Mka -> viewModel.renewSca()
                    is ScaExpirationPresentationItem.Hbci -> renewSca(scaExpiration = it)
                }
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rv.adapter = adapter
        val spacing = requireContext().resources.getDimensionPixelSize(R.dimen.nbf_spacing_S)
        binding.rv.addItemDecoration(HorizontalItemSpacingDecoration(spacing))
        binding.rv.addItemDecoration(SpacingItemDecoration(spacing))
        // Each emission replaces the whole item list on the adapter.
        sharedViewModel.scaData.observe(viewLifecycleOwner) { scaData ->
            adapter.items = scaData
        }

        viewModel.progress.observe(viewLifecycleOwner) { showProgress ->
            progressDialog?.dismiss()
            if (showProgress) {
                ProgressDialog.create(
                    requireContext(),
                    viewLifecycleOwner,
                    R.string.nbf_sca_expiration_progress_title
                ).apply { show() }.also {
                    progressDialog = it
                }
            }
        }
        viewModel.errorEvent.observeWithErrorBottomsheet(this)
    }

    private fun renewSca(scaExpiration: ScaExpirationPresentationItem.Hbci) {
        val hbciTransactionTaskManager: HbciTransactionTaskManager =
            HbciTransactionTaskManager.getInstance()
        hbciTransactionTaskManager.executeTanReleaseRequest(
            scaExpiration.account,
            object : HbciCallback {
                override fun onHbciPostExecute(requestId: Int, msg: Message?) {
                    // runBlocking holds the thread that delivers this callback until the
                    // suspending refresh returns.
                    runBlocking { scaExpirationRefreshNotifier.refresh() }
                }

                override fun getActivity(): Activity? {
                    // Returns null once the fragment is detached from its activity.
                    return this@ScaExpirationFragment.activity
                }
            },
            0,
            getActivity()
        )
    }
}
