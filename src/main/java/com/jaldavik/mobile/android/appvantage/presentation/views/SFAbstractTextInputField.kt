/*
 * Base view for a text field made of a TextInputLayout (til) and a TextInputEditText (tiet), both
 * looked up by id in whatever layout the subclass inflates. Each edit passes through textWatcher,
 * which may rewrite the text with inputFormatter and then notifies the registered listeners.
 * validate runs the validators and shows the first failing one's message on the layout. Text and
 * error survive view recreation through SavedState. All view access goes through findCachedView,
 * so a subclass that overrides it changes how every method here finds its views.
 */
package com.jaldavik.mobile.android.appvantage.presentation.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import androidx.core.content.ContextCompat
import org.koin.core.component.KoinComponent as InjectionComponent
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider as StringProvider
import sf.AfterTextChangedWatcher
import sf.InputChangeNotifier
import sf.InputField
import com.jaldavik.smob.android.R
import sf.Validator

/**
 * @property inputFormatter optional input formatter; a null result leaves the input unchanged.
 */
abstract class SFAbstractTextInputField<T>
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    InputField<T>,
    InjectionComponent {
    var inputFormatter: ((String) -> String?)? = null

    /**
     * Resolved from Koin on first use, so the container must already be started before validate
     * needs to show an error message.
     */
    protected val stringProvider: StringProvider by lazy { getKoin().get(StringProvider::class, null, null) }

    /**
     * Maps view ids to views; only successful lookups are stored, so an id that is not found yet
     * is searched again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Notified after every text change, once any formatting has been applied.
     */
    private val listeners: ArrayList<InputChangeNotifier.Listener> = ArrayList()
    /**
     * Text colours for the enabled and disabled states, resolved once when the view is
     * constructed.
     */
    private val accentColor: Int = ContextCompat.getColor(context, R.color.accent)
    private val greyColor: Int = ContextCompat.getColor(context, R.color.grey_cc)

    /**
     * Checked in list order; the first one that fails decides the error shown.
     */
    var validators: List<Validator<String>> = emptyList()

    //region Public's API
    fun setHint(value: CharSequence?) {
        findCachedView<TextInputLayout>(R.id.til).hint = value
    }

    fun setText(value: CharSequence?) {
        findCachedView<TextInputEditText>(R.id.tiet).setText(value)
    }

    /**
     * A null message also switches error display off; a non-null message only sets the text.
     */
    fun setError(value: CharSequence?) {
        findCachedView<TextInputLayout>(R.id.til).error = value
        if (value == null) {
            findCachedView<TextInputLayout>(R.id.til).isErrorEnabled = false
        }
    }

    fun addFilter(filter: InputFilter) = addFilters(filter)

    /**
     * Appends to the existing filters instead of replacing them, so filters added earlier, for
     * example in a subclass init, keep applying.
     */
    fun addFilters(vararg filters: InputFilter) {
        findCachedView<TextInputEditText>(R.id.tiet).filters =
            findCachedView<TextInputEditText>(R.id.tiet).filters + filters
    }

    /**
     * With validators [A, B] where A fails, A's message is shown and the result is false; when
     * none fail, or the list is empty, the error is cleared and the result is true.
     */
    protected fun validate(input: String): Boolean {
        val invalidValidator = validators.find { !it.isValid.invoke(input) }
        // A failing validator with no message resource clears the error even though the result is
        // false.
        setError(invalidValidator?.errorMessageRes?.let { stringProvider.getString(it) })
        return invalidValidator == null
    }

    /**
     * Requires a non-null super state, then records the current text and the error as plain
     * strings.
     */
    override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState()!!).apply {
        text = findCachedView<TextInputEditText>(R.id.tiet).text.toString()
        error = findCachedView<TextInputLayout>(R.id.til).error?.toString()
    }
    //endregion

    override fun setEnabled(enabled: Boolean) {
        findCachedView<TextInputEditText>(R.id.tiet).isEnabled = enabled
        findCachedView<TextInputEditText>(R.id.tiet).setTextColor(if (enabled) accentColor else greyColor)
    }

    override fun isEnabled(): Boolean = findCachedView<TextInputEditText>(R.id.tiet).isEnabled

    /**
     * The state must be the SavedState produced above, or the cast throws; setting the text fires
     * textWatcher, so formatting and listeners run during restore.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        findCachedView<TextInputEditText>(R.id.tiet).setText(savedState.text?.let { SpannableStringBuilder(it) })
        findCachedView<TextInputLayout>(R.id.til).error = savedState.error
    }

    // views found once are cached by their id
    @Suppress("UNCHECKED_CAST")
    open fun <T : View> findCachedView(resId: Int): T {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById<View>(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view as T
    }

    /**
     * Subclasses must attach this watcher to the edit text; it has no effect until they do.
     */
    protected val textWatcher: AfterTextChangedWatcher = object : AfterTextChangedWatcher {
        override fun afterTextChanged(s: Editable) {
            val formattedString = inputFormatter?.invoke(s.toString())
            // A null result, or one equal to the current text, leaves s untouched; otherwise the
            // replace re-enters this method, and the loop ends once the formatter returns the text
            // unchanged.
            val changedString = formattedString.takeIf { it != s.toString() }
            changedString?.let { s.replace(0, s.length, it) }

            // When a replace happens, listeners are called in the nested pass and again here, so
            // one reformatted edit notifies them twice.
            listeners.forEach { it.onInputChanged() }
        }
    }

    /**
     * Carries the text and error across recreation; fields are read from the parcel in the same
     * order writeToParcel writes them.
     */
    private class SavedState : BaseSavedState {
        var text: String? = null

        var error: String? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            text = parcel.readString()
            error = parcel.readString()
        }

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            super.writeToParcel(out, flags)
            out.writeString(text)
            out.writeString(error)
        }

        /**
         * The Parcelable framework needs this CREATOR to rebuild the state from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)

            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }
}
