/*
 * Inflates the consultant card layout into itself and renders one presentation object in three
 * passes: text styles and image rounding, then content and visibility, then click handlers. Child
 * views are found by id on every access rather than cached. Each setViewData call reapplies all
 * three passes and replaces earlier listeners, so the same view can be rebound with new data.
 */
package com.jaldavik.mobile.android.core.inappwidgets.consultant

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Outline
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes

import com.google.android.material.card.MaterialCardView
import com.jaldavik.mobile.android.core.inappwidgets.R
import com.jaldavik.mobile.android.core.inappwidgets.WidgetView
import com.jaldavik.mobile.android.core.inappwidgets.config.style.TextStyleConfig
import com.jaldavik.mobile.android.core.inappwidgets.util.BitmapByteArray

class ConsultantWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), WidgetView<ConsultantWidgetPresentationData> {

    init {
        // attachToRoot true adds the layout's children directly to this FrameLayout, and the
        // id-lookup getters below find nothing until this has run.
        LayoutInflater.from(context).inflate(R.layout.widget_consultant_content, this, true)
    }

    private val mcvCard
        get() = findViewById<MaterialCardView>(R.id.mcv_consultant_card)
    private val tvTitle
        get() = findViewById<TextView>(R.id.tv_title)
    private val tvConsultantName
        get() = findViewById<TextView>(R.id.tv_consultant_name)
    private val ivConsultantImage
        get() = findViewById<ImageView>(R.id.iv_consultant_image)
    private val tvInstituteName
        get() = findViewById<TextView>(R.id.tv_institute_name)
    private val ivChatIcon
        get() = findViewById<ImageView>(R.id.iv_chat_icon)

    override fun setViewData(viewData: ConsultantWidgetPresentationData) {
        setWidgetStyle(viewData.style)
        setWidgetData(viewData.data)
        setWidgetEvents(viewData.events)
    }

    /**
     * Style is applied before data, so text set afterwards already uses the configured color and
     * size.
     */
    private fun setWidgetStyle(style: ConsultantWidgetPresentationData.Style) {
        tvTitle.applyStyleConfig(style.title)
        tvConsultantName.applyStyleConfig(style.consultant)
        tvInstituteName.applyStyleConfig(style.institute)
        ivConsultantImage.setCornerRadius(R.dimen.widget_consultant_consultant_image_corner_radius)
    }

    private fun setWidgetData(data: ConsultantWidgetPresentationData.Data) {
        tvConsultantName.text = data.consultantName
        // A name that is null, empty or only whitespace is hidden with GONE, so it takes no space
        // in the layout.
        tvConsultantName.visibility =
            if (!data.consultantName.isNullOrBlank()) View.VISIBLE else View.GONE
        tvInstituteName.text = data.instituteName
        tvInstituteName.visibility =
            if (!data.instituteName.isNullOrBlank()) View.VISIBLE else View.GONE
        ivChatIcon.visibility = if (data.chatIconVisible) View.VISIBLE else View.GONE
        // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, so the image is
        // hidden both when no bytes are given and when decoding fails.
        val consultantBitmap = data.consultantImage?.toBitmap()
        ivConsultantImage.setImageBitmap(consultantBitmap)
        ivConsultantImage.visibility = if (consultantBitmap != null) View.VISIBLE else View.GONE
    }

    private fun setWidgetEvents(events: ConsultantWidgetPresentationData.Events) {
        // Setting a listener replaces any earlier one, so the lambdas always call the events from
        // the latest bind.
        mcvCard.setOnClickListener { events.onCardClicked.invoke() }
        ivChatIcon.setOnClickListener { events.onChatClicked.invoke() }
    }

    private fun TextView.applyStyleConfig(style: TextStyleConfig) {
        // Color.parseColor throws IllegalArgumentException for an unrecognized color string, while
        // a value such as "#FF0000" parses normally.
        setTextColor(Color.parseColor(style.color))
        // The size is taken in sp, so it scales with the user's font size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, style.size.toFloat())
    }

    private fun ImageView.setCornerRadius(@DimenRes cornerRadiusResId: Int) {
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is read and the outline sized each time the outline is computed, so
                // it follows the view's current width and height.
                val cornerRadius = resources.getDimensionPixelSize(cornerRadiusResId)
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
            }
        }
    }

    private fun BitmapByteArray.toBitmap(): Bitmap? {
        return BitmapFactory.decodeByteArray(data, 0, data.size)
    }
}
