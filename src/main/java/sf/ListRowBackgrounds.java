package sf;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** A list row's background drawable by its place in the list. */
public final class ListRowBackgrounds {

    private ListRowBackgrounds() {
    }

    public static Drawable getDrawable(Context context, ListRowPosition position) {
        return ContextCompat.getDrawable(context, position.getBackgroundRes());
    }
}
