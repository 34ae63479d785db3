/*
 * Starts ChooseSparkasse after emptying the konten list of the DataManager singleton, then checks
 * that the screen is already finishing once setup() has run create, start and resume. The list is
 * emptied and not restored, so each test begins with it empty whatever earlier tests left there.
 */
package com.jaldavik.smob.android

import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.smob.android.data.DataManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The savings bank choice: without a stored savings bank account there is nothing to choose. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class ChooseSparkasseTest {

    @Before
    fun setUp() {
        AppStatus.appStartedLegally = true
        DataManager.getInstance().konten.clear()
    }

    @After
    fun tearDown() {
        AppStatus.appStartedLegally = false
    }

    @Test
    fun withoutSavingsBankAccountsTheScreenCloses() {
        val controller = Robolectric.buildActivity(ChooseSparkasse::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        assertTrue(activity.isFinishing)
    }
}
