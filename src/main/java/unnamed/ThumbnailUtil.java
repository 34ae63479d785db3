package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;

/**
 * The thumbnail of a screen in the recent-apps list: drawn empty, so no account data shows there.
 */
public final class ThumbnailUtil {

	private ThumbnailUtil() {
	}

	public static boolean createThumbnail(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		return true;
	}
}
