package com.jaldavik.mobile.android.hybridbanking.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.jaldavik.smob.android.databinding.NbfProfileSectionEntryIcontextBinding

/**
 * Binds every field even when the entry is hidden. The badge stays hidden unless badgeVisible is
 * true.
 */
fun NbfProfileSectionEntryIcontextBinding.setupIconTextEntry(
    isVisible: Boolean,
    @DrawableRes iconId: Int,
    @StringRes textId: Int,
    onClick: () -> Unit,
    badgeVisible: Boolean = false
) {
    this.root.isVisible = isVisible
    this.ivIcon.setImageResource(iconId)
    this.tvTitle.setText(textId)
    this.root.setOnClickListener { onClick() }
    this.vNewItemBadge.isVisible = badgeVisible
}
