/*
 * Lays out quick-action items in a horizontal bar split into two inner rows: items whose
 * entryPoint is -1 go to the right row, all others to the left. Items declared in XML are moved
 * into these rows in onFinishInflate, and setItems replaces the rows' contents. invalidateWeights
 * attaches the two rows on its first call and then shares the bar's width by counts of visible
 * items, so each visible item gets an equal slot.
 */
package com.jaldavik.mobile.android.base.view.quickactionbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.asynclayoutinflater.view.AsyncLayoutInflater

import com.jaldavik.mobile.android.base.R

class QuickActionBar(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * Read from the min_btn_count attribute, default 4; with fewer visible items than this, slots
     * stay sized as if this many existed.
     */
    private val minButtonCount: Int
    private lateinit var linearLayoutLeft: LinearLayout
    private lateinit var linearLayoutRight: LinearLayout
    private lateinit var paramsLeft: LayoutParams
    private lateinit var paramsRight: LayoutParams
    private var initialized: Boolean = false
    private var observerItems: ArrayList<AsyncLayoutInflater.OnInflateFinishedListener>? = null
    private var quickActionBarItems: List<QuickActionBarItem> = emptyList()

    init {
        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.QuickActionBar, 0, 0)
        minButtonCount = arr.getInt(R.styleable.QuickActionBar_min_btn_count, 4)
        arr.recycle()

        orientation = HORIZONTAL
        layoutTransition = null
        initializeOrientationLayouts(context)
    }

    private fun initializeOrientationLayouts(context: Context) {
        linearLayoutLeft = LinearLayout(context)
        paramsLeft =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        linearLayoutLeft.orientation = HORIZONTAL

        linearLayoutRight = LinearLayout(context)
        paramsRight = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        paramsRight.gravity = Gravity.END
        linearLayoutRight.orientation = HORIZONTAL
    }

    @Suppress("unused")
    fun getSubChildAt(index: Int): View? {
        // Indexes the left row first, then the right; returns null until invalidateWeights has
        // attached the rows.
        return if (initialized) {
            if (index < linearLayoutLeft.childCount) {
                linearLayoutLeft.getChildAt(index)
            } else {
                linearLayoutRight.getChildAt(index - linearLayoutLeft.childCount)
            }
        } else {
            null
        }
    }

    private fun notifyObservers() {
        // observerItems is only filled in onFinishInflate, so a call before that fails on the null
        // list.
        for (l in observerItems!!) {
            l.onInflateFinished(this, 0, null)
        }
    }

    fun invalidateWeights() {
        if (!initialized) {
            addView(linearLayoutLeft, 0, paramsLeft)
            addView(linearLayoutRight, 1, paramsRight)
            initialized = true
        }

        val countRight = getVisibileChildrenAndUpdateWeight(linearLayoutRight)
        val countLeft = getVisibileChildrenAndUpdateWeight(linearLayoutLeft)
        // Zero widths let the weights alone decide each row's share.
        this.paramsLeft.width = 0
        this.paramsRight.width = 0

        if ((countLeft + countRight) >= minButtonCount) {
            this.weightSum = (countLeft + countRight).toFloat()
            paramsLeft.weight = countLeft.toFloat()
            paramsRight.weight = countRight.toFloat()
            linearLayoutLeft.weightSum = paramsLeft.weight
            linearLayoutRight.weightSum = paramsRight.weight
        } else {
            // The left side takes up all space not used by the right-hand items
            weightSum = minButtonCount.toFloat()
            // Example with minButtonCount 4, one left and one right item: weightSum 4, left weight
            // 3, right weight 1; the left row's weightSum of 3 with one weight-1 child gives that
            // child a third of the row, a quarter of the bar, the same as the right item.
            paramsLeft.weight = (minButtonCount - countRight).toFloat()
            paramsRight.weight = countRight.toFloat()
            linearLayoutLeft.weightSum = paramsLeft.weight
            linearLayoutRight.weightSum = paramsRight.weight
        }
        linearLayoutLeft.layoutParams = paramsLeft
        linearLayoutRight.layoutParams = paramsRight
        invalidate()
    }

    private fun getVisibileChildrenAndUpdateWeight(linearLayout: LinearLayout): Int {
        var childCounter = 0
        for (childId in 0 until linearLayout.childCount) {
            val child = linearLayout.getChildAt(childId)
            // Hidden and gone children are not counted and get no weight; visible ones without
            // LinearLayout params are counted but keep their width.
            if (child.visibility == View.VISIBLE) {
                childCounter++
                if (child.layoutParams is LayoutParams) {
                    child.layoutParams.width = 0
                    (child.layoutParams as LayoutParams).weight = 1f
                }
            }
        }
        return childCounter
    }

    override fun postInvalidate() {
        // Each postInvalidate recomputes the weights, so changed item visibility is picked up.
        invalidateWeights()
        super.postInvalidate()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        observerItems = ArrayList()
        var childId = 0
        // Removing a child shifts later ones down, so childId is stepped back to revisit the same
        // index.
        while (childId < childCount) {
            val child = getChildAt(childId)
            if (child is QuickActionBarItem) {
                observerItems!!.add(child)
                removeView(child)
                childId--
                addItem(child)
            }
            childId++
        }

        // Attaches the two rows at indices 0 and 1, ahead of any XML children that are not items.
        invalidateWeights()
        // Each moved item is told inflation finished, with this bar as the view, resid 0 and no
        // parent.
        notifyObservers()
        postInvalidate()
    }

    // Always detach children without animation
    override fun removeDetachedView(child: View, animate: Boolean) {
        super.removeDetachedView(child, false)
    }

    private fun addItem(button: QuickActionBarItem) {
        // -1 marks an item for the right row.
        if (button.entryPoint == -1) {
            linearLayoutRight.addView(button)
        } else {
            linearLayoutLeft.addView(button)
        }
    }

    fun setItems(quickActionBarItems: List<QuickActionBarItem>) {
        this.quickActionBarItems = quickActionBarItems
        // Clearing both rows also drops items that came from XML; the list is kept only for
        // updateVisibilityFromChildItems.
        linearLayoutLeft.removeAllViews()
        linearLayoutRight.removeAllViews()
        for (button in quickActionBarItems) {
            addItem(button)
        }
        invalidateWeights()
    }

    fun updateVisibilityFromChildItems() {
        // Looks only at the list given to setItems; if it is empty or every item is hidden, the
        // bar becomes GONE.
        if (quickActionBarItems.any { it.visibility == View.VISIBLE }) {
            this.visibility = View.VISIBLE
        } else {
            this.visibility = View.GONE
        }
    }
}
