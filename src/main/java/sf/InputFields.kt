package sf

import android.text.Editable
import android.text.TextWatcher
import androidx.annotation.StringRes

/**
 * The older input fields' contracts (appvantage's `SF*InputField` views): each field keeps its own
 * listeners and tells them when its value changes.
 */
interface InputField<T> {
    fun interface Listener {
        fun onValueChanged()
    }
}

interface InputChangeNotifier {
    fun interface Listener {
        fun onInputChanged()
    }
}

interface ValueInputField<T> {
    fun interface ValueChangeListener {
        fun onValueChanged()
    }
}

/** A text watcher that only needs the text after each edit. */
interface AfterTextChangedWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable)
}

/** One rule of a text field: the input is valid when [isValid] says so, else [errorMessageRes] is shown. */
class Validator<T>(val isValid: (T) -> Boolean, @StringRes val errorMessageRes: Int)
