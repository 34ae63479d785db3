/*
 * Returns a drawable by resource id through ContextCompat, resolved with the given context.
 */
package sf;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resource lookups.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
