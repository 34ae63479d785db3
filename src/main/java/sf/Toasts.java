/*
 * Static helpers that show a short toast from a string resource or a plain string; the private
 * constructor prevents instances.
 */
package sf;

import android.content.Context;
import android.widget.Toast;

/**
 * Short notices shown as a toast.
 */
public final class Toasts {

    private Toasts() {
    }

    public static void show(Context context, int textRes) {
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
