package sf

import android.widget.EditText
import com.jaldavik.mobile.android.nbfutilities.extensions.showKeyboardAndRequestFocus

/** Readies the older PIN entry's field: focused, with the keyboard shown. */
object PinFieldSetup {

    fun setup(field: EditText) = field.showKeyboardAndRequestFocus()
}
