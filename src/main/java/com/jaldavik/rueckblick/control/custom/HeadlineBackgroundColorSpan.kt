package com.jaldavik.rueckblick.control.custom

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.LineBackgroundSpan
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A Span to set the background color of a headline text or part of the headline text. The height of the background is
 * constant for the span. If the span continues over several lines the background color will cover from the top of the
 * text of the first line to the bottom of the last line, i.e., not from top and bottom based on the text but based on
 * the height of the background block.
 *
 */
internal class HeadlineBackgroundColorSpan(
    private val mBackgroundColor: Int,
    private val length: Int,
    private val startPosition: Int,
    private val endPosition: Int,
    /**
     * Defines how much higher the background should go over the text. Similar in function to line height for the text.
     */
    private val pixelExtra: Int,
    /**
     * The width by which the background is wider than the text.
     */
    private val padding: Int
) :
    LineBackgroundSpan {
    /**
     * Reused for every draw call so drawing allocates no new Rect.
     */
    private val mBgRect: Rect = Rect()

    override fun drawBackground(
        canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int,
        baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int,
        lineNumber: Int,
    ) {
        val textWidth =
            paint.measureText(text, start, end).roundToInt()
        val paintColor = paint.color
        val overhang = pixelExtra / 2
        val lineHeight = overhang + padding / 2
        // The line holding the end of the text gets no extra offset. Example: pixelExtra 10,
        // padding 4 gives lineHeight 7, bgHeight 5 and descent 9 on other lines.
        val bgHeight = if (end >= length - 1) 0 else lineHeight - padding / 2
        var descent = if (end >= length - 1) 0 else lineHeight + padding / 2
        var calculatedLineTopPosition: Int
        calculatedLineTopPosition = top + max(bgHeight, 0)
        // A following line stacks directly under the previous block. A repeat draw of the same
        // line uses the bottom from two lines back, because previousBottomPosition already holds
        // this line's bottom.
        if (lineNumber == previousLineNumber + 1) {
            calculatedLineTopPosition = previousBottomPosition + lineHeight
        } else if (lineNumber == previousLineNumber) {
            if (lineNumber > 0) {
                calculatedLineTopPosition = previousPreviousBottomPosition + lineHeight
            }
        }
        // Shift the history only when moving to the next line, so repeat draws of a line keep the
        // earlier bottom.
        if (lineNumber == previousLineNumber + 1) {
            previousPreviousBottomPosition = previousBottomPosition
        }
        previousBottomPosition = bottom - descent
        previousLineNumber = lineNumber
        if (lineNumber == 0 && highlightHeight == 0) {
            highlightHeight = previousBottomPosition - calculatedLineTopPosition
        } else {
            // Keep the background block at the height measured on the first line
            descent = bottom - (highlightHeight + calculatedLineTopPosition)
        }
        // The position state above is updated even for lines before the highlight, so later lines
        // still stack correctly.
        if (end <= startPosition) {
            return
        }
        val lineStart = max(start, startPosition)
        val lineEnd = min(end, endPosition)
        // Centered text leaves half the spare width on each side. Example: width 300, text 200
        // gives 50.
        var leftStartOffset = (right - left - textWidth) / 2
        var rightEndOffset = (right - left - textWidth) / 2
        if (lineStart > start) {
            // Move the left edge past the unhighlighted text before startPosition.
            leftStartOffset += paint.measureText(text, start, lineStart)
                .roundToInt()
        }
        if (lineEnd < end) {
            rightEndOffset += paint.measureText(text, lineEnd, end)
                .roundToInt()
        }
        if (startPosition >= start) {
            leftStartOffset += padding * 2
        }
        if (end >= length - 1) {
            if (start < endPosition && startPosition + 1 <= start) {
                leftStartOffset -= 2 * padding
            }
        } else {
            if (endPosition <= end) {
                rightEndOffset -= 2 * padding
            }
        }
        // Rect.set(left, top, right, bottom).
        mBgRect[left + leftStartOffset, calculatedLineTopPosition, right - rightEndOffset] =
            bottom - descent
        paint.color = mBackgroundColor
        canvas.drawRect(mBgRect, paint)
        // Restore the color, because the same Paint is used to draw the text.
        paint.color = paintColor
    }

    companion object {
        /**
         * MAX_VALUE + 1 wraps to MIN_VALUE, so no line counts as a following line until one has
         * been drawn.
         */
        private var previousLineNumber = Int.MAX_VALUE
        private var previousBottomPosition = 0
        private var previousPreviousBottomPosition = 0
        private var highlightHeight = 0
        fun startNewTextHighlight() {
            previousLineNumber = Int.MAX_VALUE
            highlightHeight = 0
        }
    }
}
