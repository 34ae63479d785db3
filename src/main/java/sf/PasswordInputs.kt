package sf

import android.content.Context
import android.text.Editable
import android.widget.EditText
import com.jaldavik.mobile.android.extension.toCharArray
import com.jaldavik.mobile.android.nbfutilities.extensions.showKeyboardAndRequestFocus

/** A password field's text as chars, never as a String. */
fun Editable.toPasswordValue(): CharArray = toCharArray()

fun Editable.toPasswordChars(): CharArray = toCharArray()

/** Focuses the field and opens the keyboard for it. */
fun EditText.showSoftInput(context: Context) = showKeyboardAndRequestFocus()

fun EditText.showKeyboard(context: Context) = showKeyboardAndRequestFocus()
