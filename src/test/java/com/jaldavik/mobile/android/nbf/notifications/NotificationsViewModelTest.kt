/*
 * Checks which notification entries the profile's view model reports after onStart, working from
 * the users held in the shared DataManager and from a key-value store whose reads come from a map.
 * Each test fills the shared user list and the map, starts the view model, then compares its whole
 * view state with an expected one. The after step stops the view model and empties the user list,
 * because the DataManager instance is shared and outlives a single test.
 */
package com.jaldavik.mobile.android.nbf.notifications

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The profile's notification entries: the postbox follows the users' postbox addresses, PFM its stored settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class NotificationsViewModelTest {

    /** The key-value store's encrypted database needs SQLCipher's native library: its values live in a map here. */
    private val values = HashMap<String, String>()
    /**
     * Only loadStringValue is overridden. A name that is not in the map reads as null, which is
     * how the second test has no PFM settings.
     */
    private val store = object : DefaultKeyValueDbAdapter() {
        override fun loadStringValue(name: String): String? = values[name]
    }
    private val dataManager = DataManager.getInstance()
    private val featureManager = BankingApplication.getInstance().featureManager
    /**
     * The postbox repository is built over the same DataManager and feature manager that the view
     * model gets.
     */
    private val viewModel = NotificationsViewModel(
        dataManager, featureManager, PostboxAvailabilityRepository(dataManager, featureManager), store
    )

    /**
     * Builds a user under bank code 10050000 with the given postbox address. The tests pass null,
     * an empty string and a URL.
     */
    private fun user(postboxUrl: String?) =
        Benutzer(com.jaldavik.hbci.model.Benutzer().apply { keaBlz = "10050000" }, false).apply { setPostfachUrl(postboxUrl) }

    @After
    fun close() {
        viewModel.onStop()
        // The user list belongs to the shared DataManager, so users added here would still be
        // there in the next test unless cleared.
        dataManager.benutzer.clear()
    }

    @Test
    fun postboxAddressAndPfmSettingsShowTheirEntries() {
        dataManager.benutzer.add(user(null))
        // One user with an address is enough for the postbox entry, even though the first user has
        // none.
        dataManager.benutzer.add(user("https://postbox.example/"))
        // With a PFM settings string stored under this key, the PFM entry is expected to be
        // available.
        values["pfmSettings"] = "{\"enabled\":true}"

        viewModel.onStart()

        assertEquals(NotificationsViewModel.ViewState(
            postboxAvailable = true, notepadAvailable = false, accountAlarmAvailable = false, pfmAvailable = true
        ), viewModel.viewState.value)
    }

    @Test
    fun withoutAddressOrSettingsNoEntryShows() {
        dataManager.benutzer.add(user(""))

        viewModel.onStart()

        // An empty address counts as no address, and with nothing under the PFM key every flag is
        // false. Notepad and account alarm are false in both tests.
        assertEquals(NotificationsViewModel.ViewState(false, false, false, false), viewModel.viewState.value)
    }
}
