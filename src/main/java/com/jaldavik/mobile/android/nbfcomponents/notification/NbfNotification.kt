/*
 * A FrameLayout that inflates a notification box with an icon, a text, an optional underlined link
 * and an optional close icon. The constructor reads the XML attributes once; style and type are
 * then fixed and decide the icon, background, a single tint colour for all content, whether the
 * icon shows, and the text appearance. text, link and withClose keep no state of their own and
 * read and write the inflated views directly. Clickability and click listeners are forwarded to
 * the inflated root view rather than kept on this layout.
 */
package com.jaldavik.mobile.android.nbfcomponents.notification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.jaldavik.mobile.android.nbfcomponents.R
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfNotificationBinding
import com.jaldavik.mobile.android.nbfutilities.extensions.setTextColorRes
import com.jaldavik.mobile.android.nbfutilities.extensions.setTintColorRes

/**
 * A component to show more prominently styled text messages.
 *
 * It's a box that shows an icon, a text message and an optional link.
 */
class NbfNotification @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    // region Attributes
    private val binding = NbfNotificationBinding.inflate(LayoutInflater.from(context), this, true)

    var text: CharSequence?
        get() = binding.tvText.text
        set(value) {
            binding.tvText.text = value
        }

    /**
     * Visibility follows the text after it is set, so null or "" hides the link.
     */
    var link: CharSequence?
        get() = binding.tvLink.text
        set(value) {
            binding.tvLink.text = value
            binding.tvLink.visibility = when {
                binding.tvLink.text.isNullOrEmpty() -> View.GONE
                else                                -> View.VISIBLE
            }
        }

    /**
     * Derived from the close icon's visibility, so the getter returns true only when the setter
     * last passed true.
     */
    var withClose: Boolean
        get() = binding.ivClose.visibility == View.VISIBLE
        set(value) {
            binding.ivClose.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * style and type are assigned only in init and have no setter, so they cannot change after
     * construction.
     */
    val style: NbfStyle
    val type: Type
    // endregion

    // region Init
    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.NbfNotification, 0, 0)

        try {
            text = a.getString(R.styleable.NbfNotification_android_text)
            link = a.getString(R.styleable.NbfNotification_link)
            // The attribute integer is used as an enum index; the default 0 gives ATTENTION, and a
            // value outside 0..1 throws.
            style = NbfStyle.values()[a.getInt(R.styleable.NbfNotification_nbfStyle, 0)]
            type = Type.values()[a.getInt(R.styleable.NbfNotification_type, 0)]
            withClose = a.getBoolean(R.styleable.NbfNotification_withClose, false)

            // Runs the overridden setClickable, which reaches binding.root; binding is declared
            // above init, so it already exists here. Defaults to true.
            isClickable = a.getBoolean(R.styleable.NbfNotification_android_clickable, true)
        } finally {
            // Runs in finally so the TypedArray is returned even when an enum lookup throws.
            a.recycle()
        }

        binding.tvLink.paint.isUnderlineText = true
        binding.ivIcon.setImageResource(style.iconRes)
        binding.root.setBackgroundResource(style.backgroundRes)
        binding.ivIcon.setTintColorRes(style.tintColorRes)
        binding.ivClose.setTintColorRes(style.tintColorRes)
        binding.tvText.setTextColorRes(style.tintColorRes)
        binding.tvLink.setTextColorRes(style.tintColorRes)
        // INLINE hides the icon; BANNER shows it.
        binding.ivIcon.visibility = if (type.iconVisible) View.VISIBLE else View.GONE
        binding.tvText.setTextAppearance(type.textTextAppearance)
    }
    // endregion

    // region -Clickable
    override fun isClickable(): Boolean = binding.root.isClickable

    /**
     * The inflated root child, not this FrameLayout, holds clickability, so isClickable reports
     * the child's state.
     */
    override fun setClickable(clickable: Boolean) {
        binding.root.isClickable = clickable
    }

    override fun setOnClickListener(l: OnClickListener?) {
        binding.root.setOnClickListener(l)
    }
    // endregion

    enum class Type(
        val iconVisible: Boolean,
        @get:StyleRes val textTextAppearance: Int,
    ) {
        BANNER(iconVisible = true, textTextAppearance = R.style.NbfFontKallisto),
        INLINE(iconVisible = false, textTextAppearance = R.style.NbfFontPerseus),
    }

    enum class NbfStyle(
        @get:DrawableRes val iconRes: Int,
        @get:DrawableRes val backgroundRes: Int,
        @get:ColorRes val tintColorRes: Int,
    ) {
        /**
         * Declared first, so it is the style used when nbfStyle is not set.
         */
        ATTENTION(
            iconRes = R.drawable.nbf_ic_hint_circle_s,
            backgroundRes = R.drawable.nbf_notification_attention_background,
            tintColorRes = R.color.nbf_attention_05,
        ),

        WARNING(
            iconRes = R.drawable.nbf_ic_hint_square_s,
            backgroundRes = R.drawable.nbf_notification_warning_background,
            tintColorRes = R.color.nbf_warning_01,
        ),
    }
}
