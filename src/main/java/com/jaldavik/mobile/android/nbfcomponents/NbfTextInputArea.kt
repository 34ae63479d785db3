package com.jaldavik.mobile.android.nbfcomponents

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfTextInputAreaBinding

/**
 * A multi-line text input: the edit text of nbf_text_input_area inside its input layout. The text
 * and the text listeners are the inner edit text's.
 */
open class NbfTextInputArea @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
): FrameLayout(context, attrs, defStyle) {
    private val binding = NbfTextInputAreaBinding.inflate(LayoutInflater.from(context), this, true)

    val text: Editable?
        get() = binding.tiet.text

    fun setText(newText: CharSequence?) {
        binding.tiet.setText(newText)
    }

    /**
     * Calls [afterTextChanged] with the inner edit text's content after each change.
     */
    fun addTextChangedListener(afterTextChanged: (Editable?) -> Unit): TextWatcher {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = afterTextChanged(s)
        }
        binding.tiet.addTextChangedListener(watcher)
        return watcher
    }
}
