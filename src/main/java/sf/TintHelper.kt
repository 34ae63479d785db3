package sf

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat

/**
 * Tints drawables with a colour resource: the filter paints the drawable's shape in that colour.
 */
object TintHelper {
    fun getColorFilter(context: Context, colorRes: Int): ColorFilter =
        PorterDuffColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
}
