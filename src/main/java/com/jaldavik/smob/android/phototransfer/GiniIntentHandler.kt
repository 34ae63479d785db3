/*
 * Asks the user in a dialog whether the shared file may be uploaded. On consent, it initializes
 * Gini and starts the capture flow for the incoming intent, and the capture result arrives through
 * the caller's giniResultLauncher. Declining or dismissing the dialog exits the app. The companion
 * function packs an extraction map into a Bundle, and GiniDecoder.decode(Bundle) unpacks it again.
 */
package com.jaldavik.smob.android.phototransfer

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.AppDerivativeConfig

import net.melviren.android.bank.sdk.GiniBank
import net.melviren.android.bank.sdk.capture.CaptureImportInput
import net.melviren.android.capture.network.model.GiniCaptureSpecificExtraction

class GiniIntentHandler(
        private val activity: FragmentActivity,
        private val giniResultLauncher: ActivityResultLauncher<CaptureImportInput>,
        private val fileIntent: Intent,
        private val appDerivativeConfig: AppDerivativeConfig) {

    fun handleGiniIntent() {
        // Only the BW derivative gets the BW logo; every other app, including SBS, shows the
        // Sparkasse logo.
        val logoResourceId = if (appDerivativeConfig.isBwMobilbanking) R.drawable.logo_bwbank else R.drawable.logo_sparkasse

        MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.app_name)
                .setIcon(logoResourceId)
                .setMessage(R.string.gini_permission_dialog_message)
                .setPositiveButton(R.string.gini_permission_dialog_upload) { _, _ ->
                    openGini()
                }
                .setNegativeButton(R.string.gini_permission_dialog_cancel) { _, _ ->
                    SFApplication.exitApp(activity)
                }
                .setOnCancelListener {
                    // Dismissing the dialog with back or an outside tap is treated like declining,
                    // so the app also exits.
                    SFApplication.exitApp(activity)
                }
                .create()
                .show()
    }

    private fun openGini() {
        val applicationContext = activity.applicationContext
        // Gini is configured again on every upload, so the BLZ and credentials are read at the
        // time of the upload.
        GiniInitializer.initializeGini(applicationContext)
        GiniBank.startCaptureFlowForIntent(giniResultLauncher, activity, fileIntent)
    }

    companion object {
        @JvmStatic
        fun specificExtractionToBundle(specificExtractions: Map<String, GiniCaptureSpecificExtraction>): Bundle {
            // Each map entry becomes one bundle key with the extraction as its Parcelable value.
            // This matches unpackExtractions, which reads every key back as
            // GiniCaptureSpecificExtraction.
            return bundleOf(*specificExtractions.toList().toTypedArray())
        }
    }
}
