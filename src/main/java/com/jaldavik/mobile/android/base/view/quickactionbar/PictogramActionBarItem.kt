/*
 * A quick-action bar item that shows its icon as a text glyph in the pictos_if font, so it passes
 * no drawable to the superclass and sets the glyph once inflateLayout has created the binding.
 */
package com.jaldavik.mobile.android.base.view.quickactionbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater

import androidx.core.content.res.ResourcesCompat

import com.jaldavik.mobile.android.base.R
import com.jaldavik.mobile.android.base.databinding.PictogramQuickActionBarItemBinding

open class PictogramActionBarItem(
    context: Context,
    entryPoint: Int,
    labelText: String,
    iconText: String
) : QuickActionBarItem(context, entryPoint, labelText, null) {

    /**
     * Kept lateinit with no initializer, so a value set by inflateLayout before this class's
     * initializers run is not reset; reading it before that throws.
     */
    private lateinit var _binding: PictogramQuickActionBarItemBinding
    private val binding get() = _binding

    init {
        binding.quickActionIcon.text = iconText
    }

    override fun inflateLayout(context: Context?, labelText: String?, iconDrawable: Drawable?) {
        _binding = PictogramQuickActionBarItemBinding.inflate(LayoutInflater.from(context), this)

        orientation = VERTICAL
        gravity = Gravity.CENTER
        isClickable = true
        setBackground()

        binding.quickActionLabel.text = labelText

        binding.quickActionIcon.typeface =
            ResourcesCompat.getFont(this.context, R.font.pictos_if)
    }
}
