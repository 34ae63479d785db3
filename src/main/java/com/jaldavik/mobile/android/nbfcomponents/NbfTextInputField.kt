/*
 * Wraps an inflated layout whose tiet edit text and til container do the real work, and most
 * properties and methods here forward straight to one of them. The init block reads the XML
 * attributes through the same property setters, so XML values follow the same paths as calls from
 * code. Error display is split between two properties: error sets the message and the background,
 * while errorEnabled decides whether an empty error keeps its space (INVISIBLE) or collapses
 * (GONE). The text is saved in a Bundle by this view, and tiet's own state saving is switched off
 * at the end of init.
 */
package com.jaldavik.mobile.android.nbfcomponents

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfTextInputFieldBinding

open class NbfTextInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
): FrameLayout(context, attrs, defStyle) {
    private val binding = NbfTextInputFieldBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Packs the superclass state and the current text into one Bundle, under the companion keys
     * that onRestoreInstanceState reads back.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())
        bundle.putString(KEY_INPUT_STATE, text?.toString())
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // API 33 and newer use the typed getParcelable; older versions use the deprecated
            // untyped form with a safe cast.
            val superState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                state.getParcelable(KEY_SUPER_STATE, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION") state.getParcelable(KEY_SUPER_STATE) as? Parcelable
            }
            super.onRestoreInstanceState(superState)
            // tiet does not save its own text, so this line is the only way the typed text comes
            // back.
            binding.tiet.setText(state.getString(KEY_INPUT_STATE))
        } else {
            // Any state that is not a Bundle was not built by onSaveInstanceState here, so it goes
            // to the superclass unchanged.
            super.onRestoreInstanceState(state)
        }
    }

    val editText: TextInputEditText get() = binding.tiet

    var isHintAnimationEnabled: Boolean
        get() = binding.til.isHintAnimationEnabled
        set(newState) { binding.til.isHintAnimationEnabled = newState}

    var hint: CharSequence?
        get() = binding.til.hint
        set(newHint) {
            binding.til.hint = newHint
        }

    var text: CharSequence?
        get() = binding.tiet.text
        set(newText) {
            binding.tiet.setText(newText)
        }

    /**
     * Changes only how an absent error is hidden, and the setter reapplies visibility at once from
     * the current error text.
     */
    var errorEnabled: Boolean = false
        set(status) {
            field = status
            // For example, with error "" and status true, hasError is false and llError becomes
            // INVISIBLE.
            changeErrorVisibility(hasError = !error.isNullOrEmpty())
        }

    var error: CharSequence?
        get() = binding.tvError.text
        set(errorMessage) {
            // A null or empty message hides the row and restores the normal background; any other
            // text shows the row with the error background.
            if (errorMessage.isNullOrEmpty()) {
                changeErrorVisibility(false)
                binding.tiet.setBackgroundResource(R.drawable.nbf_text_input_edit_text_background)
            } else {
                changeErrorVisibility(true)
                binding.tiet.setBackgroundResource(R.drawable.nbf_text_input_edit_text_error_background)
            }

            binding.tvError.text = errorMessage
        }

    /**
     * When hasError is true the row is VISIBLE in both branches; otherwise errorEnabled picks
     * INVISIBLE (space kept) or GONE.
     */
    private fun changeErrorVisibility(hasError: Boolean) {
        if (errorEnabled) {
            binding.llError.visibility = if (hasError) View.VISIBLE else View.INVISIBLE
        } else {
            binding.llError.visibility = if (hasError) View.VISIBLE else View.GONE
        }
    }

    /**
     * setEnabled writes tiet and isEnabled reads tiet, so the two always agree.
     */
    override fun isEnabled(): Boolean {
        return binding.tiet.isEnabled
    }

    override fun setEnabled(enable: Boolean) {
        binding.tiet.isEnabled = enable
    }

    var endIconMode: Int
        get() = binding.til.endIconMode
        set(endIconMode) {
            binding.til.endIconMode = endIconMode
        }

    var endIconDrawable: Drawable?
        get() = binding.til.endIconDrawable
        set(endIconDrawable) {
            binding.til.endIconDrawable = endIconDrawable
        }

    fun setEndIconDrawable(drawableResId: Int) {
        binding.til.setEndIconDrawable(drawableResId)
    }

    fun setEndIconClickListener(clickListener: ((View) -> Unit)?) {
        if (clickListener != null) {
            binding.til.setEndIconOnClickListener(clickListener)
        } else {
            binding.til.setEndIconOnClickListener(null)
        }
    }

    /**
     * The delegate goes to tiet, not to this FrameLayout.
     */
    override fun setAccessibilityDelegate(accessibilityDelegate: AccessibilityDelegate?) {
        binding.tiet.accessibilityDelegate = accessibilityDelegate
    }

    fun setFilters(filters: Array<InputFilter?>) {
        binding.tiet.filters = filters
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        binding.tiet.addTextChangedListener(textWatcher)
    }

    /**
     * Each callback defaults to a no-op, so callers pass only the ones they need. The returned
     * watcher lets them keep a reference to the listener that was added.
     */
    fun addTextChangedListener(
        beforeTextChanged: (text: CharSequence, start: Int, count: Int, after: Int) -> Unit = {_, _, _, _ ->},
        onTextChanged: (text: CharSequence, start: Int, before: Int, count: Int) -> Unit = {_, _, _, _ ->},
        afterTextChanged: (text: Editable?) -> Unit = {_ ->}
    ): TextWatcher {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
                beforeTextChanged.invoke(text, start, count, after)
            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                onTextChanged.invoke(text, start, before, count)
            }

            override fun afterTextChanged(text: Editable?) {
                afterTextChanged.invoke(text)
            }
        }
        addTextChangedListener(textWatcher)
        return textWatcher
    }

    fun moveCursorTo(pos: Int) {
        binding.tiet.setSelection(pos)
    }

    override fun clearFocus() {
        binding.tiet.clearFocus()
    }

    /**
     * Returns null when tiet has no Editable; otherwise it empties the text in place.
     */
    fun clearText() = binding.tiet.text?.clear()

    /**
     * Replaces all filters of the text input with a single [InputFilter.LengthFilter].
     */
    fun setMaxLengthFilter(maxLength: Int) {
        binding.tiet.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    init {
        // Both style arguments are 0, so the defStyle given to the constructor plays no part in
        // reading these attributes.
        val styleAttrs = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.NbfTextInputField,
            0,
            0
        )

        try {
            isHintAnimationEnabled = styleAttrs.getBoolean(R.styleable.NbfTextInputField_hintAnimationEnabled, true)
            hint = styleAttrs.getString(R.styleable.NbfTextInputField_hint)
            // Setting inputType can replace the typeface (for example on password types), so the
            // current typeface is kept and put back afterwards.
            val typeface = binding.tiet.typeface
            binding.tiet.inputType = styleAttrs.getInt(
                R.styleable.NbfTextInputField_android_inputType,
                InputType.TYPE_CLASS_TEXT)
            binding.tiet.typeface = typeface
            text = styleAttrs.getString(
                R.styleable.NbfTextInputField_android_text
            )
            endIconMode = styleAttrs.getInt(R.styleable.NbfTextInputField_endIconMode, END_ICON_NONE)
            endIconDrawable = styleAttrs.getDrawable(R.styleable.NbfTextInputField_endIconDrawable)
            // Set last, so changeErrorVisibility runs against whatever text tvError holds at this
            // point.
            errorEnabled = styleAttrs.getBoolean(R.styleable.NbfTextInputField_errorEnabled, false)
        } finally {
            // The finally block recycles the TypedArray even if reading an attribute throws.
            styleAttrs.recycle()
        }

        binding.tiet.isSaveEnabled = false // the input text is saved and restored by this view itself
    }

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
     */
    companion object {
        const val KEY_SUPER_STATE = "KEY_SUPER_STATE"
        const val KEY_INPUT_STATE = "KEY_INPUT_STATE"
    }
}
