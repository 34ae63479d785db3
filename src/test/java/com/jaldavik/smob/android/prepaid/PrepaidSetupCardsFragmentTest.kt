/*
 * Checks that createInstance hands the given bundle to the new fragment as its arguments.
 */
package com.jaldavik.smob.android.prepaid

import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The prepaid card setup screen made by its own factory. */
@RunWith(RobolectricTestRunner::class)
class PrepaidSetupCardsFragmentTest {

    @Test
    fun theFactoryMakesTheScreenWithItsArguments() {
        val screen = PrepaidSetupCardsFragment.createInstance(RuntimeEnvironment.getApplication(), bundleOf("number" to "0151"))

        // requireArguments throws when no arguments were set, so this also shows the bundle was
        // attached.
        assertEquals("0151", screen.requireArguments().getString("number"))
    }
}
