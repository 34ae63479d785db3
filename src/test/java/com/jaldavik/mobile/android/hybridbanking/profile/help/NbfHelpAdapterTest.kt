package com.jaldavik.mobile.android.hybridbanking.profile.help

import android.content.Intent
import android.widget.FrameLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Help screen, contact list: a tap on a row opens that row's intent and nothing else. */
@RunWith(RobolectricTestRunner::class)
class NbfHelpAdapterTest {

    @Test
    fun recycledRowWithoutIntentDoesNotOpenThePreviousRowsIntent() {
        val clicked = mutableListOf<NbfHelpAdapter.Data>()
        val items = listOf(
            ContactListItem(title = "Hotline", intent = Intent(Intent.ACTION_DIAL)),
            ContactListItem(title = "Opening hours")
        )
        val adapter = NbfHelpAdapter({ clicked += it }, items)
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)

        // The same row view shows the hotline first, then is reused for the entry without intent.
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        holder.itemView.performClick()

        assertTrue(clicked.isEmpty())
    }
}
