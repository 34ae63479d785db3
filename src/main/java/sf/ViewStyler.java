/*
 * Walks a view tree depth first and gives every text view the branding's primary colour.
 */
package sf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaldavik.smob.android.R;

/**
 * Styles a screen's views after the branding: the texts take the branding's text colour.
 */
public final class ViewStyler {

    private ViewStyler() {
    }

    public static void apply(View view, Context context) {
        // Without a context no colour can be read, so nothing changes.
        if (context == null) {
            return;
        }
        // Buttons are text views too, so they are coloured as well; views that are neither text
        // views nor groups are left as they are.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.primary));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), context);
            }
        }
    }
}
