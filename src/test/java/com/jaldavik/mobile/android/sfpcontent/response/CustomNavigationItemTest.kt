/*
 * Clicking a CustomNavigationItem whose Uri is a plain http link starts an activity whose data
 * string is that link unchanged, read back from the application's recorded started activities.
 */
package com.jaldavik.mobile.android.sfpcontent.response

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomNavigationItemTest {

    @Test
    fun aPlainHttpLinkOpensAsGiven() {
        val app = RuntimeEnvironment.getApplication()
        CustomNavigationItem("Filialen", Uri.parse("http://bank.example/filialen"), 0).onClick(app)
        assertEquals("http://bank.example/filialen", shadowOf(app).nextStartedActivity.dataString)
    }
}
