package unnamed;

import android.content.Intent;

/** A navigation event of the gift card screens: the next screen to show, as the intent's `INTENT_CALL_VIEW_ID`, with its extras (posted on the event bus). */
public class GiftCardEvent {

	public final Intent intent;

	public GiftCardEvent(final Intent intent) {
		this.intent = intent;
	}
}
