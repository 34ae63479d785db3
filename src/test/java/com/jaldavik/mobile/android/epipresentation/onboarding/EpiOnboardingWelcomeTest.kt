/*
 * Puts a `NavHostFragment` into a bare `FragmentActivity`, inflates the onboarding graph and sets
 * its start destination to the welcome screen. After idling the looper, the test binds the shown
 * fragment's view with its view binding and compares each card's title with its string resource.
 */
package com.jaldavik.mobile.android.epipresentation.onboarding

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.jaldavik.mobile.android.epipresentation.R
import com.jaldavik.mobile.android.epipresentation.databinding.EpiWelcomeFragmentBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The EPI onboarding's welcome screen, reached in the onboarding graph: its three entries. */
@RunWith(RobolectricTestRunner::class)
class EpiOnboardingWelcomeTest {

    @Test
    fun theWelcomeScreenOffersSendingRequestingAndSettings() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        // `commitNow` creates the host right away, so its `navController` exists for the lines
        // below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.nav_graph_epi_onboarding)
        // Set before the graph is assigned, because assigning it navigates to the start
        // destination.
        graph.setStartDestination(R.id.onboardingWelcomeFragment)
        host.navController.graph = graph
        // Runs the posted navigation and fragment work, so the welcome fragment has a view.
        shadowOf(Looper.getMainLooper()).idle()

        // The primary navigation fragment is the one shown for the current destination.
        val binding = EpiWelcomeFragmentBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        // Each card contains its own `tv_title` view.
        fun title(card: View) = card.findViewById<TextView>(R.id.tv_title).text.toString()
        assertEquals(activity.getString(R.string.epi_onboarding_welcome_send_money_title), title(binding.ntecWelcomeSendMoney))
        assertEquals(activity.getString(R.string.epi_onboarding_welcome_request_money_title), title(binding.ntecWelcomeRequestMoney))
        assertEquals(activity.getString(R.string.epi_onboarding_welcome_edit_settings_title), title(binding.ntecWelcomeEditSettings))
        assertEquals(R.id.onboardingWelcomeFragment, host.navController.currentDestination!!.id)
    }
}
