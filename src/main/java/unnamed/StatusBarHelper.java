package unnamed;

import android.app.Activity;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;

/**
 * The status bar colour of handy2handy's older screens: the theme's dark primary colour, or a
 * colour a screen sets while it runs.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /** Colours the status bar with the theme's colorPrimaryDark (left as it is when the theme has none). */
    public static void apply(final Activity activity) {
        final TypedValue value = new TypedValue();
        if (activity instanceof AppCompatActivity
                && activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, value, true)) {
            setStatusBarColor(activity, value.data);
        }
    }

    /** Applies the colour again, after the screen comes back or its configuration changed. */
    public static void refresh(final Activity activity) {
        apply(activity);
    }

    public static void setStatusBarColor(final Activity activity, final int color) {
        if (activity instanceof AppCompatActivity) {
            BaseFragmentActivity.setStatusBarColor((AppCompatActivity) activity, color);
        }
    }
}
