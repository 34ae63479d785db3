/*
 * Static helper that passes a drawable lookup by resource id on to ResourceUtil.getDrawable.
 */
package sf;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Drawables by resource id.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return ResourceUtil.getDrawable(context, id);
    }
}
