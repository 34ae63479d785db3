package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Small view helpers of the older screens. */
public final class ViewUtils {

	private ViewUtils() {
	}

	/** Shows the text, or hides the view when there is none; the container lays out again. */
	public static void setTextOrHide(final TextView view, final CharSequence text, final ViewGroup container) {
		view.setText(text);
		view.setVisibility(text == null ? View.GONE : View.VISIBLE);
		if (container != null) {
			container.requestLayout();
		}
	}
}
