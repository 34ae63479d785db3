/*
 * Shows a bottom sheet asking the user to activate push TAN for the login name given in the
 * navigation arguments. The activate button hands this app's name, package, version and task id,
 * plus the login name, to the PushTanBridge singleton and launches the push TAN app. It then
 * cancels the dialog rather than dismissing it, so onCancel runs. onCancel replaces this sheet
 * with the switch-to-push-TAN sheet when no push TAN app is found installed.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.bottomsheet.pushtanactivation

import android.view.ViewGroup
import android.view.LayoutInflater
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfPushtanActivationBottomsheetBinding
import com.jaldavik.mobile.android.mkabanking.presentation.extensions.android.behavior
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfutilities.extensions.packageInfo
import com.jaldavik.mobile.android.nbfutilities.extensions.versionCode
import com.jaldavik.mobile.android.pushtaninterface.PushTanBridge
import com.jaldavik.mobile.android.pushtaninterface.dto.ActivationOutput
import com.jaldavik.mobile.android.pushtaninterface.dto.AppOutput
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.utils.PushTanUtils

class PushTanActivationBottomSheetFragment :
    BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nbf_pushtan_activation_bottomsheet, container, false)


    private val binding: NbfPushtanActivationBottomsheetBinding by viewBinding()
    private val args by navArgs<PushTanActivationBottomSheetFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built, which happens after
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The login name is inserted as the argument of the info text's format string.
        binding.tvInfo.text = requireContext().getString(
            R.string.nbf_pushtan_activation_bottomsheet_info,
            args.loginName
        )

        binding.btnActivate.setOnClickListener {
            // The bridge is filled and the app started before cancel, because cancel leads to
            // onCancel, which may pop this sheet off the back stack.
            onActivationClick(args.loginName)
            // cancel() is used instead of dismiss() so that onCancel, and with it the
            // installed-app check, runs after every activation click.
            requireDialog().cancel()
        }
    }

    private fun onActivationClick(loginName: String) {
        // Falls back to "0" if the own package info can't be read
        val version = try {
            val pm = SFApplication.getContext().packageManager
            val packageName = SFApplication.getContext().packageName
            // Reads the versionCode of this app's own package with flags 0; any Throwable, not
            // only a missing package, gives 0.
            pm.packageInfo(packageName, 0).versionCode()
        } catch (e: Throwable) {
            0
        }

        val pushTanBridge = PushTanBridge.getInstance()
        // The version travels as a string, so a fallback of 0 is sent as "0"; the task id comes
        // from the hosting activity.
        pushTanBridge.setAppOutput(
            AppOutput(
                SFApplication.getContext().getString(R.string.app_name),
                SFApplication.getContext().packageName,
                "$version",
                requireActivity().taskId
            )
        )
        // The login name is passed along with null and true as the other two arguments.
        pushTanBridge.setActivationOutput(ActivationOutput(loginName, null, true))

        // The minimum push TAN app version code comes from the app's derivative config, and the
        // application context is passed rather than the activity.
        PushTanUtils.startPushTanApp(
            BankingApplication.getInstance().appDerivativeConfig.pushTanAppMinVersionCode,
            SFApplication.getContext(),
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // Skipped entirely when behavior is null; the settings are reapplied on every start.
        behavior?.apply {
            isCancelable = true
            isFitToContents = true
            isHideable = true
        }
    }

    private fun navigateToSwitchToPushTanBottomSheetIfNecessary() {
        // When the push TAN app is installed, the cancelled sheet simply closes with no further
        // navigation.
        if (PushTanUtils.isPushTanAppInstalled()) {
            return
        }

        // Popping first removes this sheet from the back stack, so the switch sheet takes its
        // place instead of stacking on top of it.
        findNavController().popBackStack()
        findNavController().navigate(R.id.switchToPushTanBottomSheet)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        navigateToSwitchToPushTanBottomSheetIfNecessary()
    }
}
