/*
 * Amount entry field that inflates its own layout and configures itself from XML attributes: hint,
 * currency, suffix, gravity, background, text size and an optional Done handler. While the user
 * types, the base watcher reformats the input through AmountFormatter.formatInput. When focus is
 * lost, or Done is pressed and that handler is enabled, formatAndValidate applies formatAmount and
 * then runs the base validators. Input is also restricted by a filter built from digits, dot and
 * comma.
 */
package com.jaldavik.mobile.android.appvantage.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jaldavik.mobile.android.appvantage.domain.model.common.Amount

import com.jaldavik.mobile.android.mka.presentation.utils.AcceptCharsInputFilter as AllowedCharactersFilter
import sf.AmountFormatter
import org.koin.core.component.KoinComponent as InjectionComponent
import com.jaldavik.smob.android.R

class SFAmountInputField
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SFAbstractTextInputField<Amount>(context, attrs, defStyleAttr),
    InjectionComponent {
    // Declared above init because init calls findCachedView; base methods such as setError also
    // resolve views through this map, since the lookup is overridden.
    private val amountViewCache = mutableMapOf<Int, View>()
    private val amountValidator: AmountFormatter by lazy {
        getKoin().get(AmountFormatter::class, null, null)
    }
    // Valid only after init has inflated the layout.
    val tiet: TextInputEditText by lazy { findViewById(R.id.tiet) }

    private val currency: String

    // Leaving the field formats and validates it; entering it clears any previous error.
    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        when (hasFocus) {
            false -> formatAndValidate(view)
            true -> setError(null)
        }
    }
    // Done is consumed after formatting; any other action returns false so default handling runs.
    private val editorActionListener = TextView.OnEditorActionListener { view, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            formatAndValidate(view)
            return@OnEditorActionListener true
        }
        false
    }

    init {
        View.inflate(context, R.layout.apv_sf_amount_input_field, this)

        // Fallback values, kept when attrs is null or an attribute is absent.
        var currencyValue: String = context.getString(R.string.apv_transfer_default_currency)
        var currencySuffix: String? = null
        var defaultValue = 0F
        var gravity = 0
        var useFieldActionListener = false

        // null when no attributes are given
        val a = attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.SFAmountInputField,
            )
        }

        a?.let {
            findCachedView<TextInputLayout>(R.id.til).hint =
                it.getString(R.styleable.SFAmountInputField_android_hint)

            it.getString(R.styleable.SFAmountInputField_currency)?.let { value ->
                currencyValue = value
            }

            currencySuffix = it.getString(R.styleable.SFAmountInputField_currencySuffix)

            // Zero is treated as not set, and the layout's own gravity is kept.
            gravity = it.getInt(R.styleable.SFAmountInputField_android_gravity, 0)

            it.getColorStateList(R.styleable.SFAmountInputField_backgroundColor)?.let { backgroundColor ->
                tiet.setBackgroundColor(backgroundColor.defaultColor)
            }

            useFieldActionListener = it.getBoolean(
                R.styleable.SFAmountInputField_useFieldActionListener,
                false,
            )

            // Read as pixels; for example, 18sp becomes its pixel size, which is then applied with
            // COMPLEX_UNIT_PX so it is not scaled twice. Zero keeps the size from the layout.
            defaultValue = it.getDimension(R.styleable.SFAmountInputField_amountTextSize, 0F)

            // Recycled only after all attributes have been read.
            it.recycle()
        }

        // A val, so it is assigned exactly once, after the attributes have been read.
        currency = currencyValue

        with(tiet) {
            addTextChangedListener(textWatcher)
            onFocusChangeListener = focusChangeListener

            // Attached only when useFieldActionListener is true; otherwise Done keeps its default
            // behaviour.
            if (useFieldActionListener) {
                setOnEditorActionListener(editorActionListener)
            }

            if (gravity != 0) {
                setGravity(gravity)
            }

            if (defaultValue > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultValue)
                // The suffix is given the same size so it lines up with the amount text.
                findCachedView<TextInputLayout>(R.id.til).suffixTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    defaultValue,
                )
            }
        }

        currencySuffix?.let {
            findCachedView<TextInputLayout>(R.id.til).suffixText = it
        }

        // Set after the watcher is attached; it applies from the next edit onward, not to text
        // that is already present.
        inputFormatter = { s: String -> amountValidator.formatInput(s) }
        // Added through addFilter, so it is appended to any filters already on the edit text.
        addFilter(AllowedCharactersFilter("0123456789.,"))
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findCachedView(resId: Int): T {
        var view = amountViewCache[resId]
        if (view == null) {
            view = findViewById<View>(resId)
            if (view != null) {
                amountViewCache[resId] = view
            }
        }
        return view as T
    }

    //region Private's API
    private fun formatAndValidate(view: View) {
        // The view must be an EditText, or the cast throws. Empty text skips formatting but is
        // still validated, so a validator that requires a value can report it.
        with(view as EditText) {
            val originalText = text.toString()
            if (originalText.isNotEmpty()) {
                amountValidator.formatAmount(originalText)
                    .takeIf { it != originalText }?.let {
                        // The replace also fires textWatcher, so formatInput and the listeners run
                        // on the formatted amount.
                        text.replace(0, text.length, it)
                    }
            }
            validate(text.toString())
        }
    }
    //endregion
}
