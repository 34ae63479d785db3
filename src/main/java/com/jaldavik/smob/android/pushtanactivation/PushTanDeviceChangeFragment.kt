/*
 * Shows a screen for restoring the push-TAN setup after a device change and lists the bank names
 * of the stored push-TAN users. The open button registers a provider that builds a reactivation
 * DTO for this activity's task, then starts the push-TAN app. On every resume the view model
 * checks through the exchange consumer whether that app is configured. The view model reports back
 * through LiveData: progress shows or hides a bottom sheet, and completion closes the activity.
 * The back, dialog and completion exits all go through closeActivity, which unregisters the
 * provider before setting the result and finishing.
 */
package com.jaldavik.smob.android.pushtanactivation

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.base.app.BaseProgressBottomSheetFragment
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeType
import com.jaldavik.mobile.android.core.exchange.model.responsedata.PushtanReactivationDto
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.databinding.PushTanDeviceChangeFragmentBinding
import com.jaldavik.smob.android.pushtan.PushtanExchangeConsumer
import com.jaldavik.smob.android.utils.PushTanUtils
import app.strings.O

class PushTanDeviceChangeFragment :
    Fragment(R.layout.push_tan_device_change_fragment) {

    private val viewModel: PushTanDeviceChangeViewModel by viewModels()

    /**
     * Lazy, so requireContext runs only once the fragment is attached; onResume is its first use.
     */
    private val exchangeConsumer: PushtanExchangeConsumer by lazy {
        PushtanExchangeConsumer(
            requireContext(),
            getString(R.string.app_name),
            BankingApplication.getInstance().appDerivativeConfig.getPushTanAppPackageName()
        )
    }

    private val binding: PushTanDeviceChangeFragmentBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is bound to the view lifecycle, so it goes away with the view. Back closes
        // with result 1002 and leaves the restore check in place.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            closeActivity(1002)
        }

        binding.mbtnOpenPushTan.setOnClickListener {
            // The provider is registered before the app starts, so the DTO for this task id can be
            // supplied while the push-TAN app is in front.
            registerInstantExchangeProvider(requireActivity().taskId)
            PushTanUtils.startPushTanApp(30092, requireContext(), false)
        }

        // Users without a bank name are dropped. An empty list joins to an empty string in the
        // text.
        val bankNames = PushTanUtils.getPushTanBenutzer()
            .mapNotNull { it.bankname }
            .toMutableList()

        binding.tvPushTanChangeDeviceTitle.text =
            getString(R.string.restore_pt_title, getString(R.string.pushtan_app))
        binding.tvPushTanChangeDeviceText.text =
            getString(
                R.string.restore_pt_text,
                getString(R.string.app_name),
                getString(R.string.pushtan_app),
                bankNames.joinToString(", ")
            )

        // OK closes and keeps the restore check. The no-reminder button also deletes it, so both
        // buttons return RESULT_OK.
        binding.mbtnNotNow.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(context?.getString(R.string.restore_pt_dialog_text))
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    closeActivity(Activity.RESULT_OK)
                }.setNegativeButton(R.string.restore_pt_dialog_btn_no_reminder) { dialog, _ ->
                    dialog.dismiss()
                    closeActivity(Activity.RESULT_OK, true)
                }.create()
                .show()
        }

        viewModel.showProgress.observe(viewLifecycleOwner) { showProgressStringResId ->
            val tag = O.a(5026)
            // A null value dismisses the sheet. A string resource shows it, and the tag lookup
            // stops repeated emissions from stacking duplicate sheets.
            when (showProgressStringResId) {
                null -> {
                    (childFragmentManager.findFragmentByTag(tag) as BaseProgressBottomSheetFragment?)?.dismiss()
                }
                else -> {
                    if (childFragmentManager.findFragmentByTag(tag) == null) {
                        BaseProgressBottomSheetFragment(getString(showProgressStringResId))
                            .show(childFragmentManager, tag)
                    }
                }
            }
        }

        viewModel.finishActivity.observe(viewLifecycleOwner) {
            closeActivity(Activity.RESULT_OK, true)
        }
    }

    /**
     * Order matters: the check is cleared first, then the provider is unregistered so it does not
     * outlive this screen, and only then is the result set and the activity finished.
     */
    private fun closeActivity(resultCode: Int, deleteCheckAfterRestoreNeeded: Boolean = false) {
        if (deleteCheckAfterRestoreNeeded) {
            PushTanUtils.deleteCheckAfterRestoreNeeded()
        }
        unregisterInstantExchangeProvider()
        requireActivity().setResult(resultCode)
        requireActivity().finish()
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume, so coming back from the push-TAN app triggers a fresh configuration
        // check.
        viewModel.isPushTanAppConfigured(exchangeConsumer)
    }

    private fun registerInstantExchangeProvider(taskId: Int) {
        BankingApplication.getInstance()
            .registerInstantExchangeProvider(ExchangeType.PUSHTAN_REACTIVATION_DTO) {
                providePushtanReactivationDto(taskId)
            }
    }

    private fun unregisterInstantExchangeProvider() {
        BankingApplication.getInstance()
            .unRegisterInstantExchangeProvider(ExchangeType.PUSHTAN_REACTIVATION_DTO)
    }

    private fun providePushtanReactivationDto(taskId: Int): PushtanReactivationDto {
        val pushTanBenutzer = PushTanUtils.getPushTanBenutzer()

        // Bank code and login are filled in only when exactly one user is stored. With two users,
        // or none, or a null list, the DTO carries only the task id.
        return if (pushTanBenutzer != null && pushTanBenutzer.size == 1) {
            PushtanReactivationDto(
                taskId,
                pushTanBenutzer[0].bankCodeNumber,
                pushTanBenutzer[0].loginName
            )
        } else {
            PushtanReactivationDto(taskId)
        }
    }
}
