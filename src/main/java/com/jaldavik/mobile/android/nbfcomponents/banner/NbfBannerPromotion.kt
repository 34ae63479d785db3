/*
 * Shows a promotional banner with an icon, title, content, underlined action text and a close
 * icon, all inflated into this frame. Texts and icon are first read from XML attributes during
 * construction and can be replaced later through the properties and setImage. Click listeners for
 * the banner and its close icon are wrapped in DebouncingOnClickListener before being set.
 */
package com.jaldavik.mobile.android.nbfcomponents.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible

import com.jaldavik.mobile.android.DebouncingOnClickListener
import com.jaldavik.mobile.android.nbfcomponents.R
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfBannerPromotionBinding

class NbfBannerPromotion @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates with this frame as parent and attaches it, so the layout's views become children of
     * the banner.
     */
    private val binding = NbfBannerPromotionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Runs after binding is initialized, because the property initializer executes before the
        // init block.
        applyAttributes(attrs)

        binding.tvAction.paint.isUnderlineText = true
    }

    @Suppress("unused")
    fun setImage(resId: Int) {
        binding.ivIcon.setImageResource(resId)
    }

    var title: CharSequence
        get() = binding.tvTitle.text
        set(value) {
            binding.tvTitle.text = value
        }

    var content: CharSequence
        get() = binding.tvContent.text
        set(value) {
            binding.tvContent.text = value
        }

    var actionText: CharSequence
        get() = binding.tvAction.text
        set(value) {
            binding.tvAction.text = value
        }

    fun setCloseClickListener(l: OnClickListener?) {
        // Passing null hides the close icon; any listener shows it.
        binding.ivClose.isVisible = l != null
        binding.ivClose.setOnClickListener(DebouncingOnClickListener { l?.onClick(it) })
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(DebouncingOnClickListener { l?.onClick(it) })
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.NbfBannerPromotion, 0, 0)
        attributes.apply {
            try {
                // An attribute missing from XML returns null, so the layout's own text stays.
                getString(R.styleable.NbfBannerPromotion_title)?.let { title = it }
                getString(R.styleable.NbfBannerPromotion_text)?.let { content = it }
                getString(R.styleable.NbfBannerPromotion_actionText)
                    ?.let { actionText = it }

                getDrawable(R.styleable.NbfBannerPromotion_icon)?.let { drawable ->
                    binding.ivIcon.setImageDrawable(drawable)
                }
            } finally {
                // In finally, so the TypedArray is recycled even if a read throws.
                recycle()
            }
        }
    }
}
