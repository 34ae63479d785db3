/*
 * A card showing a title with an optional subtitle and leading icon, which runs a caller-supplied
 * action when tapped. The layout is inflated into this FrameLayout at construction.
 * setupTextEntryWithSubtitle sets visibility, the click action, the subtitle and the title in one
 * call. Its string-resource overload resolves the title and then delegates.
 */
package com.jaldavik.mobile.android.nbfcomponents

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfTextEntryCardBinding

class NbfTextEntryCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding = NbfTextEntryCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun setupTextEntryWithSubtitle(
        title: String,
        subTitle: Int? = null,
        onClick: () -> Unit,
        visible: Boolean = true,
    ) {
        // The listener is attached even when visible is false, so it takes effect once the root is
        // shown.
        setVisibleWithClickListener(binding.root, visible, onClick)

        // A null subtitle leaves the subtitle view as it was; it is not hidden here.
        setupSubtitle(subTitle)

        binding.tvTitle.text = title
    }

    fun setupTextEntryWithSubtitle(
        @StringRes title: Int,
        subTitle: Int? = null,
        onClick: () -> Unit,
        visible: Boolean = true,
    ) {
        setupTextEntryWithSubtitle(context.getString(title), subTitle, onClick, visible)
    }

    private fun setVisibleWithClickListener(
        layout: ConstraintLayout,
        visible: Boolean,
        onClick: () -> Unit,
    ) {
        layout.isVisible = visible
        layout.setOnClickListener { onClick() }
    }

    /**
     * Places the drawable on the start side, which mirrors in right-to-left layouts. The padding
     * value is in pixels.
     */
    fun setLeadingImageIcon(@DrawableRes drawableRes: Int, padding: Int = 8) {
        binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
        binding.tvTitle.compoundDrawablePadding = padding
    }

    private fun setupSubtitle(subTitle: Int?) {
        subTitle?.let {
            binding.tvSubtitle.isVisible = true
            // setText with an Int treats the value as a string resource id, so subTitle must name
            // one.
            binding.tvSubtitle.setText(it)
        }
    }
}
