/*
 * One test shows the privacy dialog under its tag and reads the URL its WebView loaded from
 * Robolectric's shadow. It then clicks the toolbar's navigation button and checks that the
 * fragment manager no longer finds the tag.
 */
package com.jaldavik.smob.android.apponboarding

import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.jaldavik.smob.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The privacy policy of the app onboarding: the dialog opens the policy's page and its toolbar closes it. */
@RunWith(RobolectricTestRunner::class)
class AppOnboardingPrivacyPolicyDialogTest {

    @Test
    fun showsThePolicyAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AppOnboardingPrivacyPolicyDialogFragment()
        dialog.show(activity.supportFragmentManager, AppOnboardingPrivacyPolicyDialogFragment.TAG_PRIVACY_POLICY_DIALOG_FRAGMENT)
        // Commits the show now so the dialog's view can be read right away.
        activity.supportFragmentManager.executePendingTransactions()

        val web = dialog.requireView().findViewById<WebView>(R.id.web_privacy)
        // The shadow records the last loadUrl argument without any network access, and it must
        // equal the string resource.
        assertEquals(activity.getString(R.string.option_privacy_url_app), shadowOf(web).lastLoadedUrl)

        val toolbar = dialog.requireView().findViewById<Toolbar>(R.id.privacy_toolbar)
        // The Toolbar adds its navigation button as a child only once it has an icon, so the
        // search for an ImageButton below can find it.
        toolbar.navigationIcon = android.graphics.drawable.ColorDrawable()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // Commits the dismissal the click started, so the lookup below sees the fragment removed.
        activity.supportFragmentManager.executePendingTransactions()
        assertNull(activity.supportFragmentManager.findFragmentByTag(AppOnboardingPrivacyPolicyDialogFragment.TAG_PRIVACY_POLICY_DIALOG_FRAGMENT))
    }
}
