/*
 * Fills one contact list row from plain values. The optional arguments decide whether the subtitle
 * and left icon are shown, which right icon is used, whether the row reacts to clicks, and whether
 * every text and icon is tinted with one color.
 */
package com.jaldavik.mobile.android.extension

import android.view.View
import com.jaldavik.mobile.android.nbfutilities.extensions.setTextColorRes
import com.jaldavik.mobile.android.nbfutilities.extensions.setTintColorRes
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfContactListEntryBinding

fun NbfContactListEntryBinding.bind(
    title: String,
    subTitle: String? = null,
    leftIcon: Int? = null,
    rightIcon: Int? = null,
    color: Int? = null,
    clickListener: (() -> Unit)? = null
) {
    tvTitle.text = title
    tvSubtitle.text = subTitle
    // A null subtitle hides the view instead of showing an empty line.
    tvSubtitle.visibility = if (subTitle != null) {
        View.VISIBLE
    } else View.GONE
    ivIconLeft.visibility = if (leftIcon == null) {
        View.GONE
    } else {
        View.VISIBLE
    }
    if (leftIcon != null) {
        ivIconLeft.setImageResource(leftIcon)
    }
    // When rightIcon is null, the default next-arrow drawable is used.
    ivIconRight.setImageResource(rightIcon ?: R.drawable.nbf_ic_next_arrow_s)

    // With no listener given, any listener already on root is left as it is.
    if (clickListener != null) {
        root.setOnClickListener {
            clickListener()
        }
    }
    if (color != null) {
        // The color is a color resource id, and it is applied to both texts and both icons.
        tvTitle.setTextColorRes(color)
        tvSubtitle.setTextColorRes(color)
        ivIconLeft.setTintColorRes(color)
        ivIconRight.setTintColorRes(color)
    }
}
