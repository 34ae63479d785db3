package sf;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The charting screen's day-fade textures (green for income, red for expense), decoded by the
 * screen; a shape of a sign takes its colour from the middle of its texture.
 */
public final class Textures {

    public enum Sign {
        Positive, Negative
    }

    public static Bitmap greenFade;
    public static Bitmap redFade;

    private Textures() {
    }

    /** Drops the textures of a former surface; the screen decodes them again. */
    public static void init() {
        greenFade = null;
        redFade = null;
    }

    /** The colour of a sign: its texture's middle pixel, or plain green or red without texture. */
    public static int colorFor(Sign sign) {
        Bitmap texture = sign == Sign.Positive ? greenFade : redFade;
        if (texture == null || texture.getWidth() == 0 || texture.getHeight() == 0) {
            return sign == Sign.Positive ? Color.rgb(60, 160, 60) : Color.rgb(200, 50, 50);
        }
        return texture.getPixel(texture.getWidth() / 2, texture.getHeight() / 2);
    }
}
