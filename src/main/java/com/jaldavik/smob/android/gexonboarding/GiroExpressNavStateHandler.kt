/*
 * Remembers which GiroExpress onboarding screen the user last reached and later reopens a matching
 * screen. listenForDestinationChanges registers a NavController listener that writes each
 * destination id to savedNavigationId, which is backed by private SharedPreferences.
 * restoreDestination reads that id, sets gex_nav_graph and navigates to the mapped screen, first
 * putting an intermediate screen underneath when one is listed. resetSavedNavigationId puts the
 * first fragment id back. shouldRemoveUpButton is raised when the ID-now info screen opens while
 * the giro_express_eid_allowed flag is false.
 */
package com.jaldavik.smob.android.gexonboarding

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.IntPreference
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.apponboarding.ISavedNavIdHolder

class GiroExpressNavStateHandler(private val navController: NavController,
                                 context: Context) : ISavedNavIdHolder {

    private val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val dbAdapter = DefaultKeyValueDbAdapter.getInstance()

    /**
     * This class only ever posts true; postValue lets the listener set it from any thread, and
     * observers decide how to act on it.
     */
    val shouldRemoveUpButton = MutableLiveData<Boolean>()

    /**
     * Delegated to IntPreference over the gex-navigation preferences and KEY_NAVIGATION_ID, with
     * FIRST_FRAGMENT_ID also passed in.
     */
    override var savedNavigationId: Int by IntPreference(preferences, FIRST_FRAGMENT_ID, KEY_NAVIGATION_ID)

    /**
     * Does nothing, not even setGraph, when the saved id has no entry in restoredNavIdByLastNavId.
     * For example, a saved giroExpressPinEntryFragment reopens
     * giroExpressIdMethodSelectionFragment. A saved giroExpressErrorNoSmsFragment first navigates
     * to giroExpressWaitForSmsFragment and then to itself.
     */
    fun restoreDestination() {
        val popUpDest = popUpDestinationByNavDestination[savedNavigationId]
        val rNavDest = restoredNavIdByLastNavId[savedNavigationId]
        rNavDest?.let {
            // The graph is set before navigating because both target ids are destinations in
            // gex_nav_graph.
            navController.setGraph(R.navigation.gex_nav_graph)
            // restore the screen below the saved one first, so back navigation leads there
            popUpDest?.let { popUp -> navController.navigate(popUp) }
            navController.navigate(it)
        }
    }

    fun listenForDestinationChanges() {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.giroExpressIdNowInfoFragment && !dbAdapter.loadBooleanValue("giro_express_eid_allowed")) {
                shouldRemoveUpButton.postValue(true)
            }

            // The no-connection error screen is never saved, so a restore after it reopens the
            // screen shown before the error.
            if (!(ignoredDestinations.contains(destination.id))) {
                savedNavigationId = destination.id
            }
        }
    }

    fun resetSavedNavigationId() {
        savedNavigationId = FIRST_FRAGMENT_ID
    }

    companion object {
        const val PREFERENCES_NAME = "gex-navigation"
        const val KEY_NAVIGATION_ID = "navigation-id"

        /**
         * Also the value written by resetSavedNavigationId, and it has no entry in
         * restoredNavIdByLastNavId, so restoring right after a reset does nothing.
         */
        val FIRST_FRAGMENT_ID = R.id.appOnboardingFragment

        /**
         * Maps a saved screen to the screen to reopen, and a saved id missing from this map is not
         * restored. Screens mapped to themselves reopen as they were. The listed PIN, CAN, PUK,
         * passport and Zalvenex steps fall back to the ID method selection screen, so those flows
         * restart from the choice of method.
         */
        private val restoredNavIdByLastNavId = mapOf(
                R.id.giroExpressOnboardingFragment to R.id.giroExpressOnboardingFragment,
                R.id.giroExpressWebViewFragment to R.id.giroExpressWebViewFragment,

                //  ID NOW
                R.id.giroExpressIdNowInfoFragment to R.id.giroExpressIdNowInfoFragment,
                R.id.giroExpressIdNowPermissionFragment to R.id.giroExpressIdNowPermissionFragment,
                R.id.giroExpressIdNowFragment to R.id.giroExpressIdNowFragment,
                R.id.giroExpressIdNowProcessFragment to R.id.giroExpressIdNowProcessFragment,
                R.id.giroExpressIdNowReviewPendingFragment to R.id.giroExpressIdNowReviewPendingFragment,
                R.id.giroExpressVerificationFragment to R.id.giroExpressVerificationFragment,

                //  PUSH TAN CONFIRMATION
                R.id.giroExpressPushTanInfoFragment to R.id.giroExpressPushTanInfoFragment,
                R.id.giroExpressRequestSmsFragment to R.id.giroExpressRequestSmsFragment,
                R.id.giroExpressWaitForSmsFragment to R.id.giroExpressWaitForSmsFragment,
                R.id.giroExpressConfirmAccessFragment to R.id.giroExpressConfirmAccessFragment,
                R.id.giroExpressWelcomeFragment to R.id.giroExpressWelcomeFragment,
                R.id.giroExpressErrorNoSmsFragment to R.id.giroExpressErrorNoSmsFragment,

                R.id.giroExpressReadPassportDataFragment to R.id.giroExpressIdMethodSelectionFragment,
                R.id.giroExpressCertificationInformationFragment to R.id.giroExpressIdMethodSelectionFragment,
                R.id.giroExpressIdMethodSelectionFragment to R.id.giroExpressIdMethodSelectionFragment,
                R.id.giroExpressZalvenexInfoFragment to R.id.giroExpressIdMethodSelectionFragment,
                R.id.giroExpressZalvenexImageInfoFragment to R.id.giroExpressIdMethodSelectionFragment,
                R.id.giroExpressZalvenexImageVerificationFragment to R.id.giroExpressIdMethodSelectionFragment,
                R.id.giroExpressPinSelectionFragment to R.id.giroExpressIdMethodSelectionFragment,
                R.id.giroExpressChangePinFragment to R.id.giroExpressIdMethodSelectionFragment,
                R.id.giroExpressConfirmPinFragment to R.id.giroExpressIdMethodSelectionFragment,
                R.id.giroExpressEnterCanFragment to R.id.giroExpressIdMethodSelectionFragment,
                R.id.giroExpressEnterCanInformation to R.id.giroExpressIdMethodSelectionFragment,
                R.id.giroExpressEnterPukFragment to R.id.giroExpressIdMethodSelectionFragment,
                R.id.giroExpressFiveDigitPinInformationFragment to R.id.giroExpressIdMethodSelectionFragment,
                R.id.giroExpressChangePinInformationFragment to R.id.giroExpressIdMethodSelectionFragment,
                R.id.giroExpressEnterTransportPinFragment to R.id.giroExpressIdMethodSelectionFragment,
                R.id.giroExpressPinEntryFragment to R.id.giroExpressIdMethodSelectionFragment,

                //  ZALVENEX
                R.id.giroExpressErrorWrongDocumentFragment to R.id.giroExpressIdMethodSelectionFragment,
                R.id.giroExpressZalvenexPermissionFragment to R.id.giroExpressIdMethodSelectionFragment)

        /**
         * Screens that need another screen placed beneath them on restore; only the no-SMS error
         * has one, the wait-for-SMS screen.
         */
        private val popUpDestinationByNavDestination = mapOf(
                R.id.giroExpressErrorNoSmsFragment to R.id.giroExpressWaitForSmsFragment
        )

        private val ignoredDestinations = listOf(
                R.id.giroExpressErrorNoConnectionFragment
        )
    }
}
