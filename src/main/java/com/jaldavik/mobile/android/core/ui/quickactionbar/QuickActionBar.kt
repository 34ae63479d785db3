/*
 * Lays out QuickActionBarItem views in a horizontal bar made of a left and a right inner
 * LinearLayout, sized by layout weights. On inflation, items declared in XML are moved into the
 * side their entry point names, and weights are then computed so each visible item gets an equal
 * share of the width. setItems replaces the items at runtime in the same way. When there are fewer
 * visible items than min_btn_count, the left side absorbs the empty slots, so each item keeps the
 * width it would have at the minimum count. Items are tinted dark gray in the light style and
 * white otherwise.
 */
package com.jaldavik.mobile.android.core.ui.quickactionbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.children

import com.jaldavik.mobile.android.core.ui.R

class QuickActionBar(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

	companion object {
		private const val STYLE_LIGHT = 0
	}

	private val minButtonCount: Int
	private val lightStyle: Boolean
	private val linearLayoutLeft: LinearLayout
	private val linearLayoutRight: LinearLayout
	private val paramsLeft: LayoutParams
	private val paramsRight: LayoutParams
	/**
	 * Guards the one-time insertion of the two inner layouts at index 0 and 1.
	 */
	private var initialized = false

	init {
		val attributes = context.theme.obtainStyledAttributes(attributeSet, R.styleable.QuickActionBar, 0, 0)
		minButtonCount = attributes.getInt(R.styleable.QuickActionBar_min_btn_count, 4)
		// Any style value other than STYLE_LIGHT selects the white tint.
		lightStyle = attributes.getInt(R.styleable.QuickActionBar_style, STYLE_LIGHT) == STYLE_LIGHT
		attributes.recycle()
		//horizontal orientation
		orientation = HORIZONTAL
		//disable animation on the top level linear layout
		layoutTransition = null
		linearLayoutLeft = LinearLayout(context).apply { orientation = HORIZONTAL }
		linearLayoutRight = LinearLayout(context).apply { orientation = HORIZONTAL }
		paramsLeft = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
		paramsRight = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply { gravity = Gravity.END }

	}

	/**
	 * Only items added directly to this bar reach here; items placed into the inner layouts are
	 * tinted by addItem instead.
	 */
	override fun onViewAdded(view: View) {
		//overwrite color as specified.
		if (view is QuickActionBarItem) {
			setItemColors(view)
		}
		super.onViewAdded(view)
	}

	override fun removeDetachedView(child: View, animate: Boolean) {
		//always remove without animation
		super.removeDetachedView(child, false)
	}

	/**
	 * Weights are recomputed on every call, so changing an item's visibility and then calling
	 * postInvalidate rebalances the bar.
	 */
	override fun postInvalidate() {
		//update weights before invalidating
		invalidateWeights()
		super.postInvalidate()
	}

	override fun onFinishInflate() {
		//init weights
		super.onFinishInflate()
		//left or right!
		sortChildren()
		invalidateWeights()
		//layout changed!
		postInvalidate()
	}

	private fun invalidateWeights() {
		if (!initialized) {
			addView(linearLayoutLeft, 0, paramsLeft)
			addView(linearLayoutRight, 1, paramsRight)
			initialized = true
		}
		val rightButtonCount = getVisibileChildrenAndUpdateWeight(linearLayoutRight)
		val leftButtonCount = getVisibileChildrenAndUpdateWeight(linearLayoutLeft)
		// A width of 0 lets the weights alone decide each side's width.
		paramsLeft.width = 0
		paramsRight.width = 0
		val childCount = rightButtonCount + leftButtonCount
		// Example: with min 4, 1 left and 1 right, weightSum is 4, the left weight is 3 and the
		// right weight is 1, so the lone left item takes 1 of 3 left units, which is one quarter
		// of the bar. With 3 left and 2 right, the weights are simply 3 and 2.
		if (childCount >= minButtonCount) {
			weightSum = childCount.toFloat()
			paramsLeft.weight = leftButtonCount.toFloat()
			paramsRight.weight = rightButtonCount.toFloat()
			linearLayoutLeft.weightSum = leftButtonCount.toFloat()
			linearLayoutRight.weightSum = rightButtonCount.toFloat()
		} else {
			weightSum = minButtonCount.toFloat()
			paramsLeft.weight = minButtonCount - rightButtonCount.toFloat()
			paramsRight.weight = rightButtonCount.toFloat()
			linearLayoutLeft.weightSum = minButtonCount - rightButtonCount.toFloat()
			linearLayoutRight.weightSum = rightButtonCount.toFloat()
		}
		linearLayoutLeft.layoutParams = paramsLeft
		linearLayoutRight.layoutParams = paramsRight
		invalidate()
	}

	/**
	 * Counts only VISIBLE children, leaving INVISIBLE and GONE ones out of the count, and gives
	 * each counted child weight 1 at width 0 so all counted children share equally.
	 */
	private fun getVisibileChildrenAndUpdateWeight(linearLayout: LinearLayout): Int {
		var result = 0
		for (child in linearLayout.children) {
			if (child.visibility == VISIBLE) {
				++result
				if (child.layoutParams is LayoutParams) {
					child.layoutParams.width = 0
					(child.layoutParams as LayoutParams).weight = 1f
				}
			}
		}
		return result
	}

	private fun sortChildren() {
		var index = 0
		// The index is not advanced after a removal because the next child shifts into the same
		// position.
		while (index < super.getChildCount()) {
			val child = super.getChildAt(index)
			if (child is QuickActionBarItem) {
				super.removeView(child)
				addItem(child)
				continue
			}
			index++
		}
	}

	private fun setItemColors(child: QuickActionBarItem) {
		child.setColor(if (lightStyle) Color.DKGRAY else Color.WHITE)
	}

	private fun addItem(quickActionBarItem: QuickActionBarItem) {
		when (quickActionBarItem.entryPoint) {
			//left!
			QuickActionBarItem.Entry.LEFT -> {
				linearLayoutLeft.addView(quickActionBarItem)
			}
			//right!
			QuickActionBarItem.Entry.RIGHT -> {
				linearLayoutRight.addView(quickActionBarItem)
			}
		}
		setItemColors(quickActionBarItem)
	}

	/**
	 * Clears both sides first, so the list fully replaces any earlier items, and then rebalances
	 * the weights.
	 */
	fun setItems(quickActionBarItems: List<QuickActionBarItem>) {
		linearLayoutLeft.removeAllViews()
		linearLayoutRight.removeAllViews()
		quickActionBarItems.forEach { addItem(it) }
		invalidateWeights()
	}

	/**
	 * Indexes left items first and then right ones; for example, with 2 left items, index 3
	 * returns the second right item. Returns null before initialization, and also when the index
	 * is past the right side's children.
	 */
	fun getSubChildAt(index: Int): View? {
		if (initialized) {
			if (index < linearLayoutLeft.childCount) {
				return linearLayoutLeft.getChildAt(index)
			} else {
				return linearLayoutRight.getChildAt(index - linearLayoutLeft.childCount)

			}
		}
		return null
	}
}
