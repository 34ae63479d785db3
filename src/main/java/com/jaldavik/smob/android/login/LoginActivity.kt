/*
 * Hosts the login flow: on a fresh start it puts LoginFragment into the main container and may
 * open the logout page on top. When the logout page and the customer-approach feature are both on,
 * it darkens the side borders in landscape. It moves the task to the back if Foreground reports
 * the app in the background at start, and shows a toast naming the server type on each resume on
 * Acceptance builds. When finishing, it clears the backup-task helper and hides the keyboard. Back
 * closes the whole task affinity.
 */
package com.jaldavik.smob.android.login

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity
import com.jaldavik.mobile.android.base.app.Foreground
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.app.ServerType
import com.jaldavik.mobile.android.handy2handy.utils.Utils
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.databinding.LoginActivityBinding
import com.jaldavik.smob.android.login.impl.IfPageActivity

class LoginActivity : BaseFragmentActivity() {

    private lateinit var binding: LoginActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and the logout page is not opened again.
        if (savedInstanceState == null) {
            showFragment(LoginFragment())
            if (BankingApplication.getInstance().showLogoutPage) {
                startActivity(IfPageActivity.getLogoutPageIntent(this))
            }
        }

        // Runs on every onCreate, including recreation, because border colours set in code are not
        // kept when the views are inflated again.
        if (BankingApplication.getInstance()
                .showLogoutPage && BankingApplication.getInstance().featureManager.isActiveCustomerApproach
        ) {
            setDarkBordersInLandscape()
        }

        hideHomeButton()
    }

    private fun setDarkBordersInLandscape() {
        // Portrait keeps the layout's own border colours. The null checks cover layouts that lack
        // the border views, since findViewById then returns null.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val leftBorder = findViewById<View>(R.id.left_border)
            val rightBorder = findViewById<View>(R.id.right_border)
            if (leftBorder != null) {
                leftBorder.setBackgroundResource(R.color.grey_99)
            }
            if (rightBorder != null) {
                rightBorder.setBackgroundResource(R.color.grey_99)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The activity does not stay in front while Foreground reports the app as background.
        if (Foreground.getInstance().isBackground) {
            moveTaskToBack(true)
        }
    }

    override fun onResume() {
        super.onResume()
        showServerType()
    }

    private fun showServerType() {
        // The type is parsed from a string resource. The toast appears only for Acceptance, on
        // every resume.
        val type = ServerType.getType(SFApplication.getContext().getString(R.string.server_type))
        if (ServerType.Acceptance == type) {
            Toast.makeText(this, type.toString(), Toast.LENGTH_LONG).show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs only for a final close, not for a temporary pause. The handler is cleared first,
        // then the backup task is reset.
        if (isFinishing) {
            BackupTaskUiHelper.setHandlerToCreateBackupTask(null, null)
            BackupTaskUiHelper.resetCreateBackupTask()
            Utils.hideKeyboard(this)
        }
    }

    override fun onBackPressed() {
        // We want to close the application if the user press the back button!
        finishAffinity()
    }

    private fun showFragment(fragment: Fragment) {
        // Replace leaves only this fragment in the container. commit is asynchronous, so the
        // fragment is attached later.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_fragment_container_id, fragment).commit()
    }

    /**
     * Always marks this activity as the login activity for its base class.
     */
    override fun isLoginActivity(): Boolean {
        return true
    }
}
