/*
 * A plain JUnit test of PartTurnoverBuilder, using a resource provider that answers every text
 * request with the same string. After remove(1), the part left has no category. Once both
 * validations have run, the builder must be invalid and build() must return null.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.partturnover

import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.model.Amount
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** Splitting a turnover into parts, each of which needs a category before it is saved. */
class PartTurnoverBuilderTest {

    /**
     * Every text lookup yields "error", so the test can only check validity, never message text.
     */
    private val resources = object : ResourceProvider {
        override fun getText(resId: Int): CharSequence = "error"
        override fun getString(resId: Int): String = "error"
        override fun getString(resId: Int, vararg formatArgs: Any): String = "error"
        override fun getQuantityString(pluralId: Int, quantity: Int, vararg formatArgs: Any): String = "error"
        override fun isTablet(): Boolean = false
    }

    @Test
    fun aSinglePartLeftWithoutACategoryIsNotSaved() {
        val builder = PartTurnoverBuilder(Amount(10000, "EUR"), null, resources)
        // Removes the part at index 1, which is run before validating so that a single part is
        // left.
        builder.remove(1)

        builder.validateAmounts()
        builder.validateCategories()

        assertFalse(builder.isValid)
        assertNull(builder.build())
    }
}
