/*
 * Draws a one-pixel light grey divider below each row except the adapter's last. getItemOffsets
 * reserves the pixel under the row and onDraw paints into that gap, so both must use LINE and the
 * same last-row test.
 */
package sf

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A thin grey line under every row of a list but the last. */
class ListItemDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.LTGRAY }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none. An empty adapter
        // gives a bound of -1, so no row qualifies.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) {
            outRect.bottom = LINE
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The same test as in getItemOffsets, so paint lands only where space was reserved.
            if (parent.getChildAdapterPosition(child) < state.itemCount - 1) {
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(),
                    (child.bottom + LINE).toFloat(), paint)
            }
        }
    }

    private companion object {
        const val LINE = 1
    }
}
