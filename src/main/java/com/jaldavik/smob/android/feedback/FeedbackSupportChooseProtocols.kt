/*
 * Hosts the protocol-selection fragment and sends a support request when that fragment reports
 * which protocols were chosen. onCreate adds the fragment once. onSendSupportMessage combines the
 * protocols with the email and text from the launching intent and with product, platform and
 * version details, shows a progress dialog and starts SendFeedbackRunner. The runner's callback
 * removes the dialog and passes the result to exitActivity. exitActivity either finishes with
 * RESULT_OK or leaves the activity open after an error toast.
 */
package com.jaldavik.smob.android.feedback

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment
import com.jaldavik.mobile.android.base.lib.PackageInfoUtils
import com.jaldavik.mobile.android.nbfutilities.extensions.packageInfo
import com.jaldavik.mobile.android.sfpcontent.async.SendFeedbackRunner
import com.jaldavik.mobile.android.sfpcontent.async.TaskResult
import com.jaldavik.mobile.android.sfpcontent.model.SupportRequestData
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.lib.ApplicationInfoWrapper

import app.strings.O

import java.util.Vector

class FeedbackSupportChooseProtocols : BaseFragmentActivity(), FeedbackSupportChooseProtocolsFragment.Callbacks {

    companion object {
        private const val TAG_FRAGMENT_PROTOCOLS = "TAG_FRAGMENT_PROTOCOLS"

        /**
         * Intent extra keys read in onSendSupportMessage, under which callers put the user's email
         * and message text.
         */
        const val INTENT_PARAM_TEXT = "text"
        const val INTENT_PARAM_EMAIL = "email"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_container_root)

        setTitle(R.string.protokoll_senden)

        // After a configuration change the fragment manager restores the tagged fragment itself,
        // so adding only when the tag is missing avoids a second copy on top.
        if (supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_PROTOCOLS) == null) {

            val f = FeedbackSupportChooseProtocolsFragment.createInstance()
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.main_fragment_container_id, f, TAG_FRAGMENT_PROTOCOLS)
                    .commit()
        }
    }

    override fun onSendSupportMessage(protocols: Vector<String>) {
        val i = intent
        // getStringExtra returns null when an extra is absent, and these values go into
        // SupportRequestData as they are.
        val scrEmail = i.getStringExtra(INTENT_PARAM_EMAIL)
        val scrText = i.getStringExtra(INTENT_PARAM_TEXT)

        // Only the os_version entry of the logging information is used, prefixed by the
        // channel_platform string and a space.
        var osVersion = ApplicationInfoWrapper.getLoggingInformation(this)
        val myProductVersion = BankingApplication.getInstance().appDerivativeConfig.getProductVersion(false, false, false)
        val osVersionString = getString(R.string.channel_platform) + " " + osVersion["os_version"]

        // idProduct and idPlatform are string resources parsed as integers, so Integer.parseInt
        // throws NumberFormatException if either is not numeric.
        val reqData = SupportRequestData(myProductVersion, scrEmail, scrText, osVersionString, Integer.parseInt(getString(R.string.idProduct)), protocols, "", Integer.parseInt(getString(R.string.idPlatform)))

        BaseProgressDialogFragment.createIndeterminateProgressDialog("", getString(R.string.bitte_warten)).show(supportFragmentManager)

        // The callback removes the progress dialog whatever the outcome, so after a failure the
        // user is back on the protocol screen and can send again.
        val w = SendFeedbackRunner(reqData, getVersionName(), getString(R.string.idProduct), { taskResult ->
            run {
                BaseProgressDialogFragment.removeExisting(supportFragmentManager)
                exitActivity(taskResult)
            }
        })
        w.execute()
    }

    private fun exitActivity(taskResult: TaskResult) {
        // Success needs a valid result and a successful response; the !! relies on response being
        // non-null whenever isValid is true.
        if (taskResult.isValid && taskResult.response!!.isSuccessful) {
            Toast.makeText(this, getString(R.string.feedback_request_submitted_successfully), Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            // On failure no result is set and finish is not called, so the activity stays open.
            Toast.makeText(this, getString(R.string.feedback_request_senderror), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns the installed versionName passed through PackageInfoUtils.cleanupVersionName; if the
     * lookup throws NameNotFoundException, the default from O.a(3925) is returned.
     */
    private fun getVersionName(): String {
        var versionName = O.a(3925)
        var packageName: String = getPackageName()
        try {
            val packageManager = getPackageManager()
            val pInfo = packageManager.packageInfo(packageName, 0)
            versionName = pInfo.versionName
            // Try to cleanup version name
            versionName = PackageInfoUtils.cleanupVersionName(versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            // keep the last version name that could be determined
        }

        return versionName
    }
}
