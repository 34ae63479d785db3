/*
 * Draws one tag as a pill that shows the title after a hash sign. Its delete icon is visible only
 * in edit mode, and tapping it runs the optional removal callback.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverTagPillBinding
import com.jaldavik.mobile.android.mkabanking.R

internal class NbfTurnoverTagPill @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated and attached to this view on first access, so the children appear
     * only once configure runs.
     */
    private val binding: NbfTurnoverTagPillBinding by lazy {
        NbfTurnoverTagPillBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun configure(
        index: Int,
        title: String,
        isEditMode: Boolean,
        removeCompletion: (() -> Unit)? = null)
    {
        binding.tvTagName.setTextAppearance(R.style.NbfFontPerseus)
        binding.ivDeleteIcon.isVisible = isEditMode
        binding.tvTagName.text = "#$title"
        // A null callback makes the tap a no-op, and the listener is set even while the icon is
        // hidden.
        binding.ivDeleteIcon.setOnClickListener {
            removeCompletion?.invoke()          }
    }
}
