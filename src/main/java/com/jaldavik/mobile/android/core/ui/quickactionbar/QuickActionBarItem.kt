/*
 * Builds a clickable, vertically centered tile holding an icon and a label, inflated from
 * quick_action_bar_entry into itself. The tile is created either from XML attributes or in code
 * with an explicit entry side, which QuickActionBar reads to choose the left or right group. Once
 * attached, it fills its parent's height with weight 1 and gets vertical padding. setColor tints
 * the icon and the label together.
 */
package com.jaldavik.mobile.android.core.ui.quickactionbar

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jaldavik.mobile.android.core.ui.R

class QuickActionBarItem : LinearLayout {

	enum class Entry {
		LEFT,
		RIGHT
	}

	val entryPoint: Entry

	constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
		val attributes = context.theme.obtainStyledAttributes(attributeSet, R.styleable.QuickActionBarItem, 0, 0)
		val labelText = attributes.getString(R.styleable.QuickActionBarItem_quick_action_label)
		val iconDrawable = attributes.getDrawable(R.styleable.QuickActionBarItem_quick_action_icon)
		// -2 is the default when the attribute is absent; any value other than -1 maps to LEFT.
		val entry = attributes.getInt(R.styleable.QuickActionBarItem_quick_action_entry, -2)
		when (entry) {
			-2 -> entryPoint = Entry.LEFT
			-1 -> entryPoint = Entry.RIGHT
			else -> entryPoint = Entry.LEFT
		}
		attributes.recycle()
		inflateLayout(context, labelText, iconDrawable)
	}

	constructor(context: Context, entryPoint: Entry, labelText: String, iconDrawable: Drawable) : super(context, null) {
		this.entryPoint = entryPoint
		inflateLayout(context, labelText, iconDrawable)
	}

	private fun inflateLayout(context: Context, labelText: String?, iconDrawable: Drawable?) {
		val inflatedView: View = LayoutInflater.from(context).inflate(R.layout.quick_action_bar_entry, this)
		//vertical
		orientation = VERTICAL
		gravity = Gravity.CENTER
		//label
		inflatedView.findViewById<TextView>(R.id.tv_quick_action_label).text = labelText
		//icon
		inflatedView.findViewById<ImageView>(R.id.iv_quick_action_icon).setImageDrawable(iconDrawable)
		// Resolves the theme's selectableItemBackground; if it is not found, the id is 0 and
		// setBackgroundResource(0) leaves no background.
		val selectableBackground = context.obtainStyledAttributes(intArrayOf(R.attr.selectableItemBackground))
		val backgroundResource = selectableBackground.getResourceId(0, 0)
		selectableBackground.recycle()
		setBackgroundResource(backgroundResource)
		isClickable = true

	}

	override fun onAttachedToWindow() {
		//set paddings
		super.onAttachedToWindow()
		// This requires the parent to supply LinearLayout.LayoutParams; any other type throws
		// ClassCastException.
		val parentParamns = layoutParams as LinearLayout.LayoutParams
		val vPadding = context.resources.getDimensionPixelOffset(com.jaldavik.mobile.android.core.ui.R.dimen.quick_action_bar_item_padding_top)
		setPadding(0, vPadding, 0, vPadding)
		parentParamns.height = LayoutParams.MATCH_PARENT
		parentParamns.weight = 1f
	}

	fun setColor(color: Int) {
		// mutate keeps the tint from spreading to other users of the same drawable, and a missing
		// drawable is skipped.
		findViewById<ImageView>(R.id.iv_quick_action_icon).drawable?.mutate()?.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
		findViewById<TextView>(R.id.tv_quick_action_label).setTextColor(color)
	}

}
