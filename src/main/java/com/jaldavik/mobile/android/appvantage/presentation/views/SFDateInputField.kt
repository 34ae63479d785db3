/*
 * Shows a date as formatted text in a tappable row and lets the user pick a new one from a
 * DatePickerDialog limited by minDate and an optional maxDate. The click handler, the min and max
 * setters and state restore all write through the date setter. That setter stores today as no
 * selection, refreshes the text and notifies the InputField listeners. The formatter and date
 * provider are fetched lazily from Koin on first use. The selection is kept across recreation by
 * SavedState.
 */
package com.jaldavik.mobile.android.appvantage.presentation.views

import android.app.DatePickerDialog
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Calendar
import org.threeten.bp.LocalDate as CalendarDate
import org.koin.core.component.KoinComponent as ContainerComponent
import sf.DateFormatter
import sf.DateProvider
import sf.InputField
import com.jaldavik.smob.android.R

/**
 * Displays a read only [TextView] with the option to show [DatePickerDialog] by click on its container.
 */
class SFDateInputField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),
        InputField<CalendarDate>, ContainerComponent {

    /**
     * Null means no explicit selection; the text then shows today or the currentDayOverride
     * string.
     */
    private var selectedDate: CalendarDate? = null
        private set
    private lateinit var minDateInternal: CalendarDate
    /**
     * Called on each change inside the open dialog, before the user confirms; the InputField
     * listeners fire only when date is set.
     */
    private var onSelectedDateChanged: ((dialog: DatePickerDialog, date: CalendarDate) -> Unit)? = null

    private val dateFormatterLazy = lazy<DateFormatter>(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(DateFormatter::class, null, null)
    }
    private val dateProviderLazy = lazy<DateProvider>(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(DateProvider::class, null, null)
    }
    private inline val dateFormatter
        get() = dateFormatterLazy.value
    private inline val dateProvider
        get() = dateProviderLazy.value
    private val listeners = mutableListOf<InputField.Listener>()
    /**
     * When given in XML, this string replaces today's formatted date as the text shown with no
     * selection.
     */
    private var currentDayOverride: String? = null

    /**
     * Informs the listener about [CalendarDate] date selection.
     */
    fun setOnSelectedDateChangedListener(listener: ((dialog: DatePickerDialog, date: CalendarDate) -> Unit)?) {
        onSelectedDateChanged = listener
    }

    /**
     * Sets/gets the selected date or `null` for no selected date.
     * Setting the current date clears the selection.
     */
    var date: CalendarDate?
        get() = selectedDate
        set(date) {
            val currentDate = dateProvider.today()
            // The change test uses the argument before today is mapped to null, so listeners fire
            // whenever the argument differs from the stored value.
            val hasChanged = selectedDate != date
            selectedDate = if (date == currentDate) null else date

            // Set the text view text
            findViewById<TextView>(R.id.tv_value).text = (selectedDate ?: (if (currentDayOverride == null) dateProvider.today() else null))?.let { dateFormatter.format(it) } ?: currentDayOverride

            // trigger listeners
            if (hasChanged) listeners.forEach { it.onValueChanged() }
        }

    /**
     * Setting it raises an earlier selection to the new minimum through date. The lateinit backing
     * field is assigned in init before any read.
     */
    var minDate: CalendarDate
        get() = minDateInternal
        set(minDate) {
            minDateInternal = minDate

            selectedDate?.let {
                if (it.isBefore(minDate))
                    date = minDate
            }
        }

    /**
     * Null means no upper bound; a later selection is pulled down to a new maximum through date.
     */
    var maxDate: CalendarDate? = null
        set(maxDate) {
            field = maxDate

            selectedDate?.let {
                maxDate?.let { maxDate ->
                    if (it.isAfter(maxDate))
                        date = maxDate
                }
            }
        }

    /**
     * The layout must be inflated before date's setter looks up tv_value, and currentDayOverride
     * must be read before date = null so the first text uses it.
     */
    init {
        inflate(context, R.layout.apv_sf_date_input_field, this)
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.SFDateInputField)
            ta?.let {
                currentDayOverride = it.getString(R.styleable.SFDateInputField_currentDayOverride)
                it.recycle()
            }
        }

        minDate = dateProvider.today()
        date = null
        findViewById<LinearLayout>(R.id.ll_date_input).setOnClickListener { onFieldClicked(context, it) }
    }

    /**
     * Acts on the inner row rather than the FrameLayout itself, and dims the texts to 15% opacity
     * when disabled; isEnabled reads the same row.
     */
    override fun setEnabled(enabled: Boolean) {
        findViewById<LinearLayout>(R.id.ll_date_input).apply {
            setEnabled(enabled)
            setClickable(enabled)
        }
        findViewById<TextView>(R.id.tv_value).alpha = if (enabled) 1f else 0.15f
        findViewById<TextView>(R.id.tv_title).alpha = if (enabled) 1f else 0.15f
    }

    override fun isEnabled() = findViewById<LinearLayout>(R.id.ll_date_input).isEnabled

    /**
     * Opens on the selection, or today when none. DatePicker months are zero-based and LocalDate's
     * one-based, hence the -1 and +1: a March date opens with month index 2.
     */
    private fun onFieldClicked(context: Context, v: View) {
        val localDate = selectedDate ?: dateProvider.today()
        val dialog = DatePickerDialog(
                context, { _, year, month, dayOfMonth ->
            date = CalendarDate.of(year, month + 1, dayOfMonth)
        }, localDate.year, localDate.monthValue - 1, localDate.dayOfMonth
        )

        // Bounds are epoch millis at local midnight of the day, built by toCalendar.
        dialog.datePicker.minDate = minDate.toCalendar().timeInMillis

        maxDate?.let {
            dialog.datePicker.maxDate = it.toCalendar().timeInMillis
        }

        // Reports each change while picking; the date is only stored by the dialog's set callback
        // when the user confirms.
        dialog.datePicker.init(localDate.year, localDate.monthValue - 1, localDate.dayOfMonth) { datePicker, year, monthOfYear, dayOfMonth ->
            onSelectedDateChanged?.invoke(dialog, CalendarDate.of(year, monthOfYear + 1, dayOfMonth))
        }

        dialog.show()

    }

    /**
     * Builds a Calendar in the default time zone at 00:00:00.000 of this date.
     */
    private fun CalendarDate.toCalendar(): Calendar = Calendar.getInstance().apply {
        set(Calendar.MILLISECOND, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.DAY_OF_MONTH, dayOfMonth)
        set(Calendar.MONTH, monthValue - 1)
        set(Calendar.YEAR, year)
    }

    /**
     * Only the selection is saved; minDate and maxDate are not.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val ss = SavedState(super.onSaveInstanceState()!!)

        ss.date = selectedDate

        return ss
    }

    /**
     * Going through the date setter refreshes the text and fires listeners when the restored value
     * differs.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)

        date = ss.date
    }

    internal class SavedState : View.BaseSavedState {
        var date: CalendarDate? = null

        constructor(superState: Parcelable) : super(superState)
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSerializable(date)
        }

        /**
         * Creator object.
         *
         * @suppress
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }

        /**
         * Reads in the order writeToParcel wrote: superclass state first, then the date, which may
         * be null.
         */
        constructor(`in`: Parcel) : super(`in`) {
            date = `in`.readSerializable() as CalendarDate?

        }
    }

    private class SavedStateCreator : Parcelable.Creator<SavedState> {
        override fun createFromParcel(parcel: Parcel): SavedState {
            return SavedState(parcel)
        }

        override fun newArray(size: Int): Array<SavedState?> {
            return arrayOfNulls(size)
        }
    }
}
