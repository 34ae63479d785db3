package unnamed;

import android.content.Intent;

/** A navigation event of the piggy bank's screens: the next screen to show, as the intent's `INTENT_CALL_VIEW_ID`, with its extras (posted on the event bus). */
public class PiggyBankViewEvent {

	public final Intent intent;

	public PiggyBankViewEvent(final Intent intent) {
		this.intent = intent;
	}
}
