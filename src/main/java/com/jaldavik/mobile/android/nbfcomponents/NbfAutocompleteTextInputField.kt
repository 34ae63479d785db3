/*
 * Wraps a Material TextInputLayout and its FramedMaterialAutoCompleteTextView, inflated from a
 * layout, into one FrameLayout-based field. Its properties forward reads and writes straight to
 * the inner views, so the wrapper keeps no state beyond the binding. The init block inflates and
 * binds first, then applies styled attributes through those same property setters. Setting an
 * error also swaps the edit text's background and shows or hides a separate error row.
 */
package com.jaldavik.mobile.android.nbfcomponents

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.google.android.material.textfield.TextInputLayout
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfAutocompleteTextInputFieldBinding

class NbfAutocompleteTextInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Assigned in init before any setter runs; every property here reads or writes through it.
     */
    private val binding: NbfAutocompleteTextInputFieldBinding

    var isHintAnimationEnabled: Boolean
        get() = binding.til.isHintAnimationEnabled
        set(value) {
            binding.til.isHintAnimationEnabled = value
        }

    var hint: CharSequence?
        get() = binding.til.hint
        set(value) {
            binding.til.hint = value
        }

    var text: CharSequence?
        get() = binding.tiet.text
        set(value) {
            binding.tiet.setText(value)
        }

    var error: CharSequence?
        get() = binding.tvError.text
        set(value) {
            // Null and empty text both count as no error, hiding the row and restoring the normal
            // background.
            if (value.isNullOrEmpty()) {
                binding.llError.visibility = View.GONE
                binding.tiet.setBackgroundResource(R.drawable.nbf_text_input_edit_text_background)
            } else {
                binding.llError.visibility = View.VISIBLE
                binding.tiet.setBackgroundResource(R.drawable.nbf_text_input_edit_text_error_background)
            }
            // Assigned in both branches, so clearing the error also empties tvError.
            binding.tvError.text = value
        }

    /**
     * Enabled state lives only on the edit text; super is never called, so the FrameLayout's own
     * flag is left unchanged.
     */
    override fun isEnabled(): Boolean = binding.tiet.isEnabled

    override fun setEnabled(enabled: Boolean) {
        binding.tiet.isEnabled = enabled
    }

    @TextInputLayout.EndIconMode
    var endIconMode: Int
        get() = binding.til.endIconMode
        set(value) {
            binding.til.endIconMode = value
        }

    var endIconDrawable: Drawable?
        get() = binding.til.endIconDrawable
        set(drawable) {
            binding.til.endIconDrawable = drawable
        }

    val editText: FramedMaterialAutoCompleteTextView
        get() = binding.tiet

    /**
     * Routed to the edit text, so accessibility events come from the inner field rather than this
     * container.
     */
    override fun setAccessibilityDelegate(delegate: AccessibilityDelegate?) {
        binding.tiet.accessibilityDelegate = delegate
    }

    init {
        FrameLayout.inflate(context, R.layout.nbf_autocomplete_text_input_field, this)
        // Inflate attaches the layout to this view, so ll_root is found in our own tree.
        binding = NbfAutocompleteTextInputFieldBinding.bind(findViewById(R.id.ll_root))

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.NbfTextInputField, 0, 0)
        try {
            isHintAnimationEnabled =
                a.getBoolean(R.styleable.NbfTextInputField_hintAnimationEnabled, true)
            hint = a.getString(R.styleable.NbfTextInputField_hint)
            // Setting inputType can replace the typeface, so the current one is saved here and put
            // back afterwards.
            val typeface = binding.tiet.typeface
            binding.tiet.inputType =
                a.getInt(R.styleable.NbfTextInputField_android_inputType, InputType.TYPE_CLASS_TEXT)
            binding.tiet.typeface = typeface
            text = a.getString(R.styleable.NbfTextInputField_android_text)
            // Defaults to END_ICON_NONE, so no end icon appears unless the attribute is set.
            endIconMode =
                a.getInt(R.styleable.NbfTextInputField_endIconMode, TextInputLayout.END_ICON_NONE)
            endIconDrawable = a.getDrawable(R.styleable.NbfTextInputField_endIconDrawable)
        } finally {
            // In finally, so the TypedArray is released even if one of the setters above throws.
            a.recycle()
        }
    }

    /**
     * Replaces the whole filter array, dropping any filter set earlier, including one from
     * setMaxLengthFilter.
     */
    fun setFilters(filters: Array<InputFilter>) {
        binding.tiet.filters = filters
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        binding.tiet.addTextChangedListener(textWatcher)
    }

    /**
     * Each callback defaults to a no-op; the returned watcher lets the caller later remove it
     * through editText.
     */
    fun addTextChangedListener(
        beforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
        onTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
        afterTextChanged: (Editable?) -> Unit = {},
    ): TextWatcher {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) = beforeTextChanged.invoke(sequence, start, count, after)

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) = onTextChanged.invoke(sequence, start, before, count)

            override fun afterTextChanged(editable: Editable?) {
                afterTextChanged.invoke(editable)
            }
        }
        // Resolves to the TextWatcher overload above, not to this function.
        addTextChangedListener(textWatcher)
        return textWatcher
    }

    fun moveCursorTo(offset: Int) {
        // The offset must lie within the current text length, or setSelection throws.
        binding.tiet.setSelection(offset)
    }

    override fun clearFocus() {
        binding.tiet.clearFocus()
    }

    /**
     * Empties the existing Editable in place, so text watchers see the deletion; the ?. yields
     * null if there is no Editable.
     */
    fun clearText() = binding.tiet.text?.clear()

    /**
     * Replaces all filters with one length limit; filters passed to setFilters earlier are
     * discarded.
     */
    fun setMaxLengthFilter(maxLength: Int) {
        binding.tiet.filters =
            arrayOf(InputFilter.LengthFilter(maxLength))
    }
}
