/*
 * Builds each input field on a Material Components theme under Robolectric, with Koin supplying
 * the resource provider, the formatters and the date provider that the fields look up. Each test
 * drives a field as a user would, by setting text or calling its focus listener directly. It then
 * reads back the shown text, the layout's error or the field's value. The transfer cycle test
 * saves and restores view state through matching view ids.
 */
package com.jaldavik.mobile.android.appvantage.presentation.views

import android.os.Parcelable
import android.util.SparseArray
import android.view.ContextThemeWrapper
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.jaldavik.mobile.android.appvantage.presentation.transfer.standingorder.TransferCycle
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProviderImpl
import com.jaldavik.smob.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sf.AmountFormatter
import sf.DateFormatter
import sf.DateProvider
import sf.Validator

/**
 * appvantage's older input fields with their layouts and the helpers they look up in Koin: the
 * text field's rules on leaving it, the amount field's formatting, the date field's bounds and
 * the transfer cycle's choice, each kept over a saved state.
 */
@RunWith(RobolectricTestRunner::class)
class SFInputFieldsTest {

    /**
     * TextInputLayout needs a Material Components theme to inflate, so the fields are built on
     * this wrapped context.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                single<ResourceProvider> { ResourceProviderImpl(context) }
                single { AmountFormatter() }
                single { DateFormatter() }
                single { DateProvider() }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theTextFieldShowsTheFirstBrokenRuleWhenLeftAndClearsItWhenEntered() {
        val field = SFTextInputField(context)
        // The two rules are checked in order, and their string resources serve only as distinct
        // error messages.
        field.validators = listOf(
            Validator({ it.isNotEmpty() }, R.string.shrd_standing_order_cycle_monthly),
            Validator({ it.length <= 4 }, R.string.shrd_standing_order_cycle_2_months),
        )
        val til = field.findViewById<TextInputLayout>(R.id.til)

        // Six characters pass the first rule but break the second, so the second rule's message is
        // expected.
        field.setText("DE0212")
        field.textInputEditText.onFocusChangeListener.onFocusChange(field.textInputEditText, false)
        assertEquals(context.getString(R.string.shrd_standing_order_cycle_2_months), til.error)

        // Gaining focus clears the error before any new check.
        field.textInputEditText.onFocusChangeListener.onFocusChange(field.textInputEditText, true)
        assertNull(til.error)

        field.setText("DE02")
        field.textInputEditText.onFocusChangeListener.onFocusChange(field.textInputEditText, false)
        assertNull(til.error)
    }

    @Test
    fun theTextFieldBecomesMultiLineWhenTheLayoutTurnsSingleLineOff() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.singleLine, "false").build()
        val field = SFTextInputField(context, attrs)
        // With singleLine off, the edit text has no line limit, which shows as Int.MAX_VALUE.
        assertEquals(Int.MAX_VALUE, field.textInputEditText.maxLines)
    }

    @Test
    fun theAmountFieldKeepsTwoDecimalsWhileTypedAndFormatsWhenLeft() {
        val field = SFAmountInputField(context)
        // Input is cut to two decimals while it is typed, so 1234,567 keeps 1234,56.
        field.tiet.setText("1234,567")
        assertEquals("1234,56", field.tiet.text.toString())

        field.tiet.onFocusChangeListener.onFocusChange(field.tiet, false)
        // Leaving the field adds the grouping separator.
        assertEquals("1.234,56", field.tiet.text.toString())

        field.tiet.setText("12.5")
        field.tiet.onFocusChangeListener.onFocusChange(field.tiet, false)
        // A dot typed as the decimal mark is read as one, and leaving the field pads to two
        // decimals, so 12.5 becomes 12,50.
        assertEquals("12,50", field.tiet.text.toString())

        field.tiet.setText("12a,x")
        // Letters are stripped while typing, so 12a,x keeps 12,.
        assertEquals("12,", field.tiet.text.toString())
    }

    @Test
    fun theDateFieldShowsTodayWithoutSelectionAndMovesTheSelectionToItsBounds() {
        val today = DateProvider().today()
        val field = SFDateInputField(context)
        val value = field.findViewById<TextView>(R.id.tv_value)
        assertNull(field.date)
        // With no date chosen, the field shows today's date while date stays null.
        assertEquals(DateFormatter().format(today), value.text.toString())

        field.date = today.plusDays(5)
        field.minDate = today.plusDays(10)
        // Raising minDate above the chosen date moves the date up to it, lowering maxDate below it
        // moves the date down, and the shown text follows.
        assertEquals(today.plusDays(10), field.date)
        field.maxDate = today.plusDays(7)
        assertEquals(today.plusDays(7), field.date)
        assertEquals(DateFormatter().format(today.plusDays(7)), value.text.toString())

        field.date = today
        // Setting today clears the selection, so date reads null again.
        assertNull(field.date)
    }

    @Test
    fun theCycleFieldStartsAtTheFirstGivenCycleAndKeepsTheChosenOneOverASavedState() {
        val field = SFTransferCycleInputField(context)
        // Both fields get id 7 because saveHierarchyState keys saved state by view id, and without
        // matching ids the restore would find nothing.
        field.id = 7
        field.transferCycles = listOf(TransferCycle.EVERY_3_MONTHS, TransferCycle.EVERY_12_MONTHS)
        // Setting the list selects its first cycle.
        assertEquals(TransferCycle.EVERY_3_MONTHS, field.transferCycle)
        field.transferCycle = TransferCycle.EVERY_12_MONTHS
        val states = SparseArray<Parcelable>()
        field.saveHierarchyState(states)

        val restored = SFTransferCycleInputField(context)
        restored.id = 7
        restored.restoreHierarchyState(states)
        assertEquals(TransferCycle.EVERY_12_MONTHS, restored.transferCycle)
        // The restored field also shows the chosen cycle's label, not only its value.
        assertEquals(
            context.getString(R.string.shrd_standing_order_cycle_12_months),
            restored.findViewById<TextView>(R.id.tv_value).text.toString()
        )
    }
}
