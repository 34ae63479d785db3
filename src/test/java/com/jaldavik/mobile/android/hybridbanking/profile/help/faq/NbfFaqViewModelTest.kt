/*
 * Tests the FAQ view model over three fixed groups: one of type TOP and two of type ALL. Each test
 * builds a fresh view model and reads `filteredItems` after idling the main looper, checking the
 * initial TOP filter, the switch to ALL and the search.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.faq

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Help: the FAQ list starts with the top questions, switches to all, and searches all groups. */
@RunWith(RobolectricTestRunner::class)
class NbfFaqViewModelTest {

    private val top = NbfFaqListItem.Group(
        FaqType.TOP, NbfFaqListItem.Header("Top"),
        listOf(NbfFaqListItem.Entry(FaqType.TOP, "Update accounts", "Pull down the list"))
    )
    private val app = NbfFaqListItem.Group(
        FaqType.ALL, NbfFaqListItem.Header("App"),
        listOf(
            NbfFaqListItem.Entry(FaqType.ALL, "Change PIN", "Open the preferences"),
            NbfFaqListItem.Entry(FaqType.ALL, "Lost card", null)
        )
    )
    private val banking = NbfFaqListItem.Group(
        FaqType.ALL, NbfFaqListItem.Header("Banking"),
        listOf(NbfFaqListItem.Entry(FaqType.ALL, "Transfer limit", "Set it in the PREFERENCES"))
    )

    /**
     * Idles the main looper before reading, so updates the view model posts there are applied;
     * `!!` fails the test if no state has been set.
     */
    private fun shown(viewModel: NbfFaqViewModel): List<NbfFaqListItem.Group> {
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.viewState.value!!.filteredItems
    }

    @Test
    fun startsWithTheTopQuestionsAndSwitchesToAll() {
        val viewModel = NbfFaqViewModel(listOf(top, app, banking))
        assertEquals(listOf(top), shown(viewModel))

        viewModel.setListByType(FaqType.ALL)
        assertEquals(listOf(app, banking), shown(viewModel))
    }

    @Test
    fun searchKeepsMatchingEntriesOfAllGroupsIgnoringCase() {
        val viewModel = NbfFaqViewModel(listOf(top, app, banking))
        viewModel.onSearchTextChange("preferences")

        // The TOP group's entry does not contain the term, so that group is left out of the result
        // even though the list started on TOP.
        val groups = shown(viewModel)
        assertEquals(listOf("App", "Banking"), groups.map { it.header.title })
        // Within the App group only the matching entry is kept; "Lost card" with its null answer
        // is dropped.
        assertEquals(listOf("Change PIN"), groups[0].entryList.map { it.title })
    }

    @Test
    fun searchWithoutMatchShowsNothing() {
        val viewModel = NbfFaqViewModel(listOf(top, app, banking))
        viewModel.onSearchTextChange("overdraft")
        // When nothing matches, every group is dropped, so the result is empty rather than a list
        // of empty groups.
        assertEquals(emptyList<NbfFaqListItem.Group>(), shown(viewModel))
    }
}
