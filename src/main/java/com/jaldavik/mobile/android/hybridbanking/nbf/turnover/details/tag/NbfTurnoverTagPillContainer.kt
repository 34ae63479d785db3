/*
 * Rebuilds a row of tag pills on every configure call. It clears the content layout, re-adds
 * fvPillContent, and then creates one pill per tag and adds it to both the layout and
 * fvPillContent. Each pill's delete tap reports that pill's own title to the removal callback.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverTagPillContainerBinding

internal class NbfTurnoverTagPillContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: NbfTurnoverTagPillContainerBinding by lazy {
        NbfTurnoverTagPillContainerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun configure(tags: Collection<String>, isEditMode: Boolean = false, removeCompletion: ((String) -> Unit)? = null) {
        binding.clPillContent.removeAllViews()

        // removeAllViews also detached fvPillContent, so it is re-added before any pills.
        binding.clPillContent.addView(binding.fvPillContent)

        tags.forEachIndexed { i, title ->
            val pill = NbfTurnoverTagPill(context).apply {
                configure(i, title, isEditMode) {
                    removeCompletion?.invoke(title)
                }

                id = generateViewId()
            }

            binding.apply {
                // Inserting at index i keeps fvPillContent last: after the reset the children are
                // [fvPillContent], the first pill makes them [p0, fvPillContent], and the second
                // makes them [p0, p1, fvPillContent].
                clPillContent.addView(pill, i)
                fvPillContent.addView(pill)
            }
        }
    }
}
