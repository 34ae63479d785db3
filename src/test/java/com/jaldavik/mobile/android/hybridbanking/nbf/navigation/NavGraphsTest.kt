package com.jaldavik.mobile.android.hybridbanking.nbf.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.Navigator
import com.jaldavik.mobile.android.base.app.BaseAppTest
import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.profile.ProfileFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser

/**
 * The graphs build/res-gen.py writes from what the code navigates by: each names screens that
 * exist and actions that land in it, and the steps the code takes reach their screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseAppTest.TestApplication::class)
class NavGraphsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** Every graph: its screens' classes load as fragments, its start and actions name its ids. */
    @Test
    fun everyGraphNamesItsScreensAndLandsItsActions() {
        for (field in R.navigation::class.java.fields) {
            val ids = mutableSetOf<String>()
            val targets = mutableListOf<String>()
            val parser = context.resources.getXml(field.getInt(null))
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                val attrs = (0 until parser.attributeCount).associate { parser.getAttributeName(it) to parser.getAttributeValue(it) }
                attrs["startDestination"]?.let { targets += name(it) }
                when (parser.name) {
                    "fragment", "dialog" -> {
                        val cls = attrs["name"]
                        assertTrue("${field.name}: ${attrs["id"]} names no class", cls != null)
                        assertTrue("${field.name}: $cls",
                            Fragment::class.java.isAssignableFrom(Class.forName(cls!!, false, javaClass.classLoader)))
                        ids += name(attrs.getValue("id"))
                    }
                    "navigation" -> ids += name(attrs.getValue("id"))
                    "include" -> ids += rootId(attrs.getValue("graph"))
                    "action" -> attrs["destination"]?.let { targets += name(it) }
                }
            }
            for (t in targets) assertTrue("${field.name}: $t is not in the graph", t in ids)
        }
    }

    /** The id of the graph an <include> names. */
    private fun rootId(ref: String): String {
        val parser = context.resources.getXml(ref.removePrefix("@").toInt())
        while (parser.next() != XmlPullParser.START_TAG) continue
        return name(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "id"))
    }

    /** An id as written (@+id/x) or as aapt compiled it (@number). */
    private fun name(ref: String): String {
        val v = ref.removePrefix("@")
        return v.toIntOrNull()?.let { context.resources.getResourceEntryName(it) } ?: v.substringAfter("/")
    }

    private fun controller(graphId: Int, start: Int? = null): NavController {
        val screens = object : Navigator<NavDestination>() {
            override fun createDestination() = NavDestination("fragment")
        }
        return NavController(context).apply {
            navigatorProvider.addNavigator("fragment", screens)
            navigatorProvider.addNavigator("dialog", screens)
            val graph: NavGraph = navInflater.inflate(graphId)
            start?.let { graph.setStartDestination(it) }
            setGraph(graph, null)
        }
    }

    /** After login: the dashboard first, the TAN release, the toolbar's help, the profile's preferences. */
    @Test
    fun theMainGraphStartsAtTheDashboardAndReachesHelpAndPreferences() {
        val nav = controller(R.navigation.nbf_navigation)
        assertEquals(R.id.dashboardFragment, nav.currentDestination!!.id)

        nav.navigate(R.id.mkb_tan_nav_graph)
        assertEquals(R.id.tanReleaseFragment, nav.currentDestination!!.id)

        nav.navigate(NbfNavigationDirections.toNbfHelpFragment())
        assertEquals(R.id.nbfHelpFragment, nav.currentDestination!!.id)

        nav.navigate(R.id.profileFragment)
        nav.navigate(ProfileFragmentDirections.actionProfileFragmentToPreferencesGraph())
        assertEquals(R.id.preferencesFragment, nav.currentDestination!!.id)
        nav.navigate(R.id.action_preferencesFragment_to_preferencesPinTanManagementFragment)
        assertEquals(R.id.preferencesPinTanManagementFragment, nav.currentDestination!!.id)
    }

    /** Set-up starts where SetupActivity starts it and goes on to the login. */
    @Test
    fun setupGoesFromTheBankChoiceToTheLogin() {
        val nav = controller(R.navigation.nav_graph_setup_and_fusion, R.id.bankSelectionFragment)
        nav.navigate(R.id.userLoginFragment)
        assertEquals(R.id.userLoginFragment, nav.currentDestination!!.id)
    }

    /** The transfer flow: from the sender's account to the receiver, the amount and the summary. */
    @Test
    fun theTransferFlowTakesItsActions() {
        val nav = controller(R.navigation.nav_graph_bank_transfer, R.id.nbfChooseSenderAccountFragment)
        nav.navigate(R.id.choose_sender_fragment_to_choose_receiver_fragment)
        assertEquals(R.id.nbfChooseReceiverFragment, nav.currentDestination!!.id)
        nav.navigate(R.id.to_amount_fragment)
        assertEquals(R.id.nbfAmountFragment, nav.currentDestination!!.id)
        nav.navigate(R.id.to_summary_fragment)
        assertEquals(R.id.nbfSummaryFragment, nav.currentDestination!!.id)
    }
}
