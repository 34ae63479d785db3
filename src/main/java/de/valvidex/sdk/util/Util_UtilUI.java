package de.valvidex.sdk.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Small view helpers of the ident SDK.
 */
public final class Util_UtilUI {

    private Util_UtilUI() {
    }

    /** Shows the drawable in the image view, tinted with the colour resource. */
    public static void setTintedIcon(ImageView imageView, int drawableRes, int colorRes) {
        Drawable icon = DrawableCompat.wrap(ContextCompat.getDrawable(imageView.getContext(), drawableRes).mutate());
        DrawableCompat.setTint(icon, ContextCompat.getColor(imageView.getContext(), colorRes));
        imageView.setImageDrawable(icon);
    }
}
