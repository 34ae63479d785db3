/*
 * Mirrors password validation results in a create-password form. The hint's visibility and the
 * create button's enabled state follow isValid. When hasValid is true, each of four requirement
 * rows is colored from its flag in the result map; otherwise every row goes back to a neutral
 * look. All row styling goes through setParameters, which sets the text color and a start icon and
 * tints that icon to match.
 */
package com.jaldavik.smob.android.login

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.jaldavik.smob.android.login.CreatePasswordViewModel.PasswordParameter.CONTAINS_LETTER
import com.jaldavik.smob.android.login.CreatePasswordViewModel.PasswordParameter.CONTAINS_NUMBER
import com.jaldavik.smob.android.login.CreatePasswordViewModel.PasswordParameter.CONTAINS_SPECIAL
import com.jaldavik.smob.android.login.CreatePasswordViewModel.PasswordParameter.MIN_PASSWORD_LENGTH
import com.jaldavik.smob.android.login.utils.PasswordValidationResult

class ValidationObserver(
    private val textViewRequirementCount: TextView,
    private val textViewRequirementNumber: TextView,
    private val textViewRequirementSpecial: TextView,
    private val textViewRequirementCasing: TextView,
    private val textViewPasswordImportanceHint: TextView?,
    private val buttonCreate: Button,
    private val validColor: Int,
    private val defaultColor: Int,
    private val warningColor: Int,
    private val checkIcon:Int,
    private val warningIcon: Int)
    : Observer<PasswordValidationResult> {
    override fun onChanged(value: PasswordValidationResult) {
        // INVISIBLE keeps the hint's layout space, so rows below do not shift as validity changes.
        textViewPasswordImportanceHint?.visibility = if (!value.isValid) View.INVISIBLE else View.VISIBLE
        buttonCreate.isEnabled = value.isValid
        if (value.hasValid) {
            // A key missing from the map gives null, and that row then keeps whatever style it had
            // before.
            updateTextViewParameters(value.map[MIN_PASSWORD_LENGTH], textViewRequirementCount)
            updateTextViewParameters(value.map[CONTAINS_NUMBER], textViewRequirementNumber)
            updateTextViewParameters(value.map[CONTAINS_SPECIAL], textViewRequirementSpecial)
            updateTextViewParameters(value.map[CONTAINS_LETTER], textViewRequirementCasing)
        } else {
            resetTextViewParameters(textViewRequirementCount)
            resetTextViewParameters(textViewRequirementNumber)
            resetTextViewParameters(textViewRequirementSpecial)
            resetTextViewParameters(textViewRequirementCasing)
        }
    }

    private fun updateTextViewParameters(parameter: Boolean?, textView: TextView) {
        parameter?.let {
            // True gives the valid color with the check icon; false gives the warning color with
            // the warning icon.
            val (color, icon) = if (it)
                Pair(validColor, checkIcon)
            else
                Pair(warningColor, warningIcon)
            setParameters(textView, color, icon)
        }
    }

    private fun resetTextViewParameters(textView: TextView) {
        // The reset state keeps the check icon but draws it in the default color.
        setParameters(textView, defaultColor, checkIcon)
    }

    private fun setParameters(textView: TextView, color: Int, icon:Int) {
        textView.setTextColor(color)
        // The icon goes in the start slot, and the zeros clear the top, end and bottom drawables.
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        // Tint every compound drawable with the text color
        textView.compoundDrawables.forEach {
            // Empty slots come back as null and are skipped; SRC_IN recolors the icon while
            // keeping its shape.
            it?.let { drawable ->
                drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
    }
}
