/*
 * Swaps the text field's background depending on whether its drop-down list is above or below it.
 * During construction it uses reflection to reach the ListPopupWindow in AutoCompleteTextView's
 * private mPopup field, then the PopupWindow inside that. It also keeps the starting background
 * and loads the two popup backgrounds from styled attributes. showDropDown reads the inner popup's
 * isAboveAnchor and applies the matching drawable before showing. dismissDropDown, which is also
 * wired to the list popup's dismiss listener, puts the kept background back.
 */
package com.jaldavik.mobile.android.nbfcomponents

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.PopupWindow
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.jaldavik.mobile.android.nbf_styles.R
import java.lang.reflect.Field

class FramedMaterialAutoCompleteTextView : MaterialAutoCompleteTextView {

    /**
     * Both stay null if the reflective lookup in init throws; showDropDown then treats the popup
     * as below the field.
     */
    private var listPopupWindow: ListPopupWindow? = null
    private var popupWindow: PopupWindow? = null

    private var popupAboveDrawable: Drawable? = null
    private var popupBelowDrawable: Drawable? = null
    /**
     * Captured in init after the superclass constructor has applied the style, so it is the
     * background dismissDropDown restores.
     */
    private var defaultBackgroundDrawable: Drawable? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /* Reflection on internals of autocomplete text view and popup windows, may be fragile and
    break over time */
    fun init(context: Context, attrs: AttributeSet) {
        try {
            val field = AutoCompleteTextView::class.java.getDeclaredField("mPopup")
            field.isAccessible = true
            listPopupWindow = field.get(this) as ListPopupWindow
            // Any dismissal of the list goes through dismissDropDown, so the default background
            // returns even when the list closes by itself.
            listPopupWindow?.setOnDismissListener { this.dismissDropDown() }

            val popupField = ListPopupWindow::class.java.getDeclaredField("mPopup")
            popupField.isAccessible = true
            popupWindow = popupField.get(listPopupWindow) as PopupWindow
        } catch (e: Exception) {
        }

        // Runs whether or not the reflection above failed, so both popup drawables are always
        // loaded.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FramedMaterialAutoCompleteTextView)
        defaultBackgroundDrawable = background
        // If an attribute is unset, that state falls back to nbf_text_input_edit_text_background,
        // so both states can share one drawable.
        popupAboveDrawable = AppCompatResources.getDrawable(context, typedArray.getResourceId(R.styleable.FramedMaterialAutoCompleteTextView_backgroundPopupAbove, R.drawable.nbf_text_input_edit_text_background))
        popupBelowDrawable = AppCompatResources.getDrawable(context, typedArray.getResourceId(R.styleable.FramedMaterialAutoCompleteTextView_backgroundPopupBelow, R.drawable.nbf_text_input_edit_text_background))
        typedArray.recycle()
    }

    override fun dismissDropDown() {
        // Null only when the view had no background at construction; the popup drawable then stays
        // after dismissal.
        defaultBackgroundDrawable?.let {
            this.background = it
        }
        super.dismissDropDown()
    }

    override fun showDropDown() {
        var aboveAnchor = false
        if (listPopupWindow != null && popupWindow != null) {
            // Read before super.showDropDown positions the popup, so it holds the flag from the
            // popup's previous placement, false before any placement.
            aboveAnchor = popupWindow!!.isAboveAnchor
        }
        setPopupBackground(aboveAnchor)
        super.showDropDown()
    }

    private fun setPopupBackground(isPopupAboveAnchor: Boolean) {
        this.background = if (isPopupAboveAnchor) popupAboveDrawable else popupBelowDrawable
    }


    @Suppress("TooGenericExceptionCaught", "UNUSED")
    private inline fun <reified T> getPopup(clazz: Class<*>, instance: Any?): T? {
        return try {
            val field: Field = clazz.getDeclaredField("mPopup")
            field.isAccessible = true
            field.get(instance) as T
        } catch (e: Exception) {
            null
        }
    }
}
