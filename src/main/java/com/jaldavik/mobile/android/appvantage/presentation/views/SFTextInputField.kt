/*
 * Wraps a Material TextInputLayout and its TextInputEditText, configured from XML attributes for
 * hint, counter, length limit, caps, input type and line count. Typing is observed through the
 * parent's textWatcher. Focus drives validation: gaining focus clears the error and losing it
 * validates the current text.
 */
package com.jaldavik.mobile.android.appvantage.presentation.views

import android.content.Context
import android.content.res.TypedArray
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.core.component.KoinComponent as ContainerComponent
import com.jaldavik.smob.android.R

/**
 * Displays a text input that validates given inputs and warns the user if something went wrong.
 * Always use the attr "inputType" to customize the displayed keyboard.
 */
open class SFTextInputField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SFAbstractTextInputField<String>(context, attrs, defStyleAttr), ContainerComponent {

    /**
     * Looked up on first access, so the layout must be inflated first, as init does at its start.
     */
    val inputLayout: TextInputLayout by lazy { findViewById<TextInputLayout>(R.id.til) }
    val textInputEditText: TextInputEditText by lazy { findViewById<TextInputEditText>(R.id.tiet) }

    private val focusChangeListener = OnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }

    init {
        View.inflate(context, R.layout.apv_sf_input_field, this)
        val ta: TypedArray? = attrs?.let { context.obtainStyledAttributes(it, R.styleable.SFTextInputField) }
        ta?.let {
            inputLayout.hint = it.getString(R.styleable.SFTextInputField_android_hint)
            inputLayout.isCounterEnabled = it.getBoolean(R.styleable.SFTextInputField_characterCountVisible, false)
            // 0 when absent: the counter maximum is still set to 0, but no length filter is added.
            val maxLength = it.getInt(R.styleable.SFTextInputField_maxLength, 0)
            val allCaps = it.getBoolean(R.styleable.SFTextInputField_allCaps, false)
            inputLayout.counterMaxLength = maxLength
            textInputEditText.inputType = it.getInt(R.styleable.SFTextInputField_android_inputType, InputType.TYPE_CLASS_TEXT)
            // Applied after the input type, which would otherwise reset it. Without the attr, the
            // input type decides.
            if (it.hasValue(R.styleable.SFTextInputField_singleLine)) setSingleLine(it.getBoolean(R.styleable.SFTextInputField_singleLine, true))
            // The -1 default makes setLines return early, leaving the line count to the input type
            // and layout.
            setLines(it.getInt(R.styleable.SFTextInputField_lines, -1))

            // Recycled once all attributes are read; the filters below use only the local values.
            it.recycle()

            if (maxLength > 0) addFilters(InputFilter.LengthFilter(maxLength))
            if (allCaps) addFilters(InputFilter.AllCaps())
        }

        textInputEditText.addTextChangedListener(textWatcher)
        textInputEditText.onFocusChangeListener = focusChangeListener
    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) setError(null)
        else {
            // Validates the text as it stands when focus leaves the field.
            validate((v as EditText).text.toString())
        }
    }

    fun setSingleLine(singleLine: Boolean) {
        textInputEditText.setSingleLine(singleLine)
    }

    fun setLines(lines: Int) {
        // Non-positive counts are ignored, keeping the current line setting.
        if (lines <= 0) return
        textInputEditText.setLines(lines)
    }
}
