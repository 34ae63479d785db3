/*
 * Static entry point that hands a drawable lookup by resource id to ResourceUtil.getDrawable.
 */
package sf;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Drawables by resource id.
 */
public final class Drawables {

    private Drawables() {
    }

    public static Drawable get(Context context, int id) {
        return ResourceUtil.getDrawable(context, id);
    }
}
