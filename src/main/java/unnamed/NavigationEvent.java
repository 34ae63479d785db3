package unnamed;

import android.content.Intent;

/**
 * A girogo screen's step (posted on the event bus): result code -1 goes on to the view the data's
 * {@code INTENT_NEXT_VIEW} names, any other code ends the flow.
 */
public class NavigationEvent {

	public final int resultCode;
	public final Intent data;

	public NavigationEvent(final int resultCode, final Intent data) {
		this.resultCode = resultCode;
		this.data = data;
	}
}
