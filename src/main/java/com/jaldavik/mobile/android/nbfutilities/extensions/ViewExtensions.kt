package com.jaldavik.mobile.android.nbfutilities.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat

import com.jaldavik.mobile.android.DebouncingOnClickListener

/**
 * Defaults to the end of the current text.
 */
fun EditText.moveCursorTo(position: Int = text.length) {
    setSelection(position)
}

/** shows the keyboard and gives focus to the input */
fun EditText.showKeyboardAndRequestFocus() {
    // Focus is requested first because showSoftInput acts on the view that currently holds input
    // focus.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
 */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun View.clearFocusAndHideKeyboard() {
    clearFocus()
    hideKeyboard()
}

/**
 * The colour resource is resolved through the view's context, so configuration-specific colour
 * values apply.
 */
fun TextView.setTextColorRes(@ColorRes resId: Int) {
    setTextColor(ContextCompat.getColor(context, resId))
}

fun ImageView.setTintColorRes(@ColorRes resId: Int) {
    ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(ContextCompat.getColor(context, resId))
    )
}

fun View.setBackgroundTintColorRes(@ColorRes resId: Int) {
    ViewCompat.setBackgroundTintList(
        this,
        ColorStateList.valueOf(ContextCompat.getColor(context, resId))
    )
}

/**
 * Scrolls the vertical [ScrollView] the minimum distance to make the target descendant [child]
 * rectangle visible.
 *
 * @param child - Descendant view, without parents condition
 */
fun ScrollView.scrollToDescendantCompat(child: View) {
    // Holds the child's local drawing bounds, which are then mapped into this ScrollView's
    // coordinates.
    val tempRect = Rect()
    child.getDrawingRect(tempRect)

    // Offset from child's coordinates to parent's
    offsetDescendantRectToMyCoords(child, tempRect)
    val scrollDelta: Int = computeScrollDeltaToGetChildRectOnScreenCompat(tempRect)
    // Zero means the rect is already visible, so no scroll is issued.
    if (scrollDelta != 0) {
        scrollBy(0, scrollDelta)
    }
}



/**
 * Compute the amount to scroll in the Y direction in order to get
 * a rectangle completely on (or mostly on) the view's screen.
 *
 * @param rect The rectangle.
 * @return the scroll delta, 0 if the rect is already on the screen.
 */
fun ScrollView.computeScrollDeltaToGetChildRectOnScreenCompat(rect: Rect): Int {
    // Without a child there is no content to scroll, so the delta is 0.
    if (childCount == 0) {
        return 0
    }
    var delta = 0
    val height = height
    val screenTop = scrollY
    val screenBottom = screenTop + height
    val fadingEdge = verticalFadingEdgeLength

    // leave room for top fading edge as long as rect isn't at very top
    val topCompensation = if (rect.top > 0) {
        fadingEdge
    } else {
        0
    }

    // leave room for bottom fading edge as long as rect isn't at very bottom
    val bottomCompensation = if (rect.bottom < getChildAt(0).height) {
        fadingEdge
    } else {
        0
    }

    // check if rect.bottom is below screen
    if (rect.bottom > screenBottom - bottomCompensation && rect.top > screenTop + topCompensation) {
        // Example: height 500, scrollY 100, fading edge 20, rect 550..650, child height 2000: 650
        // > 580 and 550 > 120, so delta = 650 - 580 = 70.
        delta = if (rect.height() > height) {
            // rect is taller than screen, align to top
            rect.top - (screenTop + topCompensation)
        } else {
            // rect will fit on screen, padding bottom
            rect.bottom - (screenBottom - bottomCompensation)
        }
        // make sure we aren't scrolling beyond the end of our content
        delta = Math.min((delta + 0), getChildAt(0).bottom - (screenBottom - bottomCompensation))
    } else if (rect.top < screenTop + topCompensation && rect.bottom < screenBottom - bottomCompensation) {
        // check if rect.top is above screen
        delta = if (rect.height() > height) {
            // rect is taller than screen, align to bottom
            rect.bottom - (screenBottom - bottomCompensation)
        } else {
            // rect will fit on screen, padding top
            rect.top - (screenTop + topCompensation)
        }
        // make sure we aren't scrolling any further than the top of our content
        delta = Math.max(delta, -scrollY)
    }
    return delta
}

/**
 * Replaces any click listener already set on this view.
 */
fun View.setOnDebouncedClickListener(doClick: (View) -> Unit) {
    setOnClickListener(DebouncingOnClickListener(doClick))
}
