/*
 * Shows a settings row with a title, an optional subtitle and a switch; setupSectionWithSwitch
 * fills in the text and the click handling. The switch's checked value is saved by this view
 * itself in a Bundle, next to the base FrameLayout state, and restored from it. getSwitchState and
 * handleSwitchState read and set the switch directly.
 */
package com.jaldavik.mobile.android.nbfcomponents

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.StringRes

import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfProfileSectionWithSwitchBinding

class NbfProfileSectionWithSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyle,
) {
    companion object {
        const val KEY_SUPER_STATE = "KEY_SUPER_STATE"
        const val KEY_INPUT_STATE = "KEY_INPUT_STATE"
    }

    private val binding = NbfProfileSectionWithSwitchBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    init {
        // Turning off the switch's own state saving means its checked value is saved and restored
        // only through this view's Bundle.
        binding.smSwitch.isSaveEnabled = false
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            // The base state is nested under its own key so the FrameLayout restore still receives
            // it unchanged.
            putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())
            putBoolean(KEY_INPUT_STATE, binding.smSwitch.isChecked)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            super.onRestoreInstanceState(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    state.getParcelable(
                        KEY_SUPER_STATE,
                        Parcelable::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    state.getParcelable(KEY_SUPER_STATE)
                },
            )
            // If the key is absent, getBoolean returns false and the switch is unchecked.
            binding.smSwitch.isChecked = state.getBoolean(KEY_INPUT_STATE)
        } else {
            // Any state that is not a Bundle goes straight to the base class, and the switch is
            // left as it is.
            super.onRestoreInstanceState(state)
        }
    }

    fun getSwitchState(): Boolean = binding.smSwitch.isChecked

    fun handleSwitchState(state: Boolean) {
        binding.smSwitch.isChecked = state
    }

    fun setupSectionWithSwitch(@StringRes title: Int, @StringRes subTitle: Int? = null, defaultSwitchState: Boolean = false, onClick: () -> Unit, visible: Boolean = true) {
        binding.smSwitch.isChecked = defaultSwitchState
        // A tap on the switch toggles it first, and a tap on the row toggles it by hand; in both
        // cases onClick runs after the new state is set, so onClick can read it with
        // getSwitchState.
        binding.smSwitch.setOnClickListener {
            onClick()
        }
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
        binding.root.setOnClickListener {
            binding.smSwitch.isChecked = !binding.smSwitch.isChecked
            onClick()
        }
        // A null subtitle leaves the subtitle view as the layout defines it.
        subTitle?.let { binding.tvSubtitle.apply { visibility = View.VISIBLE; setText(it) } }
        binding.tvTitle.setText(title)
    }

}
