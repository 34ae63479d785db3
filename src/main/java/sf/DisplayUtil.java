package sf;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The screen's orientation and size class.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** A phone: the smallest screen width is below 600 dp. */
    public static boolean isPhone(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }
}
